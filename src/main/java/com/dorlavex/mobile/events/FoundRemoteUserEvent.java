/*
 * Wraps one user in a final public field set only by the constructor.
 */
package com.dorlavex.mobile.events;

import com.dorlavex.domain.User;

public class FoundRemoteUserEvent {

    public final User user;

    public FoundRemoteUserEvent(User user) {
        this.user = user;
    }
}
