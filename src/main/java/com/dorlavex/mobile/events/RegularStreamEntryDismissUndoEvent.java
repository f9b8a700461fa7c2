/*
 * Built by RegularStreamEntryDismissEvent.getUndoEvent() from that event's user, entry and
 * position; as an offline event it takes its own id from SysId and offers no further undo.
 */
package com.dorlavex.mobile.events;

import com.dorlavex.domain.StreamEntry;
import com.dorlavex.domain.User;
import com.dorlavex.mobile.core.SysId;

public class RegularStreamEntryDismissUndoEvent implements OfflineEvent {

    private boolean recovered = false;
    private User user;
    private StreamEntry streamEntry;
    private String id;
    private int position;

    /**
     * The package-private constructor leaves all fields at defaults: null references, position 0,
     * recovered false.
     */
    RegularStreamEntryDismissUndoEvent() {
    }

    public RegularStreamEntryDismissUndoEvent(User user, StreamEntry entry, int position) {
        this.user = user;
        streamEntry = entry;
        id = SysId.createId();
        this.position = position;
    }

    public User getUser() {
        return user;
    }

    public StreamEntry getStreamEntry() {
        return streamEntry;
    }

    public int getPosition() {
        return position;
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
     * The flag cannot be cleared again.
     */
    @Override
    public void markRecovered() {
        recovered = true;
    }

}
