/*
 * Records Google Play purchases on the server for the signed-in user and starts new purchases.
 * syncPurchases uploads each store purchase whose SKU is not yet flagged in SharedPreferences and
 * sets the flag once the server replies. The bus handler on uploads a single purchase as soon as
 * it completes, and initiatePurchase posts a tracking event and hands the SKU to the Google
 * billing binder. Each flow starts from activeTokenProvider or googleBillingBinder and routes
 * errors to RxExceptionHandler. All injected fields must be set before any method is called.
 */
package com.dorlavex.mobile.billing;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Pair;

import com.dorlavex.domain.User;
import com.dorlavex.mobile.billing.google.GoogleBillingBinder;
import com.dorlavex.mobile.billing.google.GooglePurchase;
import com.dorlavex.mobile.billing.google.Payments;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.tracking.TrackingEvent;
import com.dorlavex.mobile.user.ActiveToken;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.dorlavex.mobile.util.Ln;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@Singleton
public class PurchaseService {
    @Inject
    PurchaseRepository purchaseRepository;

    @Inject
    ActiveTokenProvider activeTokenProvider;

    @Inject
    GoogleBillingBinder googleBillingBinder;

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    Bus bus;

    /**
     * Looks up the active token first so the profile request uses the signed-in user's id.
     */
    public Observable<PurchaseProfile> getPurchases() {
        return activeTokenProvider.activeToken()
                .flatMap(new Func1<ActiveToken, Observable<PurchaseProfile>>() {
                    @Override
                    public Observable<PurchaseProfile> call(ActiveToken activeToken) {
                        return purchaseRepository.getPurchasesProfile(activeToken.user.getId());
                    }
                });
    }

    public void syncPurchases() {
        // subscribeOn makes the token lookup start on the io scheduler instead of the calling
        // thread.
        activeTokenProvider.activeToken().subscribeOn(Schedulers.io())
                .flatMap(new Func1<ActiveToken, Observable<Payments>>() {
                    @Override
                    public Observable<Payments> call(ActiveToken activeToken) {
                        return googleBillingBinder.payments();
                    }
                })
                .flatMap(new Func1<Payments, Observable<GooglePurchase>>() {
                    @Override
                    public Observable<GooglePurchase> call(Payments payments) {
                        return payments.getPurchasesAll();
                    }
                })
                .filter(new Func1<GooglePurchase, Boolean>() {
                    @Override
                    public Boolean call(GooglePurchase googlePurchase) {
                        // Drops purchases whose SKU already has the synced flag; the flag is per
                        // SKU, so once one purchase of a SKU is flagged, any other purchase with
                        // that SKU is skipped as well.
                        return isNotSynced(googlePurchase);
                    }
                })
                .flatMap(new Func1<GooglePurchase, Observable<Pair<GooglePurchase, User>>>() {
                    @Override
                    public Observable<Pair<GooglePurchase, User>> call(final GooglePurchase googlePurchase) {
                        // The token is looked up again for each purchase to pair it with a User,
                        // which the next step needs both for Purchase.create and for the user id
                        // in the upload path.
                        return activeTokenProvider.activeToken()
                                .map(new Func1<ActiveToken, Pair<GooglePurchase, User>>() {
                                    @Override
                                    public Pair<GooglePurchase, User> call(ActiveToken activeToken) {
                                        return Pair.create(googlePurchase, activeToken.user);
                                    }
                                });
                    }
                })
                .flatMap(new Func1<Pair<GooglePurchase, User>, Observable<Purchase>>() {
                    @Override
                    public Observable<Purchase> call(Pair<GooglePurchase, User> pair) {
                        GooglePurchase googlePurchase = pair.first;
                        User user = pair.second;

                        Purchase purchase = Purchase.create(user, googlePurchase);
                        return purchaseRepository.addPurchase(user.getId(), purchase);
                    }
                })
                .doOnNext(new Action1<Purchase>() {
                    @Override
                    public void call(Purchase syncedPurchase) {
                        // The flag is set only after the server returns the stored purchase, so a
                        // failed upload leaves the SKU unflagged and it is tried again on the next
                        // sync; the key uses the SKU from the server's reply, not from the Google
                        // purchase.
                        markSynced(syncedPurchase);
                    }
                })
                .subscribe(new Action1<Purchase>() {
                               @Override
                               public void call(Purchase syncedPurchase) {
                                    Ln.d("Item synced %s %s", syncedPurchase.getId(), syncedPurchase.getSku());
                               }
                           },
                        RxExceptionHandler.exceptionHandler()
                );
    }

    private void markSynced(Purchase purchase) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following isNotSynced check already sees the flag.
        sharedPreferences.edit().putBoolean(getPurchaseSyncedKey(purchase.getSku()), true).apply();
    }

    private String getPurchaseSyncedKey(String sku) {
        // Example: SKU yearly.premium.subscription gives the key
        // purchases:purchase-synced:yearly.premium.subscription.
        return "purchases:purchase-synced:" + sku;
    }

    private Boolean isNotSynced(GooglePurchase googlePurchase) {
        // A missing key reads as false, so a SKU never seen before counts as not synced.
        return false == sharedPreferences.getBoolean(
                getPurchaseSyncedKey(googlePurchase.getSku()),
                false
        );
    }

    /**
     * Unlike syncPurchases, this path neither checks nor sets the synced flag.
     */
    @Subscribe
    public void on(PurchaseCompletedEvent purchaseCompletedEvent) {
        final GooglePurchase googlePurchase = purchaseCompletedEvent.googlePurchase;

        activeTokenProvider.activeToken()
                .flatMap(new Func1<ActiveToken, Observable<Purchase>>() {
                    @Override
                    public Observable<Purchase> call(ActiveToken activeToken) {
                        Purchase purchase = Purchase.create(activeToken.user, googlePurchase);
                        return purchaseRepository.addPurchase(activeToken.user.getId(), purchase);
                    }
                })
                .subscribe(new Action1<Purchase>() {
                               @Override
                               public void call(Purchase purchase) {
                                   Ln.i("Purchase recorded in the database for %s", purchase.getSku());
                               }
                           },
                        RxExceptionHandler.exceptionHandler()
                );
    }

    public void initiatePurchase(final Activity activity, final AvailablePurchaseSkus skuToPurchase) {
        // A null activity returns before any tracking event is posted or any billing call is made.
        if (null == activity) {
            return;
        }
        final String sku = skuToPurchase.getSku();

        // The tracking event is posted before the billing binder is reached, so it is recorded
        // even if the purchase flow fails afterwards.
        bus.post(TrackingEvent.create("PurchaseInitiated")
                        .setCategory(TrackingEvent.Category.BILLING)
                        .put("SKU", sku)
                        .build()
        );

        googleBillingBinder.payments()
                .subscribe(
                        new Action1<Payments>() {
                            @Override
                            public void call(Payments payments) {
                                // The SKU type from the enum entry is passed along so Payments
                                // receives both the store id and whether it is a product or a
                                // subscription.
                                payments.purchaseSkuItem(activity, sku, skuToPurchase.getSkuType());
                            }
                        },
                        RxExceptionHandler.exceptionHandler()
                );
    }
}
