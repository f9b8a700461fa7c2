/*
 * Reads the hits recorded by the app's tracker, resolved through the Injector, and finds the
 * latest event hit for a given action.
 */
package com.dorlavex.mobile.tracking;

import com.dorlavex.mobile.Injector;

import java.util.List;
import java.util.Map;

/**
 * The hits the app's analytics tracker has sent (the analytics stand-in keeps the latest ones).
 */
public final class Hits {

    private Hits() {
    }

    public static List<Map<String, String>> recent() {
        return Injector.resolve(GoogleTrackingHandler.class).tracker.getRecentHits();
    }

    /** The last event hit with this action, or null. */
    public static Map<String, String> event(String action) {
        Map<String, String> found = null;
        for (Map<String, String> hit : recent()) {
            // Keys are analytics parameters: "&t" is hit type, "&ea" event action; the loop keeps
            // the last match, not the first.
            if ("event".equals(hit.get("&t")) && action.equals(hit.get("&ea"))) {
                found = hit;
            }
        }
        return found;
    }
}
