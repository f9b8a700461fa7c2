/*
 * Empty marker event; StatsTracker clears its per-window view count and saves when it receives
 * one.
 */
package com.dorlavex.mobile.stats;

public class ActivityStartedEvent {
}
