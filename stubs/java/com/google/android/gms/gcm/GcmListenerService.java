/*
 * Only onMessageReceived exists here; the library's onDeletedMessages, onMessageSent and
 * onSendError callbacks are absent, and intents with any other action are dropped.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Google's play-services-gcm GcmListenerService, which no registry serves. There is
 * no push service here: a message is delivered by starting the service with an intent whose
 * action is {@link #ACTION_RECEIVE}, whose "from" extra names the sender and whose other extras
 * are the message data. {@link #onMessageReceived(String, Bundle)} then runs on a worker thread.
 */
public abstract class GcmListenerService extends Service {

    /** Action of an intent that carries a push message. */
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    private static final String TAG = "GcmListenerService";

    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    /**
     * Called on a worker thread for each delivered message.
     *
     * @param from the sender id or topic the message came from
     * @param data the message data
     */
    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        if (intent == null || !ACTION_RECEIVE.equals(intent.getAction())) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final Bundle data = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
        final String from = data.getString("from");
        data.remove("from");
        worker.execute(() -> {
            try {
                onMessageReceived(from, data);
            } catch (RuntimeException e) {
                Log.w(TAG, "Message handling failed", e);
            } finally {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }
}
