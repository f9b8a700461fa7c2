package com.dorlavex.mobile.stream.sharing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.crashlytics.android.Crashlytics;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.util.Ln;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Turns a sharing broadcast into a SharingInitiatedEvent on the bus.
 */
public class SharedEntriesReceiver extends BroadcastReceiver {

    @Inject Bus bus;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Injected here, not in the constructor: the system may create the receiver before the
        // application has built the object graph.
        Injector.inject(this);
        Ln.d("Sharing event received");
        // A missing data URI throws here and is only logged to Crashlytics. A missing entryId
        // query parameter posts a null id.
        try {
            String entryId = intent.getData().getQueryParameter("entryId");
            bus.post(new SharingInitiatedEvent(entryId));
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }
}
