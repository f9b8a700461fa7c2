/*
 * Holds one purchase record as exchanged with the purchases REST endpoints, exposing its fields
 * through read-only getters. The static create method builds a new record for upload from a user
 * and a Google purchase; it sets only the user id, purchase date, provider data and provider, and
 * the other fields keep their defaults on that path.
 */
package com.dorlavex.mobile.billing;

import com.dorlavex.domain.User;
import com.dorlavex.mobile.billing.google.GooglePurchase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

@SuppressWarnings("UnusedDeclaration")
public class Purchase implements Serializable {

    private String id;
    private DateTime purchaseDate;
    private String sku;
    private String currency;
    private double price;
    private long priceMicros;
    private String userId;
    private String providerId;
    private String purchaseType;
    private String provider;
    /**
     * Raw Map of the Google purchase data parsed into key-value pairs; it has no getter.
     */
    private Map providerData;
    private DateTime lastValidated;
    private DateTime cancelledDate;
    private DateTime validUntil;

    public String getId() {
        return id;
    }

    public DateTime getPurchaseDate() {
        return purchaseDate;
    }

    public String getSku() {
        return sku;
    }

    public String getCurrency() {
        return currency;
    }

    public double getPrice() {
        return price;
    }

    public long getPriceMicros() {
        return priceMicros;
    }

    public String getUserId() {
        return userId;
    }

    public DateTime getLastValidated() {
        return lastValidated;
    }

    public DateTime getCancelledDate() {
        return cancelledDate;
    }

    public DateTime getValidUntil() {
        return validUntil;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public String getProvider() {
        return provider;
    }

    public static Purchase create(User user, GooglePurchase googlePurchase) {
        Purchase purchase = new Purchase();
        purchase.userId = user.getId();
        // The date is taken when the record is built on the device, in UTC, not read from the
        // Google purchase data.
        purchase.purchaseDate = DateTime.now(DateTimeZone.UTC);
        // The original purchase JSON is parsed into a HashMap, so the whole store payload travels
        // inside the record; the anonymous TypeToken subclass carries the generic type Gson needs
        // to build a HashMap of String to Object.
        purchase.providerData = new Gson().fromJson(googlePurchase.getOriginalPurchaseData(), new TypeToken<HashMap<String, Object>>() {
        }.getType());
        purchase.provider = PurchaseProvider.GooglePlayBilling.getValue();
        return purchase;
    }
}
