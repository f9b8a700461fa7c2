/*
 * Bus event carrying the stream entry whose page is to be saved for offline reading.
 */
package com.dorlavex.mobile.offline;

import com.dorlavex.domain.StreamEntry;

/**
 * Asks for the entry's page to be saved for offline reading.
 */
public class CacheStreamEntryWebViewRequestEvent {

    final StreamEntry streamEntry;

    public CacheStreamEntryWebViewRequestEvent(StreamEntry streamEntry) {
        this.streamEntry = streamEntry;
    }
}
