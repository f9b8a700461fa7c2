/*
 * Wraps the billing service's bind and unbind in a BehaviorSubject. bind creates a subject and a
 * ServiceConnection, and the connected callback pushes a Payments into that subject. Every failure
 * goes through disconnect, which unbinds, clears both fields and errors the subject. payments()
 * and disconnect are synchronized on this object, so the two fields change together. Because a
 * BehaviorSubject replays its latest value, later calls get the same Payments until the connection
 * drops.
 */
package com.dorlavex.mobile.billing.google;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;
import com.dorlavex.mobile.billing.PurchaseFailedException;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Binds to the store's billing service and hands out a {@link Payments} over it. The first call
 * binds; later calls share the connection. A failed or lost connection is bound again on the next
 * call.
 */
@Singleton
public class GoogleBillingBinder {

    private static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    private static final String BILLING_PACKAGE = "com.android.vending";

    private final Context context;
    private final Bus bus;
    private final ActiveTokenProvider activeTokenProvider;

    /**
     * Null means there is no live connection, and payments() binds again.
     */
    private BehaviorSubject<Payments> paymentsSubject;
    private ServiceConnection connection;

    @Inject
    public GoogleBillingBinder(Context context, Bus bus, ActiveTokenProvider activeTokenProvider) {
        this.context = context;
        this.bus = bus;
        this.activeTokenProvider = activeTokenProvider;
    }

    /**
     * Emits the payments of the bound service once, or an error when the service cannot be bound.
     */
    public synchronized Observable<Payments> payments() {
        if (paymentsSubject == null) {
            bind();
        }
        // take(1) completes each caller after one Payments, so a later reconnect is not pushed to
        // earlier subscribers. If the subject already failed, the subscriber gets that error.
        return paymentsSubject.take(1);
    }

    private void bind() {
        // Kept as a local so the callbacks end their own subject even after a newer bind has
        // replaced the field.
        final BehaviorSubject<Payments> subject = BehaviorSubject.create();
        paymentsSubject = subject;
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                IInAppBillingService service = IInAppBillingService.Stub.asInterface(binder);
                if (service == null) {
                    // A null service is handled like a failed bind.
                    disconnect(this, subject, new PurchaseFailedException("The billing service gave no binder"));
                    return;
                }
                // Each connect builds a new Payments, and the subject keeps the latest one for
                // later subscribers.
                subject.onNext(new Payments(service, bus, activeTokenProvider));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                disconnect(this, subject, new PurchaseFailedException("The billing service disconnected"));
            }
        };

        Intent intent = new Intent(BIND_ACTION).setPackage(BILLING_PACKAGE);
        boolean bound;
        try {
            // A false return and a SecurityException both end in disconnect with an error.
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            disconnect(connection, subject, new PurchaseFailedException(e));
            return;
        }
        if (!bound) {
            disconnect(connection, subject, new PurchaseFailedException("The billing service is not available"));
        }
    }

    /**
     * Drops the connection, so the next call binds again, and ends the subject with the error.
     */
    private synchronized void disconnect(ServiceConnection serviceConnection, BehaviorSubject<Payments> subject, Throwable error) {
        // Only the current connection clears the fields. A late callback from an older connection
        // just errors its own subject and leaves the newer binding alone.
        if (connection == serviceConnection) {
            try {
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException e) {
                // Not bound
            }
            connection = null;
            paymentsSubject = null;
        }
        // Outside the if, so the given subject always receives the error.
        subject.onError(error);
    }
}
