/*
 * Answers billing calls from one static list of owned items, shared by all binders and locked on
 * itself, which only addOwnedPurchase fills.
 */
package com.android.vending.billing;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the Google Play billing service, which does not exist here. It answers unpaid:
 * the user owns nothing, and every purchase flow ends as cancelled by the user. SKU details are
 * given for every requested SKU, with the SKU as title and no price, since there is no store
 * catalogue. Only a test's own call to {@link #addOwnedPurchase(String, String, String)} makes
 * the user own an item.
 *
 * <p>Bind through {@link #onBind(Intent)} or take a binder from {@link #newBinder()}.
 */
public class StandInBillingService extends Service {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_DEVELOPER_ERROR = 5;
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;

    private static final String TYPE_INAPP = "inapp";
    private static final String TYPE_SUBS = "subs";

    /** Owned items: package name, type, sku, purchase data JSON, signature. */
    private static final List<String[]> OWNED = new ArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        return newBinder();
    }

    /**
     * A new binder of the stand-in service, for IInAppBillingService.Stub.asInterface.
     */
    public static IBinder newBinder() {
        return new BillingBinder();
    }

    /**
     * For tests only: makes the user own the SKU of the type ("inapp" or "subs") in the package.
     */
    public static void addOwnedPurchase(String packageName, String type, String sku) {
        try {
            JSONObject data = new JSONObject()
                    .put("packageName", packageName)
                    .put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("developerPayload", "")
                    .put("purchaseToken", UUID.randomUUID().toString())
                    .put("autoRenewing", TYPE_SUBS.equals(type));
            String json = data.toString();
            synchronized (OWNED) {
                OWNED.add(new String[]{packageName, type, sku, json, digest(json)});
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * For tests only: the user owns nothing again.
     */
    public static void clearOwnedPurchases() {
        synchronized (OWNED) {
            OWNED.clear();
        }
    }

    /**
     * Stands in for a signature, which needs the store's key: a digest of the purchase data.
     */
    private static String digest(String data) {
        try {
            // A Base64 SHA-256 digest, not an RSA signature from the Play key, so checking it with
            // the app's public key fails.
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isType(String type) {
        return TYPE_INAPP.equals(type) || TYPE_SUBS.equals(type);
    }

    private static Bundle response(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }

    private static class BillingBinder extends IInAppBillingService.Stub {

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            ArrayList<String> skus = skusBundle != null ? skusBundle.getStringArrayList("ITEM_ID_LIST") : null;
            if (!isType(type) || skus == null) {
                return response(BILLING_RESPONSE_RESULT_DEVELOPER_ERROR);
            }
            ArrayList<String> details = new ArrayList<>();
            for (String sku : skus) {
                try {
                    details.add(new JSONObject()
                            .put("productId", sku)
                            .put("type", type)
                            .put("price", "0.00 USD")
                            .put("price_amount_micros", 0L)
                            .put("price_currency_code", "USD")
                            .put("title", sku)
                            .put("description", sku)
                            .toString());
                } catch (JSONException e) {
                    return response(BILLING_RESPONSE_RESULT_DEVELOPER_ERROR);
                }
            }
            Bundle bundle = response(BILLING_RESPONSE_RESULT_OK);
            bundle.putStringArrayList("DETAILS_LIST", details);
            return bundle;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                String developerPayload) {
            if (!isType(type) || sku == null) {
                return response(BILLING_RESPONSE_RESULT_DEVELOPER_ERROR);
            }
            synchronized (OWNED) {
                for (String[] owned : OWNED) {
                    if (owned[0].equals(packageName) && owned[2].equals(sku)) {
                        return response(BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED);
                    }
                }
            }
            // Unless the package already owns the SKU under any type, the answer is always
            // USER_CANCELED with no BUY_INTENT, where Play would give OK and a buy intent.
            return response(BILLING_RESPONSE_RESULT_USER_CANCELED);
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            if (!isType(type)) {
                return response(BILLING_RESPONSE_RESULT_DEVELOPER_ERROR);
            }
            ArrayList<String> items = new ArrayList<>();
            ArrayList<String> data = new ArrayList<>();
            ArrayList<String> signatures = new ArrayList<>();
            synchronized (OWNED) {
                for (String[] owned : OWNED) {
                    if (owned[0].equals(packageName) && owned[1].equals(type)) {
                        items.add(owned[2]);
                        data.add(owned[3]);
                        signatures.add(owned[4]);
                    }
                }
            }
            // All matches come in one bundle with no INAPP_CONTINUATION_TOKEN; continuationToken
            // and apiVersion are ignored.
            Bundle bundle = response(BILLING_RESPONSE_RESULT_OK);
            bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
            bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
            return bundle;
        }
    }
}
