/*
 * getInstance ignores its context here, while the library builds its analytics service from it.
 */
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google's play-services-analytics GoogleAnalytics, which cannot run beside the
 * play-services 16 libraries. There is no analytics backend here: the trackers it makes log
 * their hits and keep the latest ones in memory (see {@link Tracker}).
 */
public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final Logger logger = new Logger();

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Logger getLogger() {
        return logger;
    }

    /**
     * A new tracker that sends its hits under the tracking id.
     */
    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId, logger);
    }
}
