/*
 * Works out the premium flag from three booleans, one per source: purchase events on the bus,
 * owned items from the billing binder, and the server profile from PurchaseService. update ORs the
 * three and posts a change event only when the result flips. start registers on the bus, syncs
 * purchases, loads the profile and queries owned purchases. It runs on the main thread, and is
 * posted there when the constructor runs elsewhere. Async results are observed on the main thread
 * before they change state.
 */
package com.dorlavex.mobile.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dorlavex.mobile.billing.google.GoogleBillingBinder;
import com.dorlavex.mobile.billing.google.GooglePurchase;
import com.dorlavex.mobile.billing.ui.BuyPremiumActivity;
import com.dorlavex.mobile.billing.ui.PaymentDealActivity;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.login.ExternalSystemLogoutInitiatedEvent;
import com.dorlavex.mobile.user.ActiveTokenAvailableEvent;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The one premium check. Premium is off until one of three sources turns it on: a completed
 * purchase of an active product, an owned active product reported by the billing service, or the
 * server's purchases profile of the signed-in user. Each change is posted as a
 * {@link PremiumSubscriptionStatusChangeEvent}.
 * The state is kept in memory only and is changed on the main thread.
 */
@Singleton
public class PremiumSubscriptionFacade {

    private final Bus bus;
    private final PurchaseService purchaseService;
    private final GoogleBillingBinder googleBillingBinder;

    private boolean purchaseCompleted;
    private boolean activeProductOwned;
    private boolean profilePremium;
    /**
     * Never counts toward premium; it only picks which purchase screen opens.
     */
    private boolean oldSupportSubscriptionOwned;
    /**
     * Volatile so that a read from another thread sees the latest value update wrote.
     */
    private volatile boolean premiumEnabled;

    @Inject
    public PremiumSubscriptionFacade(Bus bus, PurchaseService purchaseService, GoogleBillingBinder googleBillingBinder) {
        this.bus = bus;
        this.purchaseService = purchaseService;
        this.googleBillingBinder = googleBillingBinder;

        // The bus takes registrations on the main thread only.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start();
        } else {
            // Until the posted start runs, the facade is not registered and premium stays false.
            new Handler(Looper.getMainLooper()).post(this::start);
        }
    }

    public boolean isPremiumEnabled() {
        return premiumEnabled;
    }

    /**
     * Opens the migration deal for owners of the old support subscription, else the premium offer.
     */
    public void startPremiumSubscriptionPurchaseActivity(Activity activity) {
        if (oldSupportSubscriptionOwned) {
            activity.startActivity(new Intent(activity, PaymentDealActivity.class));
        } else {
            activity.startActivity(BuyPremiumActivity.buildIntent(activity));
        }
    }

    @Subscribe
    public void on(PurchaseCompletedEvent event) {
        // Other items, such as the old support subscription, leave the flag as it is.
        // purchaseCompleted is never reset in this class, so once it is set, premium stays on for
        // the life of the process.
        if (PurchaseProducts.isActiveProduct(event.googleSkuItem)) {
            purchaseCompleted = true;
            update();
        }
    }

    /**
     * The server's profile belongs to the signed-out user: it no longer counts.
     */
    @Subscribe
    public void on(ExternalSystemLogoutInitiatedEvent event) {
        // Only the profile source is cleared; purchaseCompleted and activeProductOwned stay, so a
        // store purchase keeps premium on after logout.
        profilePremium = false;
        update();
    }

    /**
     * A signed-in user's token: that user's profile decides.
     */
    @Subscribe
    public void on(ActiveTokenAvailableEvent event) {
        loadProfile();
    }

    private void start() {
        bus.register(this);

        purchaseService.syncPurchases();

        loadProfile();

        // payments() emits one Payments or an error. The flatMap gathers all owned purchases into
        // one list, so onOwnedPurchases runs once with the full set. A bind failure goes to the
        // exception handler and leaves both owned flags unchanged.
        googleBillingBinder.payments()
                .flatMap(payments -> payments.getPurchasesAll().toList())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOwnedPurchases, RxExceptionHandler.exceptionHandler());
    }

    private void loadProfile() {
        purchaseService.getPurchases()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> {
                    // A null profile counts as not premium.
                    profilePremium = profile != null && profile.isPremium();
                    update();
                }, RxExceptionHandler.exceptionHandler());
    }

    private void onOwnedPurchases(List<GooglePurchase> purchases) {
        // Both flags are rebuilt from the list each time, so an empty list clears them.
        activeProductOwned = false;
        oldSupportSubscriptionOwned = false;
        for (GooglePurchase purchase : purchases) {
            activeProductOwned |= PurchaseProducts.isActiveSku(purchase.getSku());
            oldSupportSubscriptionOwned |= AvailablePurchaseSkus.OLD_SUPPORT_SUBSCRIPTION.getSku().equals(purchase.getSku());
        }
        update();
    }

    private void update() {
        // Example: with purchaseCompleted and activeProductOwned false and profilePremium true,
        // enabled is true. If premiumEnabled was false, it flips and one event with true is
        // posted; a second true posts nothing.
        boolean enabled = purchaseCompleted || activeProductOwned || profilePremium;
        if (enabled != premiumEnabled) {
            premiumEnabled = enabled;
            bus.post(new PremiumSubscriptionStatusChangeEvent(enabled));
        }
    }
}
