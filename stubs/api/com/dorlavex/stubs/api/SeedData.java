package com.dorlavex.stubs.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * SEED DATA, made up for {@link ApiServer}: five feeds with three entries each and three
 * prototype tags (topics) that a new user starts with. Ids are stable; publication times are set
 * relative to the server's start so the streams look fresh.
 */
final class SeedData {

    final List<Model.Feed> feeds = new ArrayList<>();
    final List<Model.Entry> entries = new ArrayList<>();
    final List<Model.Tag> prototypeTags = new ArrayList<>();
    private final long now;

    SeedData(long now) {
        this.now = now;
        Model.Feed world = feed("feed-world", "Daily World Report", "world.newsreader.example");
        Model.Feed tech = feed("feed-tech", "Tech Ledger", "tech.newsreader.example");
        Model.Feed science = feed("feed-science", "Science Notes", "science.newsreader.example");
        Model.Feed sport = feed("feed-sport", "Sport Desk", "sport.newsreader.example");
        Model.Feed food = feed("feed-food", "Kitchen Table", "food.newsreader.example");

        entry(world, "entry-world-1", "Harbour city opens its new ferry line", 1, true, "transport", "europe");
        entry(world, "entry-world-2", "Rain ends a long dry summer in the valley", 5, false, "weather");
        entry(world, "entry-world-3", "Council votes to extend the night market", 30, false, "europe", "culture");
        entry(tech, "entry-tech-1", "A smaller battery that charges in minutes", 2, true, "batteries", "hardware");
        entry(tech, "entry-tech-2", "Why the old phone still gets updates", 8, false, "phones", "software");
        entry(tech, "entry-tech-3", "Open maps project passes a million edits", 26, false, "software", "maps");
        entry(science, "entry-science-1", "Solid-state cells pass the cold test", 3, true, "batteries", "chemistry");
        entry(science, "entry-science-2", "Glacier survey maps a hidden lake", 12, false, "weather", "maps");
        entry(science, "entry-science-3", "Bees learn to tell shapes apart", 40, false, "biology");
        entry(sport, "entry-sport-1", "Late goal sends the home side through", 4, true, "football");
        entry(sport, "entry-sport-2", "Marathon route moves to the river path", 20, false, "running", "transport");
        entry(sport, "entry-sport-3", "Young keeper signs a three-year deal", 50, false, "football");
        entry(food, "entry-food-1", "A week of soups from one stock", 6, true, "cooking");
        entry(food, "entry-food-2", "The bakery that only opens at dawn", 16, false, "cooking", "culture");
        entry(food, "entry-food-3", "Market guide to autumn apples", 60, false, "cooking", "culture");

        prototype("tag-proto-news", "News", "ic_news", world);
        prototype("tag-proto-technology", "Technology", "ic_technology", tech, science);
        prototype("tag-proto-sport", "Sport", "ic_sport", sport);
    }

    private Model.Feed feed(String id, String title, String host) {
        Model.Feed f = new Model.Feed();
        f.id = id;
        f.title = title;
        f.url = "https://" + host + "/rss";
        f.link = "https://" + host + "/";
        f.description = title + ", a made-up feed of the stand-in server";
        f.iconUrl = "https://" + host + "/icon.png";
        feeds.add(f);
        return f;
    }

    private void entry(Model.Feed feed, String id, String title, long ageHours, boolean withImage, String... tags) {
        Model.Entry e = new Model.Entry();
        String host = feed.link.substring(0, feed.link.length() - 1);
        e.id = id;
        e.feed = feed;
        e.title = title;
        e.url = host + "/articles/" + id;
        e.canonicalUrl = e.url;
        e.author = feed.title + " staff";
        e.content = title + ". A short made-up summary of the story for the stand-in server.";
        e.articleBody = title + ".\n\nThe full made-up text of the story, kept short for offline reading.";
        e.published = now - TimeUnit.HOURS.toMillis(ageHours);
        if (withImage) {
            e.images.add(host + "/images/" + id + ".jpg");
            e.thumbnail = e.images.get(0);
        }
        e.tags.addAll(Arrays.asList(tags));
        entries.add(e);
    }

    private void prototype(String id, String name, String icon, Model.Feed... feeds) {
        Model.Tag t = new Model.Tag();
        t.id = id;
        t.name = name;
        t.prototypeName = name;
        t.icon = icon;
        t.creationDate = now;
        t.lastUpdated = now;
        for (Model.Feed f : feeds) {
            t.feedIds.add(f.id);
            t.subscribedFeedIds.add(f.id);
        }
        prototypeTags.add(t);
    }
}
