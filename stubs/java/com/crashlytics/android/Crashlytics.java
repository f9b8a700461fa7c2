/*
 * Messages and non-fatal exceptions only reach logcat; unlike Crashlytics, nothing is recorded for
 * crash reports.
 */
package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics), which no registry serves.
 * There is no crash reporting backend here: messages and non-fatal exceptions go to
 * android.util.Log.
 */
public class Crashlytics {

    private static final String TAG = "Crashlytics";

    /**
     * Logs a message with the priority (android.util.Log.WARN, ...) under the tag.
     */
    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag != null ? tag : TAG, String.valueOf(msg));
    }

    /**
     * Logs a non-fatal exception.
     */
    public static void logException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "logException called with a null Throwable");
            return;
        }
        Log.w(TAG, "Non-fatal exception", throwable);
    }
}
