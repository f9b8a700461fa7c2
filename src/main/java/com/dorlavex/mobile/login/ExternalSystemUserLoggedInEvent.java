/*
 * Immutable login event from an external system; produced marks events rebuilt from storage and is
 * false for the three-argument constructor.
 */
package com.dorlavex.mobile.login;

public class ExternalSystemUserLoggedInEvent {
    public final String email;
    public final String name;
    public final LoginSystem system;
    /**
     * ExternalSystemLoginSaver.save checks this so it does not store an event its own producer
     * rebuilt.
     */
    private final boolean produced;

    public ExternalSystemUserLoggedInEvent(final String email, final String name, final LoginSystem system) {
        this.email = email;
        this.name = name;
        this.system = system;
        this.produced = false;
    }

    public ExternalSystemUserLoggedInEvent(final String email, final String name, final LoginSystem system,
            final boolean produced) {
        this.email = email;
        this.name = name;
        this.system = system;
        this.produced = produced;
    }

    public boolean isProduced() {
        return produced;
    }
}
