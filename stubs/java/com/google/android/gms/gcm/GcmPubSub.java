/*
 * No unsubscribe exists here, unlike the library, and subscribing to the same topic again just
 * overwrites the recorded token.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.util.regex.Pattern;

/**
 * Stand-in for Google's play-services-gcm GcmPubSub, which no registry serves. There is no push
 * service here: a topic subscription is checked and recorded in the shared preferences file
 * {@link #PREFERENCES} (topic name to the registration token that subscribed to it).
 */
public class GcmPubSub {

    /** Preferences file that holds the recorded subscriptions. */
    public static final String PREFERENCES = "com.google.android.gms.gcm.GcmPubSub";

    private static final Pattern TOPIC = Pattern.compile("/topics/[a-zA-Z0-9-_.~%]{1,900}");

    private static GcmPubSub instance;

    private final SharedPreferences preferences;

    private GcmPubSub(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static synchronized GcmPubSub getInstance(Context context) {
        if (instance == null) {
            instance = new GcmPubSub(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Subscribes the token to a topic, which must be named "/topics/&lt;name&gt;".
     *
     * @throws IOException never here; kept for callers written against the push service
     */
    public void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
        if (registrationToken == null || registrationToken.isEmpty()) {
            throw new IllegalArgumentException("Invalid registration token: " + registrationToken);
        }
        if (topic == null || !TOPIC.matcher(topic).matches()) {
            throw new IllegalArgumentException("Invalid topic name: " + topic);
        }
        preferences.edit().putString(topic, registrationToken).apply();
        Log.i("GcmPubSub", "Subscribed to " + topic);
    }
}
