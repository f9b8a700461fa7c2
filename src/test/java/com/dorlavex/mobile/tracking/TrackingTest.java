/*
 * Checks that the app's tracking turns screens, events and errors into analytics hits with the
 * expected parameters. Hits are read back through Hits.recent(), and last() picks the newest hit
 * of a given type. One test installs campaign data via the install-referrer broadcast before any
 * screen is shown; the other stores a signed-in user on the device and then asks for the active
 * token, expecting the failure to arrive as an exception hit.
 */
package com.dorlavex.mobile.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dorlavex.mobile.AppTestCase;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.preferences.SettingsActivity;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Job 24: the app's tracking events, screens and errors reach the analytics tracker as hits.
 */
public class TrackingTest extends AppTestCase {

    /**
     * Scans every recent hit and keeps the last one of this "&t" type, or null when none exists.
     */
    private static Map<String, String> last(String hitType) {
        Map<String, String> found = null;
        for (Map<String, String> hit : Hits.recent()) {
            if (hitType.equals(hit.get("&t"))) {
                found = hit;
            }
        }
        return found;
    }

    @Test
    public void screensAndEventsCarryTheInstallCampaign() {
        Context context = RuntimeEnvironment.getApplication();
        // The installing store's one broadcast, to the receiver the manifest declares.
        context.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(context.getPackageName())
                .putExtra("referrer", "utm_source=newsletter&utm_medium=email&utm_campaign=spring"));
        // Runs the queued broadcast on the main looper so the campaign is stored before any hit is
        // sent.
        shadowOf(Looper.getMainLooper()).idle();
        signInStoredUser("tracking-screens@example.com");

        Robolectric.buildActivity(SettingsActivity.class, SettingsActivity.buildIntent(context)).setup();
        Map<String, String> screen = last("screenview");
        // "&cd" is the screen name, "&ni" "0" marks the screen view as interactive.
        assertEquals("SettingsActivity", screen.get("&cd"));
        assertEquals("0", screen.get("&ni"));
        // Campaign source, medium and name come from the referrer's utm values.
        assertEquals("newsletter", screen.get("&cs"));
        assertEquals("email", screen.get("&cm"));
        assertEquals("spring", screen.get("&cn"));

        // Posting on the app's event bus is how a tracking event reaches the tracker.
        Injector.resolve(com.squareup.otto.Bus.class).post(TrackingEvent.create("TopicEditActionBarClick")
                .setCategory(TrackingEvent.Category.TOPIC).setValue("topic-1").setInteractive(false).build());
        Map<String, String> event = Hits.event("TopicEditActionBarClick");
        // Category TOPIC is sent as "Topic"; the value set on the event goes out as the event
        // label.
        assertEquals("Topic", event.get("&ec"));
        assertEquals("topic-1", event.get("&el"));
        // setInteractive(false) becomes "&ni" "1".
        assertEquals("1", event.get("&ni"));
        assertEquals("spring", event.get("&cn"));
        // The screen name sticks to the hits sent while the screen is shown.
        assertEquals("SettingsActivity", event.get("&cd"));
    }

    @Test
    public void aLostSignInIsReportedAsANonFatalException() throws Exception {
        // A user stored on the device whose token is gone: the server refuses a quick token.
        String email = "tracking-lost-token@example.com";
        // Registers the address and trades the last code for a token, then reads the user record
        // with that token.
        call("POST", "/auth/email_initiate_registration?email=" + email, "{\"email\":\"" + email + "\"}", null);
        String token = call("POST", "/auth/email_registration_token?access_token=" + api("lastCodeFor", email),
                "{\"email\":\"\"}", null);
        String me = call("GET", "/users/me", null,
                new JsonParser().parse(token).getAsJsonObject().get("access_token").getAsString());
        Context context = RuntimeEnvironment.getApplication();
        // The user record is written into the app's private file as the device's stored user.
        try (OutputStream out = context.openFileOutput("user_file", Context.MODE_PRIVATE)) {
            out.write(me.getBytes(StandardCharsets.UTF_8));
        }
        // Guards against an exception hit left from earlier work being mistaken for this one.
        assertNull(last("exception"));

        Injector.resolve(ActiveTokenProvider.class).pingForActiveToken();
        waitFor(() -> last("exception") != null);
        Map<String, String> exception = last("exception");
        // "&exf" "0" marks the exception non-fatal; "&exd" must carry some description.
        assertEquals("0", exception.get("&exf"));
        assertEquals("1", exception.get("&ni"));
        assertFalse(exception.get("&exd").isEmpty());
    }
}
