/*
 * Bus event carrying the ActiveToken that has just become current.
 */
package com.dorlavex.mobile.user;

public class ActiveTokenAvailableEvent {
    public final ActiveToken activeToken;

    public ActiveTokenAvailableEvent(ActiveToken activeToken) {
        this.activeToken = activeToken;
    }
}
