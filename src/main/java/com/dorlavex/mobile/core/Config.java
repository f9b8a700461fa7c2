/*
 * A single shared instance whose getters read system properties and the environment on every call,
 * so nothing is cached.
 */
package com.dorlavex.mobile.core;

/**
 * Settings the app runs with. The API endpoint and the analytics id can be set from outside as
 * Java system properties (for example -Ddorlavex.api.endpoint=http://127.0.0.1:8080 in a test
 * run); the endpoint can also come from the environment variable DORLAVEX_API_ENDPOINT, and the
 * property wins over the variable.
 */
public class Config {

    private static final Config INSTANCE = new Config();

    public static Config get() {
        return INSTANCE;
    }

    /**
     * Base URL of the REST server. Read on every call, so a change takes effect for the next
     * RestAdapter that is built.
     */
    public String getApiEndpoint() {
        // getenv returns null when the variable is unset, and the default is used then. Example:
        // with the property unset and the variable set, the variable wins; with both set, the
        // property wins.
        String fromEnvironment = System.getenv("DORLAVEX_API_ENDPOINT");
        return System.getProperty("dorlavex.api.endpoint",
                fromEnvironment != null ? fromEnvironment : "https://api.newsreader.example");
    }

    public String getGoogleAnalyticsTrackingId() {
        return System.getProperty("dorlavex.analytics.trackingId", "");
    }

    /**
     * URI scheme of the app's own links, e.g. the widget's story links; the manifest's link
     * filters name the same scheme.
     */
    public String getScheme() {
        // Fixed; no property or variable changes it.
        return "dorlavex";
    }
}
