/*
 * Bus message pairing a finished Google purchase with the store item it bought; PurchaseService.on
 * handles it by uploading the purchase to the server.
 */
package com.dorlavex.mobile.billing;

import com.dorlavex.mobile.billing.google.GooglePurchase;
import com.dorlavex.mobile.billing.google.GoogleSkuItem;

public class PurchaseCompletedEvent {
    public final GooglePurchase googlePurchase;
    public final GoogleSkuItem googleSkuItem;

    public PurchaseCompletedEvent(GooglePurchase googlePurchase, GoogleSkuItem googleSkuItem) {
        this.googlePurchase = googlePurchase;
        this.googleSkuItem = googleSkuItem;
    }
}
