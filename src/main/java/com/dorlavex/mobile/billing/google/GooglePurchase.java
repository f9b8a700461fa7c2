/*
 * Holds one in-app billing purchase, parsed from the JSON text the billing service returns,
 * together with its signature. The static factory from reads each known field with a default. It
 * also keeps the raw JSON and the signature exactly as received, so they can be passed on
 * unchanged. Ordering looks only at the SKU, while equality and hashing use the SKU and the
 * purchase token together.
 */
package com.dorlavex.mobile.billing.google;

import com.dorlavex.mobile.util.Warns;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an In-app billing purchase.
 */
public class GooglePurchase implements Comparable<GooglePurchase> {
    private String packageName;
    private String developerPayload;
    private String sku;
    private String dataSignature;
    private String purchaseData;

    private Date purchaseTime;
    private boolean autoRenewing;

    private String purchaseToken;

    /**
     * Uses opt* reads, so a missing key gives an empty string, false or zero instead of failing,
     * and only text that isn't valid JSON throws. Such an error is logged and then rethrown
     * unchecked.
     */
    public static GooglePurchase from(String googleData, String dataSignature) {

        try {
            JSONObject googleJson = new JSONObject(googleData);
            GooglePurchase purchase = new GooglePurchase();
            purchase.dataSignature = dataSignature;
            purchase.purchaseData = googleData;
            purchase.packageName = googleJson.optString("packageName", "");
            purchase.sku = googleJson.optString("productId", "");
            // With no purchaseTime in the JSON, this becomes a Date at epoch millisecond 0.
            purchase.purchaseTime = new Date(googleJson.optLong("purchaseTime", 0));
            purchase.developerPayload = googleJson.optString("developerPayload", "");
            purchase.purchaseToken = googleJson.optString("purchaseToken", "");
            purchase.autoRenewing = googleJson.optBoolean("autoRenewing", false);
            return purchase;
        } catch (JSONException e) {
            Warns.w(e);
            throw new RuntimeException(e);
        }
    }

    /** The json-encoded original purchase data */
    public String getOriginalPurchaseData() {
        return purchaseData;
    }

    /** The signature for the purchase data */
    public String getDataSignature() {
        return dataSignature;
    }

    /** The package name of the app that the item was purchased from */
    public String getPackageName() {
        return packageName;
    }

    /** The SKU of the item that was purchased */
    public String getSku() {
        return sku;
    }

    /** The time the product was purchased */
    public Date getPurchaseTime() {
        return purchaseTime;
    }

    /** A developer-specified string that contains auxillary data */
    public String getDeveloperPayload() {
        return developerPayload;
    }

    /** The token that uniquely identifies a purchase for a given SKU and product ID */
    public String getPurchaseToken() {
        return purchaseToken;
    }

    /** The sort order is sort of artificially grouping purchases by sku */
    @Override
    public int compareTo(GooglePurchase other) {
        // Orders by the SKU string alone. sku is not null for objects built by from, since it
        // defaults to an empty string.
        return this.sku.compareTo(other.sku);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GooglePurchase that = (GooglePurchase) o;

        // sku is compared directly because from always sets it. The token check below also treats
        // two null tokens as equal.
        if (!sku.equals(that.sku)) return false;
        return !(purchaseToken != null ? !purchaseToken.equals(that.purchaseToken) : that.purchaseToken != null);

    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals uses, so equal purchases hash alike; a null
        // token adds 0.
        int result = sku.hashCode();
        result = 31 * result + (purchaseToken != null ? purchaseToken.hashCode() : 0);
        return result;
    }

}
