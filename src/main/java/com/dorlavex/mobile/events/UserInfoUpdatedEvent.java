/*
 * Wraps one user in a final public field set by the constructor.
 */
package com.dorlavex.mobile.events;

import com.dorlavex.domain.User;

public class UserInfoUpdatedEvent {

    public final User user;

    public UserInfoUpdatedEvent(User user) {
        this.user = user;
    }
}
