/*
 * Describes one analytics event as a value object built only through a two-stage builder:
 * create(name) returns a stage whose single method setCategory opens the full Builder, so every
 * event made this way has a name and a category. The Builder writes straight into one
 * TrackingEvent and gathers free-form key/value properties in its own map, which build() attaches
 * to the event. Helper methods copy fields of feeds, entries, tags, users and SKU items into those
 * properties and, for some, set the event value. GoogleTrackingHandler reads type, category, name,
 * value, screen name, duration and SKU item to choose and fill a Google Analytics hit.
 */
package com.dorlavex.mobile.tracking;

import com.dorlavex.domain.Feed;
import com.dorlavex.domain.FeedEntry;
import com.dorlavex.domain.StreamEntry;
import com.dorlavex.domain.Tag;
import com.dorlavex.domain.User;
import com.dorlavex.mobile.billing.google.GoogleSkuItem;
import com.dorlavex.mobile.core.Clock;
import com.google.common.base.Strings;
import com.google.common.collect.Maps;

import java.util.Map;

import org.joda.time.DateTime;

public class TrackingEvent {

    /**
     * GoogleTrackingHandler has no branch of its own for EXCEPTION, so such events are sent as
     * generic events.
     */
    public enum Type {
        GENERAL,
        SCREEN,
        TIMING,
        EXCEPTION,
        PAYMENTS
    }
    private String screenName;

    /**
     * Set only by setDuration; stays 0 otherwise.
     */
    private long durationMillis;

    private Category category;

    /**
     * Sent as the event label; set by setValue or by the entry and user helpers.
     */
    private String value;

    private String name;

    /**
     * setDuration switches this to TIMING.
     */
    private Type type = Type.GENERAL;

    private boolean isInteractive = true;

    /**
     * Replaced by the builder's map in build().
     */
    private Map<String, Object> properties = Maps.newHashMap();

    /**
     * Set only through setSkuItem; the handler needs it to send a purchase hit.
     */
    private GoogleSkuItem googleSkuItem;

    public GoogleSkuItem getSkuItem() {
        return this.googleSkuItem;
    }

    /**
     * True only when a SKU item is present and the name is exactly "PurchaseCompleted".
     */
    public boolean isPurchase() {
        return (getSkuItem() != null) && getName().equals("PurchaseCompleted");
    }

    public Type getType() {
        return this.type;
    }

    public String getScreenName() {
        return this.screenName;
    }

    public long getDurationMillis() {
        return this.durationMillis;
    }

    public Category getCategory() {
        return this.category;
    }

    public String getValue() {
        return this.value;
    }

    public String getName() {
        return this.name;
    }

    public boolean isInteractive() {
        return this.isInteractive;
    }

    public Map<String, Object> getProperties() {
        return this.properties;
    }

    /**
     * Each constant's value is the string sent as the Analytics event or timing category.
     */
    public enum Category {
        STREAM_ENTRIES("StreamEntries"),
        BOOKMARKS("Bookmarks"),
        APPLICATION("Application"),
        USER("User"),
        NAVIGATION("Navigation"),
        TOPIC("Topic"),
        LOGIN("Login"),
        SETTINGS("Settings"),
        NOTIFICATIONS("Notifications"),
        INVITES("Invites"),
        BILLING("Billing"),
        WEAR("Wear"),
        SOURCES("Sources");

        private final String value;

        Category(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Package-private, so code outside this package obtains events only through create().
     */
    TrackingEvent() {
    }

    public static BuilderSecondStage create(String name) {
        return new BuilderSecondStage(name);
    }

    /**
     * Exposes nothing but setCategory, which forces a category to be chosen before any other
     * builder method can be reached.
     */
    public static class BuilderSecondStage {
        private final String name;

        private BuilderSecondStage(String name) {
            this.name = name;
        }

        public Builder setCategory(Category category) {
            return new Builder(name).setCategory(category);
        }

    }

    @SuppressWarnings("UnusedDeclaration")
    public static class Builder {

        /**
         * The builder mutates this instance directly and build() returns it, not a copy, so
         * builder calls made after build() change the returned event and repeated build() calls
         * return the same object.
         */
        TrackingEvent trackingEvent = new TrackingEvent();
        Map<String, Object> properties = Maps.newHashMap();

        private Builder(String name) {
            trackingEvent.name = name;
        }

        public Builder setCategory(Category category) {
            trackingEvent.category = category;
            return this;
        }

        public Builder setValue(String value) {
            trackingEvent.value = value;
            return this;
        }

        public Builder setType(Type type) {
            trackingEvent.type = type;
            return this;
        }


        /**
         * Stores the length computed by Clock, switches the type to TIMING and records the length
         * as the "Duration" property; a later setType call overrides the TIMING type.
         */
        public Builder setDuration(DateTime start, DateTime end) {
            trackingEvent.durationMillis = Clock.getLengthInMilliSeconds(start, end);
            setType(Type.TIMING);
            put("Duration", trackingEvent.durationMillis);
            return this;
        }

        public Builder setInteractive(boolean isInteractive) {
            trackingEvent.isInteractive = isInteractive;
            return this;
        }

        public Builder put(String key, String value) {
            properties.put(key, value);
            return this;
        }

        public Builder put(String key, int value) {
            properties.put(key, value);
            return this;
        }

        public Builder put(String key, long value) {
            properties.put(key, value);
            return this;
        }

        public Builder put(String key, Double value) {
            properties.put(key, value);
            return this;
        }

        public Builder put(String key, DateTime value) {
            // A null date is stored as the literal string "null"; otherwise Joda's ISO-style
            // toString is used.
            put(key, value != null ? value.toString() : "null");
            return this;
        }

        public TrackingEvent build() {
            trackingEvent.properties = properties;
            return trackingEvent;
        }

        public Builder put(String key, boolean value) {
            properties.put(key, value);
            return this;
        }

        public Builder setScreenName(String screenName) {
            return setScreenName(screenName, "");
        }

        /**
         * With screen name "Feed" and label "Main", the event screen name becomes "Feed-Main"
         * while the "ContentView" property keeps "Feed" and "Label" keeps "Main"; an empty label
         * leaves the name unchanged.
         */
        public Builder setScreenName(String screenName, String label) {
            put("ContentView", screenName).put("Label", label);
            if (!Strings.isNullOrEmpty(label)) {
                screenName = screenName + "-" + label;
            }
            trackingEvent.screenName = screenName;
            return this;
        }

        public Builder putFeedProperties(Feed feed) {
            put("FeedID", feed.getId());
            put("FeedTitle", feed.getTitle());
            put("FeedUrl", feed.getUrl());
            return this;
        }

        /**
         * The entry id also becomes the event value, which the handler sends as the label; the
         * entry's feed entry, feed, metadata and trace prototype must all be non-null.
         */
        public Builder putStreamEntryProperties(StreamEntry streamEntry) {
            put("EntryID", streamEntry.getFeedEntry().getId()).put("Title", streamEntry.getFeedEntry().getTitle()).put
                    ("FeedID", streamEntry.getFeedEntry().getFeed().getId()).put("ServerRequestId", streamEntry
                    .getMetadata().getTracePrototype().getServerRequestId()).put("Rank", streamEntry.getMetadata()
                    .getTracePrototype().getRank());
            setValue(streamEntry.getFeedEntry().getId());
            return this;
        }

        public Builder putFeedEntryProperties(FeedEntry feedEntry) {
            put("EntryID", feedEntry.getId()).put("Title", feedEntry.getTitle()).put("FeedID", feedEntry.getFeed()
                    .getId());
            setValue(feedEntry.getId());
            return this;
        }

        /**
         * Unlike the other helpers this does not set the event value.
         */
        public Builder putTagProperties(Tag tag) {
            put("TagID", tag.getId()).put("Name", tag.getName()).put("UserID", tag.getUserId()).put("PrototypeName",
                    tag.getPrototypeName()).put("CreationDate", tag.getCreationDate());
            return this;
        }

        public Builder putUserProperties(User user) {
            put("UserID", user.getId()).put("RegistrationDate", user.getRegistrationDate());
            setValue(user.getId());
            return this;
        }

        /**
         * Does not set the type; the caller must also set PAYMENTS for the handler to send a
         * purchase hit. The item must be non-null, since its getters are called.
         */
        public Builder setSkuItem(GoogleSkuItem googleSkuItem) {
            trackingEvent.googleSkuItem = googleSkuItem;
            put("SKU", googleSkuItem.getSku());
            put("ProductTitle", googleSkuItem.getTitle());
            put("Price", googleSkuItem.getPrice());
            put("Currency", googleSkuItem.getCurrencyCode());
            return this;
        }

    }


}
