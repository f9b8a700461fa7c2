/*
 * Lists the store items the app can sell, pairing each store id string with the Google item kind,
 * one-time product or subscription, that the purchase call needs.
 */
package com.dorlavex.mobile.billing;

import com.dorlavex.mobile.billing.google.GoogleSkuType;

public enum AvailablePurchaseSkus {
    MIGRATION_OFFER("dorlavex.migration.year.fee", GoogleSkuType.Product),
    OLD_SUPPORT_SUBSCRIPTION("monthly.support.subscription", GoogleSkuType.Product),
    MIGRATION_OFFER_SUB("dorlavex.migration.year.fee.subscription", GoogleSkuType.Subscription),
    MONTHLY_SUBSCRIPTION("monthly.premium.subscription", GoogleSkuType.Subscription),
    MONTHLY_SUBSCRIPTION_V2("monthly.premium.subscription", GoogleSkuType.Subscription),
    YEARLY_SUBSCRIPTION("yearly.premium.subscription", GoogleSkuType.Subscription),
    YEARLY_SUBSCRIPTION_V2("yearly.premium.subscription.v2", GoogleSkuType.Subscription);

    /**
     * PurchaseService.initiatePurchase sends sku to the store and passes skuType with it, so both
     * values must match how the item is set up in the store.
     */
    private final String sku;
    private final GoogleSkuType skuType;

    AvailablePurchaseSkus(String sku, GoogleSkuType skuType) {
        this.sku = sku;
        this.skuType = skuType;
    }

    public String getSku() {
        return sku;
    }

    public GoogleSkuType getSkuType() {
        return skuType;
    }
}
