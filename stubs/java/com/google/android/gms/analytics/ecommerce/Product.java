/*
 * Only id, name, price and quantity can be set here; the library's Product also has brand,
 * category, variant, coupon, position and custom dimension and metric setters.
 */
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google's play-services-analytics ecommerce Product, which cannot run beside the
 * play-services 16 libraries. It holds the product fields of a hit.
 */
public class Product {

    private final Map<String, String> fields = new HashMap<>();

    public Product setId(String id) {
        return put("id", id);
    }

    public Product setName(String name) {
        return put("nm", name);
    }

    public Product setPrice(double price) {
        return put("pr", Double.toString(price));
    }

    public Product setQuantity(int quantity) {
        return put("qt", Integer.toString(quantity));
    }

    private Product put(String field, String value) {
        if (value == null) {
            fields.remove(field);
        } else {
            fields.put(field, value);
        }
        return this;
    }

    /**
     * The fields as hit parameters under the prefix, e.g. "&amp;pr1" gives "&amp;pr1id".
     */
    public Map<String, String> build(String prefix) {
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            params.put(prefix + field.getKey(), field.getValue());
        }
        return params;
    }
}
