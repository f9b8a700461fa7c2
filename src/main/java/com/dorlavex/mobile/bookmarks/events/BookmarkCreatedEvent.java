/*
 * An immutable bus event carrying the entry once the server has made its bookmark.
 */
package com.dorlavex.mobile.bookmarks.events;

import com.dorlavex.domain.StreamEntry;

/**
 * Posted once the server has made the bookmark; the entry carries the server's bookmark.
 */
public class BookmarkCreatedEvent {

    public final StreamEntry streamEntry;

    public BookmarkCreatedEvent(StreamEntry streamEntry) {
        this.streamEntry = streamEntry;
    }
}
