/*
 * An immutable bus event with a bookmark count. The one-argument constructor is for real changes:
 * it leaves silentUpdate false, so the badge animates.
 */
package com.dorlavex.mobile.bookmarks.events;

/**
 * Carries the current number of bookmarks for the toolbar badge.
 */
public class BookmarkCountChangedEvent {

    public final int currentBookmarkCount;

    /**
     * True for the count as it stands when a subscriber registers: the badge then changes without
     * its pulse animation.
     */
    public final boolean silentUpdate;

    public BookmarkCountChangedEvent(int currentBookmarkCount) {
        this(currentBookmarkCount, false);
    }

    public BookmarkCountChangedEvent(int currentBookmarkCount, boolean silentUpdate) {
        this.currentBookmarkCount = currentBookmarkCount;
        this.silentUpdate = silentUpdate;
    }
}
