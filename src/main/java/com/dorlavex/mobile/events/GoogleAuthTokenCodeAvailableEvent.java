/*
 * Carries a code string, set once by the constructor and read through getCode.
 */
package com.dorlavex.mobile.events;

public class GoogleAuthTokenCodeAvailableEvent {
    final String code;

    public GoogleAuthTokenCodeAvailableEvent(final String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
