/*
 * Wraps a single email address in an immutable public field.
 */
package com.dorlavex.mobile.login.email.events;

public class SubmitEmailForValidationEvent {
    public final String email;

    public SubmitEmailForValidationEvent(String email) {
        this.email = email;
    }
}
