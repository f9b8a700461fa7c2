/*
 * The library's public getId, getCreationTime, deleteToken and deleteInstanceID are absent here;
 * getId is private.
 */
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;

import java.io.IOException;
import java.security.SecureRandom;

/**
 * Stand-in for Google's play-services-iid InstanceID, which no registry serves. There is no
 * instance ID server here: the instance ID and each token are random values made on this device
 * and kept in the shared preferences file {@link #PREFERENCES}, so the same sender and scope get
 * the same token until the app's data is cleared.
 */
public class InstanceID {

    /** Preferences file that holds the instance ID and the tokens. */
    public static final String PREFERENCES = "com.google.android.gms.iid.InstanceID";

    private static final String KEY_ID = "id";
    private static final SecureRandom RANDOM = new SecureRandom();

    private static InstanceID instance;

    private final SharedPreferences preferences;

    private InstanceID(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static synchronized InstanceID getInstance(Context context) {
        if (instance == null) {
            instance = new InstanceID(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The token for the sender and scope, made on the first request and kept afterwards.
     *
     * @param authorizedEntity the sender id
     * @param scope the use of the token, e.g. GoogleCloudMessaging.INSTANCE_ID_SCOPE
     * @param extras not used
     * @throws IOException never here; kept for callers written against the server
     */
    public synchronized String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        if (authorizedEntity == null || authorizedEntity.isEmpty() || scope == null || scope.isEmpty()) {
            throw new IllegalArgumentException("Sender and scope are required");
        }
        String key = "token|" + authorizedEntity + "|" + scope;
        String token = preferences.getString(key, null);
        if (token == null) {
            token = getId() + ":" + randomString(32);
            preferences.edit().putString(key, token).apply();
        }
        return token;
    }

    /**
     * The ID of this app instance, made on first use.
     */
    private String getId() {
        String id = preferences.getString(KEY_ID, null);
        if (id == null) {
            id = randomString(8);
            preferences.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }

    private static String randomString(int bytes) {
        byte[] value = new byte[bytes];
        RANDOM.nextBytes(value);
        return Base64.encodeToString(value, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
