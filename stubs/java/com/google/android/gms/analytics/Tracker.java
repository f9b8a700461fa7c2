package com.google.android.gms.analytics;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google's play-services-analytics Tracker, which cannot run beside the
 * play-services 16 libraries. There is no analytics backend here: {@link #send(Map)} merges the
 * tracker's own parameters into the hit, marks the start of a session, logs the hit and keeps the
 * latest {@link #MAX_RECENT_HITS} hits in memory ({@link #getRecentHits()}).
 */
public class Tracker {

    /** How many sent hits are kept. */
    public static final int MAX_RECENT_HITS = 100;

    private final Logger logger;
    private final Map<String, String> params = new HashMap<>();
    private final ArrayDeque<Map<String, String>> recentHits = new ArrayDeque<>();

    private long sessionTimeoutMillis = 30 * 60 * 1000L;
    private long lastHitMillis = -1;
    private boolean advertisingIdCollection;

    Tracker(String trackingId, Logger logger) {
        this.logger = logger;
        params.put("&tid", trackingId);
    }

    private synchronized void set(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    /**
     * The screen name sent with every later hit.
     */
    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    /**
     * Inactivity after which the next hit starts a new session; a negative value never does.
     */
    public synchronized void setSessionTimeout(long sessionTimeoutSeconds) {
        sessionTimeoutMillis = sessionTimeoutSeconds * 1000L;
    }

    /**
     * Recorded only: no advertising id is available here.
     */
    public synchronized void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    public synchronized void send(Map<String, String> hit) {
        Map<String, String> sent = new LinkedHashMap<>(params);
        if (hit != null) {
            sent.putAll(hit);
        }
        long now = System.currentTimeMillis();
        // A session starts on the first hit or when the gap since the previous hit exceeds the
        // timeout; the library instead counts the time the app spends in the background.
        if (lastHitMillis < 0 || (sessionTimeoutMillis >= 0 && now - lastHitMillis > sessionTimeoutMillis)) {
            sent.put("&sc", "start");
        }
        lastHitMillis = now;
        recentHits.addLast(Collections.unmodifiableMap(sent));
        while (recentHits.size() > MAX_RECENT_HITS) {
            recentHits.removeFirst();
        }
        logger.verbose("Hit: " + sent);
    }

    /**
     * The latest sent hits, oldest first (for tests and debugging).
     */
    public synchronized List<Map<String, String>> getRecentHits() {
        return new ArrayList<>(recentHits);
    }
}
