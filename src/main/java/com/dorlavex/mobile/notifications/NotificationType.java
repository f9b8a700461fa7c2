/*
 * Maps each notification type to the string the backend uses for it.
 */
package com.dorlavex.mobile.notifications;

import com.dorlavex.mobile.util.Ln;

public enum NotificationType {

    BreakingNews("breaking_news"),
    RareStories("rare_stories"),
    SeedingReady("seeding_ready"),
    MissedStory("missed_stories"),
    Null("null");

    private final String backendType;

    NotificationType(String backendType) {
        this.backendType = backendType;
    }

    public String backendType() {
        return backendType;
    }

    public static NotificationType fromBackendString(String backendString) {
        // A linear scan calls equals on the constant's string, so a null argument matches nothing.
        // For example, missed_stories yields MissedStory, while any unknown value is logged and
        // yields Null.
        for (NotificationType value : values()) {
            if (value.backendType().equals(backendString)) {
                return value;
            }
        }
        Ln.w("Could not find correct notification type %s", backendString);
        return Null;
    }
}
