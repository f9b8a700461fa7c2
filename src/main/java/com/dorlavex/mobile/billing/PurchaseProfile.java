/*
 * Holds the single premium flag from the server. It has no setter here, and it is false unless
 * something sets it. PremiumSubscriptionFacade reads it.
 */
package com.dorlavex.mobile.billing;

import java.io.Serializable;

/**
 * The server's view of the user's purchases (GET /users/{userId}/purchases_profile). JSON key:
 * is_premium, true while a validated purchase of a premium item is in force.
 */
@SuppressWarnings("UnusedDeclaration")
public class PurchaseProfile implements Serializable {

    private boolean isPremium;

    public boolean isPremium() {
        return isPremium;
    }
}
