/*
 * A bus event to remove all of a user's bookmarks, which can be stored and replayed. It gets a new
 * SysId id when built with a user, and its recovered flag can only be switched on.
 */
package com.dorlavex.mobile.bookmarks.events;

import com.dorlavex.domain.User;
import com.dorlavex.mobile.core.SysId;
import com.dorlavex.mobile.events.OfflineEvent;

/**
 * Asks for all of the user's bookmarks to be removed, locally and on the server.
 */
public class ClearBookmarksEvent implements OfflineEvent {

    private boolean recovered = false;
    private User user;
    private String id;

    /**
     * Leaves user and id null.
     */
    ClearBookmarksEvent() {
    }

    public ClearBookmarksEvent(User user) {
        this.user = user;
        id = SysId.createId();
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

    @Override
    public void markRecovered() {
        recovered = true;
    }
}
