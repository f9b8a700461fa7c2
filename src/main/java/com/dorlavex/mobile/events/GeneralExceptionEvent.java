/*
 * Wraps a throwable for subscribers; only the constructor sets the cause, which getCause returns.
 */
package com.dorlavex.mobile.events;

public class GeneralExceptionEvent {
    private Throwable cause;

    public GeneralExceptionEvent(Throwable cause) {

        this.cause = cause;
    }

    public Throwable getCause() {
        return cause;
    }
}
