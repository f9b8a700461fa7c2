package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Google's play-services-iid InstanceIDListenerService, which no registry serves.
 * Starting the service with an intent whose action is {@link #ACTION_TOKEN_REFRESH} calls
 * {@link #onTokenRefresh()}, which does nothing unless a subclass overrides it.
 */
public class InstanceIDListenerService extends Service {

    /** Action of an intent that tells the app its tokens must be fetched again. */
    public static final String ACTION_TOKEN_REFRESH = "com.google.android.gms.iid.InstanceID";

    /**
     * Called when the tokens of this instance should be fetched again.
     */
    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_TOKEN_REFRESH.equals(intent.getAction())) {
            onTokenRefresh();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
