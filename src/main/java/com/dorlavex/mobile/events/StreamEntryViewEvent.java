/*
 * Wraps one FeedEntryViewing record as an offline event; the two static factories build it for an
 * entry and user with an ENTER or LEAVE action stamped with the current UTC time, then hand it to
 * the package-private constructor, which assigns an id from SysId.
 */
package com.dorlavex.mobile.events;

import com.dorlavex.domain.FeedEntryViewing;
import com.dorlavex.domain.StreamEntry;
import com.dorlavex.domain.User;
import com.dorlavex.mobile.core.SysId;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * An event for indicating that user entered or left a stream entry.
 */
public class StreamEntryViewEvent implements OfflineEvent {

    boolean recovered = false;

    FeedEntryViewing feedEntryViewing;

    String id;

    /**
     * The public no-argument constructor leaves the viewing and id null and recovered false.
     */
    public StreamEntryViewEvent() {
    }

    StreamEntryViewEvent(FeedEntryViewing feedEntryViewing) {
        this.feedEntryViewing = feedEntryViewing;
        id = SysId.createId();
    }

    public static StreamEntryViewEvent createLeave(StreamEntry entry, User user) {
        // The time is read in UTC at the moment of the factory call, not when the event is later
        // handled.
        FeedEntryViewing feedEntryViewing = FeedEntryViewing.create(user, entry, FeedEntryViewing.Action.LEAVE, DateTime.now(DateTimeZone.UTC));
        return new StreamEntryViewEvent(feedEntryViewing);
    }

    public static StreamEntryViewEvent createEnter(StreamEntry entry, User user) {
        FeedEntryViewing feedEntryViewing = FeedEntryViewing.create(user, entry, FeedEntryViewing.Action.ENTER, DateTime.now(DateTimeZone.UTC));
        return new StreamEntryViewEvent(feedEntryViewing);
    }

    public FeedEntryViewing getFeedEntryViewing() {
        return feedEntryViewing;
    }

    @Override
    public boolean isRecovered() {
        return recovered;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void markRecovered() {
        recovered = true;
    }
}
