/*
 * Carries the data that a card holder binds: either an optional stream entry or a marker that the
 * card is a message. isEmpty reports when it holds neither.
 */
package com.dorlavex.mobile.stream.cards;

import com.dorlavex.domain.StreamEntry;
import com.google.common.base.Optional;

public class StreamCardEntryDataContainer {

    /**
     * Starts as absent, so a container is never left with a null Optional.
     */
    protected Optional<StreamEntry> streamEntry = Optional.absent();

    private boolean isMessage = false;

    private StreamCardEntryDataContainer() {

    }

    /**
     * An absent argument leaves the default in place, so the result reports isEmpty as true.
     */
    public static StreamCardEntryDataContainer createForStreamEntry(Optional<StreamEntry> streamEntry) {
        final StreamCardEntryDataContainer entry = new StreamCardEntryDataContainer();
        if (streamEntry.isPresent()) {
            entry.streamEntry = streamEntry;
        }
        return entry;
    }

    public static StreamCardEntryDataContainer createForStreamMessage() {
        final StreamCardEntryDataContainer entry = new StreamCardEntryDataContainer();
        entry.isMessage = true;
        return entry;
    }

    public Optional<StreamEntry> getStreamEntry() {
        return streamEntry;
    }

    /**
     * A present entry gives false, a message container with no entry gives false, and a container
     * with neither gives true.
     */
    public boolean isEmpty() {
        if (streamEntry.isPresent()) {
            return false;
        } else {
            return !isMessage;
        }
    }
}
