/*
 * Records that a user saved a feed entry. It is built only through createFor, which takes its data
 * from a user and a stream entry. No code shown sets id or dismissed, so they keep their defaults
 * of null and false.
 */
package com.dorlavex.domain;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class Bookmark implements Serializable {

    private String id;
    private String userId;
    private String feedEntryId;
    private DateTime creationDate;
    private FeedEntry feedEntry;
    private Trace trace;
    private boolean dismissed;

    /**
     * Copies the user's id and the stream entry's feed entry with its id, and stamps the creation
     * time as now in UTC. It stores the metadata's trace by reference, so this is the same Trace
     * object the stream entry holds. A stream entry without a feed entry or metadata throws here.
     */
    public static Bookmark createFor(User user, StreamEntry streamEntry) {
        Bookmark bookmark = new Bookmark();
        bookmark.userId = user.getId();
        bookmark.feedEntryId = streamEntry.getFeedEntry().getId();
        bookmark.feedEntry = streamEntry.getFeedEntry();
        bookmark.creationDate = DateTime.now(DateTimeZone.UTC);
        bookmark.trace = streamEntry.getMetadata().getTracePrototype();
        return bookmark;
    }

    public String getUserId() {
        return userId;
    }

    public String getFeedEntryId() {
        return feedEntryId;
    }

    public DateTime getCreationDate() {
        return creationDate;
    }

    public FeedEntry getFeedEntry() {
        return feedEntry;
    }

    public Trace getTrace() {
        return trace;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public String getId() {
        return id;
    }
}
