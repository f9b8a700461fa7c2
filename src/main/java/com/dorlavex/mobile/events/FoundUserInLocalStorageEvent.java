package com.dorlavex.mobile.events;

import com.dorlavex.domain.User;

/**
 * Indicates that there's a local version of the user in storage.
 */
public class FoundUserInLocalStorageEvent {

    /**
     * The user is final and is not null-checked.
     */
    public final User user;

    public FoundUserInLocalStorageEvent(User user) {
        this.user = user;
    }
}
