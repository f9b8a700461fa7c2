/*
 * Builds the server's starting feeds, entries and prototype tags from the seed.json resource
 * beside this class. Feeds are read first because entries and topics look feeds up by id. An
 * unknown id gives null and fails with a NullPointerException in entry or prototype, as a missing
 * resource does when the reader is opened. An entry's age_hours counts back from now: with an age
 * of 3, published is now − 10,800,000 ms.
 */
package com.dorlavex.stubs.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * SEED DATA for {@link ApiServer}, read from the made-up seed.json beside this class: five feeds
 * with three entries each and three prototype tags (topics) that a new user starts with. Ids are
 * stable; publication times are set relative to the server's start so the streams look fresh.
 */
final class SeedData {

    final List<Model.Feed> feeds = new ArrayList<>();
    final List<Model.Entry> entries = new ArrayList<>();
    final List<Model.Tag> prototypeTags = new ArrayList<>();
    private final long now;

    SeedData(long now) {
        this.now = now;
        JsonObject seed;
        try (Reader reader = new InputStreamReader(SeedData.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Map<String, Model.Feed> byId = new HashMap<>();
        for (JsonElement element : seed.getAsJsonArray("feeds")) {
            JsonObject f = element.getAsJsonObject();
            byId.put(string(f, "id"), feed(string(f, "id"), string(f, "title"), string(f, "host")));
        }
        for (JsonElement element : seed.getAsJsonArray("entries")) {
            JsonObject e = element.getAsJsonObject();
            entry(byId.get(string(e, "feed")), string(e, "id"), string(e, "title"), e.get("age_hours").getAsLong(),
                    e.get("with_image").getAsBoolean(), strings(e, "tags"));
        }
        for (JsonElement element : seed.getAsJsonArray("topics")) {
            JsonObject t = element.getAsJsonObject();
            List<Model.Feed> feeds = new ArrayList<>();
            for (String id : strings(t, "feeds")) {
                feeds.add(byId.get(id));
            }
            prototype(string(t, "id"), string(t, "name"), string(t, "icon"), feeds.toArray(new Model.Feed[0]));
        }
    }

    private static String string(JsonObject object, String name) {
        return object.get(name).getAsString();
    }

    private static String[] strings(JsonObject object, String name) {
        List<String> values = new ArrayList<>();
        for (JsonElement element : object.getAsJsonArray(name)) {
            values.add(element.getAsString());
        }
        return values.toArray(new String[0]);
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
