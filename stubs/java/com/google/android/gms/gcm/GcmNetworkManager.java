/*
 * No schedule or cancel methods exist here, unlike the library's task scheduler.
 */
package com.google.android.gms.gcm;

import android.content.Context;

/**
 * Stand-in for Google's play-services-gcm GcmNetworkManager, which no registry serves. The app
 * only obtains the shared instance (its jobs run through android-job), so this holds the
 * application context and nothing else.
 */
public class GcmNetworkManager {

    private static GcmNetworkManager instance;

    private final Context context;

    private GcmNetworkManager(Context context) {
        this.context = context;
    }

    /**
     * The one instance for the process, created on first call.
     */
    public static synchronized GcmNetworkManager getInstance(Context context) {
        if (instance == null) {
            instance = new GcmNetworkManager(context.getApplicationContext());
        }
        return instance;
    }
}
