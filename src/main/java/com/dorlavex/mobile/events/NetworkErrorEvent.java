/*
 * Bus event carrying a failed REST call's error and its message; RestErrorHandler posts one for
 * every failure, 401s included.
 */
package com.dorlavex.mobile.events;

/**
 * A REST call failed. The message is the error's own message and may be null.
 */
public class NetworkErrorEvent {
    private final Throwable cause;
    private final String message;

    public NetworkErrorEvent(Throwable cause, String message) {
        this.cause = cause;
        this.message = message;
    }

    public Throwable getCause() {
        return cause;
    }

    public String getMessage() {
        return message;
    }
}
