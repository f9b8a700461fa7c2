/*
 * A bus event asking for a bookmark, built to be stored and replayed. Each instance built through
 * a public constructor gets a new id from SysId. The recovered flag starts false and only
 * markRecovered changes it. The two-argument constructor passes false for the completion toast.
 */
package com.dorlavex.mobile.bookmarks.events;

import com.dorlavex.domain.StreamEntry;
import com.dorlavex.domain.User;
import com.dorlavex.mobile.core.SysId;
import com.dorlavex.mobile.events.OfflineEvent;

/**
 * Asks for a bookmark of the entry. A create made while offline is stored and posted again, marked
 * recovered, once the connection returns.
 */
public class BookmarkCreateEvent implements OfflineEvent {

    private boolean recovered = false;
    private User user;
    private StreamEntry streamEntry;
    private String id;
    private boolean showCompletionNotification;

    /**
     * Leaves user, entry and id null, unlike the public constructors.
     */
    BookmarkCreateEvent() {
    }

    /**
     * No toast is shown once the bookmark is made.
     */
    public BookmarkCreateEvent(User user, StreamEntry streamEntry) {
        this(user, streamEntry, false);
    }

    public BookmarkCreateEvent(User user, StreamEntry streamEntry, boolean showCompletionNotification) {
        this.user = user;
        this.streamEntry = streamEntry;
        this.showCompletionNotification = showCompletionNotification;
        // The id is not changed after this anywhere in this class, so a replayed event keeps the
        // id it was built with.
        id = SysId.createId();
    }

    public User getUser() {
        return user;
    }

    public StreamEntry getStreamEntry() {
        return streamEntry;
    }

    public boolean shouldShowCompletionNotification() {
        return showCompletionNotification;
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
        // One-way: nothing in this class sets it back to false.
        recovered = true;
    }
}
