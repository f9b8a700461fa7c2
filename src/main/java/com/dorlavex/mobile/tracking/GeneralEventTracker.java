package com.dorlavex.mobile.tracking;

/**
 * Marks a handler that sends the app's tracking events to an analytics service.
 */
public interface GeneralEventTracker {
}
