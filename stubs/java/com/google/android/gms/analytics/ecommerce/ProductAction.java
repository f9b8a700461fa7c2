/*
 * Only the action is kept here; the library's transaction id, revenue, tax, shipping and checkout
 * setters are absent.
 */
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google's play-services-analytics ecommerce ProductAction, which cannot run beside
 * the play-services 16 libraries. It holds the action ("purchase", ...) of the products of a hit.
 */
public class ProductAction {

    private final String action;

    public ProductAction(String action) {
        this.action = action;
    }

    /**
     * The action as hit parameters.
     */
    public Map<String, String> build() {
        Map<String, String> params = new HashMap<>();
        params.put("&pa", action);
        return params;
    }
}
