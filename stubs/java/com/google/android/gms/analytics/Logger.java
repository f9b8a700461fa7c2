/*
 * This is a class here, not an interface as in the library, and it only ever writes verbose
 * messages.
 */
package com.google.android.gms.analytics;

import android.util.Log;

/**
 * Stand-in for the logger of Google's play-services-analytics, which cannot run beside the
 * play-services 16 libraries. It writes to android.util.Log the messages at or above its level
 * (0 verbose, 1 info, 2 warning, 3 error).
 */
public class Logger {

    private static final String TAG = "GoogleAnalytics";

    private volatile int logLevel = 2;

    public void setLogLevel(int level) {
        logLevel = level;
    }

    void verbose(String message) {
        if (logLevel <= 0) {
            Log.v(TAG, message);
        }
    }
}
