/*
 * Screen that hosts the payment deal fragment and closes after an active product is bought. The
 * store's purchase result arrives in onActivityResult and is handed to Payments, which posts
 * PurchaseCompletedEvent on success. The on handler then finishes the activity if PurchaseProducts
 * counts the SKU item as active.
 */
package com.dorlavex.mobile.billing.ui;

import android.content.Intent;
import android.os.Bundle;

import com.dorlavex.mobile.R;
import com.dorlavex.mobile.billing.PurchaseCompletedEvent;
import com.dorlavex.mobile.billing.PurchaseProducts;
import com.dorlavex.mobile.billing.google.GoogleBillingBinder;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.ui.activities.DorlavexFragmentActivity;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class PaymentDealActivity extends DorlavexFragmentActivity {

    @Inject GoogleBillingBinder googleBillingBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragmentWoHistory(R.id.container, new PaymentDealFragment());
    }

    /**
     * The store's purchase dialog answers this activity; its result goes on to the payments.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result can go on, because Payments returns early for other request codes or
        // missing data.
        googleBillingBinder.payments().subscribe(payments -> payments.onActivityResult(requestCode, resultCode, data, this),
                RxExceptionHandler.exceptionHandler());
    }

    @Subscribe
    public void on(PurchaseCompletedEvent event) {
        // Purchases of other products leave the screen open.
        if (PurchaseProducts.isActiveProduct(event.googleSkuItem)) {
            finish();
        }
    }

    @Override
    public int getMainLayoutId() {
        return R.layout.activity_container_only;
    }
}
