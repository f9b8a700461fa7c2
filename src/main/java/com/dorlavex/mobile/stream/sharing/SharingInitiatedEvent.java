package com.dorlavex.mobile.stream.sharing;

/**
 * Event that gets posted on a sharing request, containing the entry id to share.
 */
public class SharingInitiatedEvent {
    /**
     * Only the id travels; the handler resolves the entry locally.
     */
    public final String entryId;

    public SharingInitiatedEvent(String entryId) {
        this.entryId = entryId;
    }
}
