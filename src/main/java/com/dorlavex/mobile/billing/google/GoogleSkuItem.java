/*
 * Parses one JSON entry into an item that has no setters. Only productId is required; a missing
 * type, title, price or currency falls back to a default.
 */
package com.dorlavex.mobile.billing.google;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product or subscription as the billing service describes it in a getSkuDetails entry.
 */
public class GoogleSkuItem {
    private String sku;
    private String type;
    private String title;
    private double price;
    private String currencyCode;

    /**
     * Reads one entry of the DETAILS_LIST. The price is price_amount_micros in currency units.
     */
    public static GoogleSkuItem createFromJson(String json) throws JSONException {
        JSONObject skuJson = new JSONObject(json);
        GoogleSkuItem skuItem = new GoogleSkuItem();
        // getString throws JSONException when productId is missing, so such an entry is rejected.
        skuItem.sku = skuJson.getString("productId");
        // With no type in the entry, the item is treated as a one-time product.
        skuItem.type = skuJson.optString("type", GoogleSkuType.Product.getValue());
        skuItem.title = skuJson.optString("title", "");
        // Example: price_amount_micros 1990000 gives 1.99, and a missing value gives 0.0. Dividing
        // by a double literal keeps the fraction.
        skuItem.price = skuJson.optLong("price_amount_micros", 0) / 1000000d;
        skuItem.currencyCode = skuJson.optString("price_currency_code", "");
        return skuItem;
    }

    public String getSku() {
        return sku;
    }

    /** "inapp" or "subs" */
    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
