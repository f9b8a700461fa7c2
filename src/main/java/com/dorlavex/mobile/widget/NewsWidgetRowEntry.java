/*
 * Holds one widget row, built either by createFromStreamEntry for a story or by
 * createOpenAppButton for the trailing button. Each factory method sets only one of the two
 * fields, and getViewAt checks hasStreamEntry first to choose the layout.
 */
package com.dorlavex.mobile.widget;

import com.dorlavex.domain.StreamEntry;

public class NewsWidgetRowEntry {

    private boolean isOpenAppButton;
    private StreamEntry streamEntry;

    public boolean isOpenAppButton() {
        return isOpenAppButton;
    }

    public StreamEntry getStreamEntry() {
        return streamEntry;
    }

    public static NewsWidgetRowEntry createFromStreamEntry(StreamEntry streamEntry) {
        NewsWidgetRowEntry entry = new NewsWidgetRowEntry();
        entry.streamEntry = streamEntry;
        return entry;
    }

    public static NewsWidgetRowEntry createOpenAppButton() {
        NewsWidgetRowEntry entry = new NewsWidgetRowEntry();
        entry.isOpenAppButton = true;
        return entry;
    }

    public boolean hasStreamEntry() {
        return streamEntry != null;
    }
}
