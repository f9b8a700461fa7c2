/*
 * Pairs a stream entry with a user as an offline event; the constructor draws its id from
 * SysId.createId() and the recovered flag starts false.
 */
package com.dorlavex.mobile.events;

import com.dorlavex.domain.StreamEntry;
import com.dorlavex.domain.User;
import com.dorlavex.mobile.core.SysId;

public class StreamEntryOpenedEvent implements OfflineEvent {

    private boolean recovered = false;
    private StreamEntry streamEntry;
    private User user;
    private String id;

    /**
     * There are no null checks; the entry and user are stored as given.
     */
    public StreamEntryOpenedEvent(StreamEntry streamEntry, User user) {
        this.streamEntry = streamEntry;
        this.user = user;
        this.id = SysId.createId();
    }

    public StreamEntry getStreamEntry() {
        return streamEntry;
    }

    public User getUser() {
        return user;
    }

    @Override
    public boolean isRecovered() {
        return recovered;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Repeated calls are harmless; no method resets the flag to false.
     */
    @Override
    public void markRecovered() {
        this.recovered = true;
    }
}
