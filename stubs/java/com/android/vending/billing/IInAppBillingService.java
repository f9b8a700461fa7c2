/*
 * Declares the billing calls the app makes and an in-process Stub base; the Stub has no onTransact
 * dispatch and no proxy.
 */
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for Google Play's In-app Billing v3 interface IInAppBillingService, an AIDL file that
 * no registry serves, written by hand with the three calls the app makes. It carries no
 * cross-process proxy: {@link Stub#asInterface(IBinder)} gives the service only when the binder
 * lives in this process (for example {@link StandInBillingService}).
 */
public interface IInAppBillingService extends IInterface {

    /**
     * Details of the SKUs listed under "ITEM_ID_LIST" in skusBundle: "RESPONSE_CODE" and
     * "DETAILS_LIST" (a JSON string per SKU).
     */
    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle)
            throws RemoteException;

    /**
     * Starts buying a SKU: "RESPONSE_CODE" and, when the purchase can go ahead, "BUY_INTENT"
     * (a PendingIntent whose result carries "INAPP_PURCHASE_DATA" and "INAPP_DATA_SIGNATURE").
     */
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
            String developerPayload) throws RemoteException;

    /**
     * The items of the type that the user owns: "RESPONSE_CODE", "INAPP_PURCHASE_ITEM_LIST",
     * "INAPP_PURCHASE_DATA_LIST" and "INAPP_DATA_SIGNATURE_LIST".
     */
    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    /**
     * Base of an in-process billing service.
     */
    abstract class Stub extends Binder implements IInAppBillingService {

        private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The service behind the binder, or null when the binder is null or not an in-process
         * billing service.
         */
        public static IInAppBillingService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IInAppBillingService) {
                return (IInAppBillingService) local;
            }
            // A binder from another process gives null here, where the AIDL-generated Stub would
            // wrap it in a proxy.
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
