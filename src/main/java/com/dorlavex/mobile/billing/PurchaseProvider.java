/*
 * Maps each billing provider to the string that Purchase.create stores in its provider field.
 */
package com.dorlavex.mobile.billing;

public enum PurchaseProvider {
    GooglePlayBilling("google-play-billing");

    private final String value;

    PurchaseProvider(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
