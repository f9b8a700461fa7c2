/*
 * Immutable message saying whether the premium subscription is now enabled.
 */
package com.dorlavex.mobile.billing;

public class PremiumSubscriptionStatusChangeEvent {
    public final boolean isEnabled;

    public PremiumSubscriptionStatusChangeEvent(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }
}
