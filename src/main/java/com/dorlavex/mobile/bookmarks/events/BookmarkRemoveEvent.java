/*
 * A bus event for removing one bookmark, which can be stored and replayed. Unlike the other
 * bookmark events, the bookmark, user and entry are public non-final fields, so any holder can
 * change them. The id comes from SysId, and recovered can only be switched on.
 */
package com.dorlavex.mobile.bookmarks.events;

import com.dorlavex.domain.Bookmark;
import com.dorlavex.domain.StreamEntry;
import com.dorlavex.domain.User;
import com.dorlavex.mobile.core.SysId;
import com.dorlavex.mobile.events.OfflineEvent;

/**
 * Asks for the entry's bookmark to be removed, for example when a card's bookmark box is
 * unchecked.
 */
public class BookmarkRemoveEvent implements OfflineEvent {

    public Bookmark bookmark;
    public User user;
    public StreamEntry streamEntry;
    private boolean recovered = false;
    private String id;

    /**
     * Leaves id and the public fields null.
     */
    BookmarkRemoveEvent() {
    }

    public BookmarkRemoveEvent(Bookmark bookmark, User user, StreamEntry streamEntry) {
        this.bookmark = bookmark;
        this.user = user;
        this.streamEntry = streamEntry;
        id = SysId.createId();
    }

    public StreamEntry getStreamEntry() {
        return streamEntry;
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
