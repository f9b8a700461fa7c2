package com.dorlavex.mobile.util;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

/**
 * Logs warnings locally and reports them to Crashlytics.
 * The wEasy variants only log locally.
 */
public class Warns {
    /**
     * Writes to the local log and to the Crashlytics log under a fixed tag.
     */
    public static void w(String message) {
        Ln.w(message);
        Crashlytics.log(Log.WARN, "com.dorlavex.mobile", message);
    }

    public static void w(Throwable e) {
        Ln.w(e);
        // Records a non-fatal report next to the local warning.
        Crashlytics.logException(e);
    }

    public static void wEasy(Throwable e) {
        Ln.w(e);
    }

    public static void wEasy(Throwable e, String message) {
        Ln.w(e, message);
    }
}
