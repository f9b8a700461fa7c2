/*
 * Maps the two item kinds to the type strings the billing service uses. GoogleSkuItem falls back
 * to Product's value when an entry has no type.
 */
package com.dorlavex.mobile.billing.google;

/**
 * The item types of the billing service. The value is the type string the service takes.
 */
public enum GoogleSkuType {
    Product("inapp"),
    Subscription("subs");

    private final String value;

    GoogleSkuType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
