/*
 * Wraps the in-app billing service to list owned purchases, look up SKU details and run the buy
 * flow. RxJava runs the service calls on the io scheduler and the UI work on the main thread.
 * purchaseSkuItem fetches a buy intent and starts it with request code 9978; the hosting activity
 * must forward its result to onActivityResult. onActivityResult parses the returned purchase,
 * resolves its SKU item and posts tracking and PurchaseCompletedEvent on the bus. getSkuItem and
 * getPurchases are the shared building blocks, and every call sends the same API version and a
 * fixed package name.
 */
package com.dorlavex.mobile.billing.google;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v7.app.AlertDialog;

import com.android.vending.billing.IInAppBillingService;
import com.dorlavex.domain.User;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.billing.PurchaseCompletedEvent;
import com.dorlavex.mobile.billing.PurchaseFailedException;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.tracking.TrackingEvent;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.dorlavex.mobile.util.Ln;
import com.dorlavex.mobile.util.Warns;
import com.github.kevinsawicki.wishlist.Toaster;
import com.google.common.base.Strings;
import com.google.common.collect.Sets;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.Set;

import org.javatuples.Pair;
import org.joda.time.Instant;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Payments {

    /**
     * Receives the tracking events and PurchaseCompletedEvent; the purchase activities subscribe
     * to the latter.
     */
    private final Bus bus;
    /**
     * Supplies the active token whose user goes into the developer payload.
     */
    private final ActiveTokenProvider activeTokenProvider;
    private final IInAppBillingService billingService;

    public Payments(IInAppBillingService billingService, Bus bus, ActiveTokenProvider activeTokenProvider) {
        this.billingService = billingService;
        this.activeTokenProvider = activeTokenProvider;
        this.bus = bus;
    }

    /**
     * Sent as the API version on every billing call in this class, so changing it changes all of
     * them at once.
     */
    private static final int CURRENT_API_VERSION = 3;

    /**
     * Gets the list of purchases of the given type.
     */
    public Observable<GooglePurchase> getPurchases(GoogleSkuType skuType) {
        // The service call happens inside map on the io scheduler, so it runs only when subscribed
        // and off the caller's thread. The resulting set is then flattened into one emission per
        // purchase.
        return Observable.just(billingService)
                .subscribeOn(Schedulers.io())
                .map(billingService -> {
                    try {
                        Bundle ownedItems = billingService.getPurchases(Payments.CURRENT_API_VERSION, "com.dorlavex.mobile", skuType.getValue(), null);

                        // Any non-zero code fails the stream; 0 is the only success value accepted
                        // here.
                        int response = ownedItems.getInt("RESPONSE_CODE");
                        if (response != 0) {
                            throw new RuntimeException("Response code wasn't successful. Code: " + response);
                        }

                        // A set collapses duplicate entries, since two purchases are equal when
                        // both SKU and token match.
                        Set<GooglePurchase> purchases = Sets.newHashSet();
                        ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                        ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");

                        // If either list is missing or empty, the empty set is returned and the
                        // observable completes without items.
                        if ((purchaseDataList == null) || (purchaseDataList.isEmpty()) || (signatureList == null) || (signatureList.isEmpty())) {
                            return purchases;
                        }

                        // The i-th data string is paired with the i-th signature, so both lists
                        // must be in the same order.
                        for (int i = 0; i < purchaseDataList.size(); i++) {
                            purchases.add(GooglePurchase.from(purchaseDataList.get(i), signatureList.get(i)));
                        }
                        return purchases;
                    } catch (Exception e) {
                        // Service, parsing and response-code failures all reach subscribers as a
                        // RuntimeException error.
                        throw new RuntimeException(e);
                    }
                })
                .flatMap(Observable::from)
                ;
    }

    /**
     * Builds sku::userId::millis. For example, SKU monthly for user 42 at millisecond 1000 gives
     * monthly::42::1000; the time part makes each attempt's payload differ.
     */
    private String generateDeveloperPayload(GoogleSkuItem skuItem, User user) {
        return skuItem.getSku() + "::" + user.getId() + "::" + Instant.now().getMillis();
    }

    /**
     * Starts the purchase flow for an item.
     */
    public void purchaseSkuItem(final Activity activity, final String sku, GoogleSkuType skuType) {

        // Track that purchase is initiated
        bus.post(TrackingEvent.create("PurchaseInitiated")
                .setCategory(TrackingEvent.Category.BILLING)
                .put("SKU", sku)
                .build());

        // zip waits for both the SKU details and the active token, then pairs the SKU item with
        // that token's user. The PurchaseInitiated event above is posted before either of them
        // arrives.
        Observable.zip(
                getSkuItem(sku, skuType),
                activeTokenProvider.activeToken(),
                (skuItem, activeToken) -> Pair.with(skuItem, activeToken.user)
        )
                .doOnNext(skuItemPair ->
                        // Track that the purchase process is started, i.e. the user has been prompted for a purchase
                        bus.post(TrackingEvent.create("PurchaseStarted")
                                .setCategory(TrackingEvent.Category.BILLING)
                                .put("SKU", skuItemPair.getValue0().getSku())
                                .build())
                ).map(skuItemPair -> {
                    GoogleSkuItem skuItem = skuItemPair.getValue0();
                    String developerPayload = generateDeveloperPayload(skuItem, skuItemPair.getValue1());

                    Bundle buyIntentBundle;
                    try {
                        // Service failures are rethrown as PurchaseFailedException so they end in
                        // the error handler below.
                        buyIntentBundle = billingService.getBuyIntent(Payments.CURRENT_API_VERSION, "com.dorlavex.mobile", skuItem.getSku(), skuItem.getType(), developerPayload);
                    } catch (Exception e) {
                        throw new PurchaseFailedException(e);
                    }

                    PendingIntent buyIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                    int response = buyIntentBundle.getInt("RESPONSE_CODE");
                    // A missing intent counts as failure whatever the response code is; the code
                    // only goes into the message.
                    if (buyIntent == null) {
                        throw new PurchaseFailedException("Could not retrieve payment info. Code: " + response);
                    }
                    return buyIntent;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buyIntent -> {
                    // Runs on the main thread because of the observeOn above. 9978 is the request
                    // code that onActivityResult checks, so the two values must stay equal.
                    try {
                        // Trigger the purchase activity flow
                        activity.startIntentSenderForResult(buyIntent.getIntentSender(), 9978, new Intent(), 0, 0, 0);
                    } catch (IntentSender.SendIntentException e) {
                        throw new RuntimeException(e);
                    }
                }, e -> {
                    // Every failure in this chain ends here. It is logged, tracked with its
                    // message and shown as a toast; the caller gets no error back.
                    Warns.w(e);
                    bus.post(TrackingEvent.create("PurchaseInitialisationFailed")
                            .setCategory(TrackingEvent.Category.BILLING)
                            .put("SKU", sku)
                            .put("Message", e.getMessage())
                            .setInteractive(false)
                            .build());
                    Toaster.showLong(activity, R.string.toast_purchase_initialisation_failed);
                });
    }

    /**
     * Handle the result of purchase flow.
     */
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data, final Activity activity) {
        // Results with other request codes belong to other flows and are ignored.
        if (requestCode != 9978) {
            return;
        }
        if (data == null) {
            return;
        }

        // Missing extras become 0 or empty strings, so the log line and the parsing below never
        // receive null.
        int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
        String purchaseData = Strings.nullToEmpty(data.getStringExtra("INAPP_PURCHASE_DATA"));
        String dataSignature = Strings.nullToEmpty(data.getStringExtra("INAPP_DATA_SIGNATURE"));
        Ln.i("In app purchase data %s %s %s", responseCode, purchaseData, dataSignature);

        // Only a successful purchase flow returns purchase data that can be parsed
        if (resultCode != Activity.RESULT_OK) {
            // A cancelled or failed flow stops here after logging, so nothing is tracked or
            // posted.
            return;
        }

        final GooglePurchase purchase = GooglePurchase.from(purchaseData, dataSignature);
        if (purchase == null) {
            Warns.w("Purchase data could not be parsed");
            return;
        }

        // The returned data doesn't carry the SKU type, so the one-argument lookup is used. On the
        // main thread, tracking is posted first, then PurchaseCompletedEvent, then the thank-you
        // dialog is shown. Lookup errors go to RxExceptionHandler.
        getSkuItem(purchase.getSku())
                .map(skuItem -> Pair.with(skuItem, purchaseData))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(skuItemPair -> {
                    final GoogleSkuItem skuItem = skuItemPair.getValue0();

                    // Track that purchase is finished
                    bus.post(TrackingEvent.create("PurchaseCompleted")
                            .setCategory(TrackingEvent.Category.BILLING)
                            .setType(TrackingEvent.Type.PAYMENTS)
                            .setSkuItem(skuItem)
                            .setInteractive(false)
                            .build());

                    // Publish completed purchase event
                    bus.post(new PurchaseCompletedEvent(purchase, skuItem));

                    showAfterPurchaseMessage(activity);

                    Ln.i("You have bought the %s.", skuItem.getSku());

                }, RxExceptionHandler.exceptionHandler());
    }

    /**
     * Get the SkuItem object, aka the product/subscription in question.
     */
    public Observable<GoogleSkuItem> getSkuItem(String sku) {
        // We don't know if it's a product or a subscription, so we query the api twice and return the first.
        return Observable.merge(
                getSkuItem(sku, GoogleSkuType.Product)
                        .doOnError(RxExceptionHandler.exceptionHandler())
                        .onExceptionResumeNext(Observable.empty()),
                getSkuItem(sku, GoogleSkuType.Subscription)
                        .doOnError(RxExceptionHandler.exceptionHandler())
                        .onExceptionResumeNext(Observable.empty())
        ).first();
    }

    /**
     * Queries the Google API for the SkuItem object.
     */
    public Observable<GoogleSkuItem> getSkuItem(String sku, GoogleSkuType skuType) {
        // The request bundle is built when this method is called, not when it is subscribed, and
        // it asks for this one SKU only.
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(sku);
        Bundle skuDetails = new Bundle();
        skuDetails.putStringArrayList("ITEM_ID_LIST", skuList);

        return Observable.just(billingService)
                .subscribeOn(Schedulers.io())
                .flatMap(service -> {
                    Bundle querySkus;
                    try {
                        // Remote failures become PurchaseFailedException on the io thread.
                        querySkus = service.getSkuDetails(CURRENT_API_VERSION, "com.dorlavex.mobile", skuType.getValue(), skuDetails);
                    } catch (RemoteException e) {
                        throw new PurchaseFailedException(e);
                    }
                    ArrayList<String> detailsList = querySkus.getStringArrayList("DETAILS_LIST");
                    // A reply without DETAILS_LIST is an error rather than an empty result.
                    if (detailsList == null) {
                        throw new RuntimeException("getSkuDetails didn't return a DETAILS_LIST");
                    }
                    // Each entry is parsed, and the first whose SKU equals the requested one is
                    // emitted on its own. A parse failure in an earlier entry aborts the whole
                    // lookup.
                    for (String detailsStr : detailsList) {
                        try {
                            GoogleSkuItem skuItem = GoogleSkuItem.createFromJson(detailsStr);
                            if (skuItem.getSku().equals(sku)) {
                                return Observable.just(skuItem);
                            }
                        } catch (Exception e) {
                            throw new PurchaseFailedException(e);
                        }
                    }
                    // No match means the SKU isn't offered under this type; the message shows the
                    // list, for example Could not find SKU [monthly]. getSkuItem(sku) relies on
                    // this error being turned into an empty stream for the wrong type.
                    throw new PurchaseFailedException("Could not find SKU " + skuList);
                });
    }

    /**
     * Needs an Activity-backed context to show a dialog, which is why onActivityResult passes its
     * activity.
     */
    private static void showAfterPurchaseMessage(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_premium_thanks_title)
                .setMessage(R.string.dialog_premium_thanks_message)
                .setPositiveButton(R.string.dialog_btn_got_it, (dialogInterface, i) -> dialogInterface.dismiss())
                .show();
    }


    /**
     * Unlike getSkuItem(sku), this keeps every purchase of both types. An Exception from one type
     * is reported and replaced by an empty stream, so the other type's purchases still arrive.
     */
    public Observable<GooglePurchase> getPurchasesAll() {
        return Observable.merge(
                getPurchases(GoogleSkuType.Product)
                        .doOnError(RxExceptionHandler.exceptionHandler())
                        .onExceptionResumeNext(Observable.empty()),
                getPurchases(GoogleSkuType.Subscription)
                        .doOnError(RxExceptionHandler.exceptionHandler())
                        .onExceptionResumeNext(Observable.empty())
        );
    }

}
