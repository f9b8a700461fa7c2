/*
 * A bus event for a swipe removal that can be stored and replayed. It holds the user, the entry
 * and the bookmark to remove. A public construction gets a new SysId id, and its recovered flag
 * can only be switched on.
 */
package com.dorlavex.mobile.bookmarks.events;

import com.dorlavex.domain.Bookmark;
import com.dorlavex.domain.StreamEntry;
import com.dorlavex.domain.User;
import com.dorlavex.mobile.core.SysId;
import com.dorlavex.mobile.events.OfflineEvent;

/**
 * Asks for the entry's bookmark to be removed after a swipe in the bookmarks stream.
 */
public class BookmarkDismissEvent implements OfflineEvent {

    private boolean recovered = false;
    private User user;
    private StreamEntry streamEntry;
    private Bookmark bookmark;
    private String id;

    /**
     * Leaves every field null, including id.
     */
    BookmarkDismissEvent() {
    }

    public BookmarkDismissEvent(User user, StreamEntry streamEntry, Bookmark bookmark) {
        this.user = user;
        this.streamEntry = streamEntry;
        this.bookmark = bookmark;
        // Never reassigned in this class, so the id survives a replay.
        id = SysId.createId();
    }

    public User getUser() {
        return user;
    }

    public StreamEntry getStreamEntry() {
        return streamEntry;
    }

    public Bookmark getBookmark() {
        return bookmark;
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
