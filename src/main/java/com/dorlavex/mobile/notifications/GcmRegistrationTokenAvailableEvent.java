/*
 * Carries one registration id, fixed at construction in a public final field.
 */
package com.dorlavex.mobile.notifications;

public class GcmRegistrationTokenAvailableEvent {

    public final String registrationId;


    public GcmRegistrationTokenAvailableEvent(String registrationId) {
        this.registrationId = registrationId;
    }
}
