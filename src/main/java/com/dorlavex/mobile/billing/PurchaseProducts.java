/*
 * Static checks of whether a store item or SKU string grants premium, made by scanning the
 * AvailablePurchaseSkus values.
 */
package com.dorlavex.mobile.billing;

import com.dorlavex.mobile.billing.google.GoogleSkuItem;

/**
 * Says which store items grant premium. Every item in {@link AvailablePurchaseSkus} does, except
 * the old support subscription, whose owners are offered the migration deal instead.
 */
public final class PurchaseProducts {

    private PurchaseProducts() {
    }

    public static boolean isActiveProduct(GoogleSkuItem skuItem) {
        // A null item is not active.
        return skuItem != null && isActiveSku(skuItem.getSku());
    }

    public static boolean isActiveSku(String sku) {
        for (AvailablePurchaseSkus availableSku : AvailablePurchaseSkus.values()) {
            // Linear scan of the enum values. equals is called on the known SKU, so a null
            // argument gives false.
            if (availableSku != AvailablePurchaseSkus.OLD_SUPPORT_SUBSCRIPTION && availableSku.getSku().equals(sku)) {
                return true;
            }
        }
        return false;
    }
}
