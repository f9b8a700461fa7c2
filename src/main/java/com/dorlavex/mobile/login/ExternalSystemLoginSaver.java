/*
 * Keeps the last external login in the private "saved_login_data" preferences through bus events.
 * A login event stores email, name and system, and a logout event removes them. A producer
 * rebuilds the login event from storage for new subscribers, marking it as produced so save skips
 * it instead of rewriting what was just read.
 */
package com.dorlavex.mobile.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorlavex.mobile.util.Strings;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class ExternalSystemLoginSaver {

    @Inject Context context;

    @SuppressWarnings("UnusedDeclaration")
    @Subscribe
    public void save(final ExternalSystemUserLoggedInEvent event) {
        // Events built by the producer below came from these preferences, so saving them again is
        // skipped.
        if (event.isProduced()) {
            return;
        }
        final SharedPreferences preferences = context.getSharedPreferences("saved_login_data", Context.MODE_PRIVATE);
        // The system is stored by enum name, which valueOf in the producer turns back into a
        // LoginSystem.
        preferences.edit().putString("email", event.email).putString("name", event.name)
                .putString("system", event.system.name()).apply();
    }

    @SuppressWarnings("UnusedDeclaration")
    @Subscribe
    public void delete(final ExternalSystemLogoutInitiatedEvent event) {
        final SharedPreferences preferences = context.getSharedPreferences("saved_login_data", Context.MODE_PRIVATE);
        preferences.edit().remove("email").remove("name").remove("system").apply();
    }

    @SuppressWarnings("UnusedDeclaration")
    @Produce
    public ExternalSystemUserLoggedInEvent externalSystemUserLoggedInEvent() {
        final SharedPreferences preferences = context.getSharedPreferences("saved_login_data", Context.MODE_PRIVATE);
        final String email = preferences.getString("email", "");
        final String name = preferences.getString("name", "");
        final String systemAsString = preferences.getString("system", "");

        // Returning null when any field is missing or empty means no saved login, so Otto delivers
        // no event to the new subscriber.
        if (Strings.isEmpty(email) || Strings.isEmpty(name) || Strings.isEmpty(systemAsString)) {
            return null;
        } else {
            // valueOf throws IllegalArgumentException if the stored name matches no LoginSystem
            // constant.
            final LoginSystem system = LoginSystem.valueOf(systemAsString);
            return new ExternalSystemUserLoggedInEvent(email, name, system, true);
        }
    }

}
