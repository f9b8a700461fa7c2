/*
 * Tracks online state for the app. isOnline asks ConnectivityManager on each call, and
 * connectivity broadcasts, received from construction on, post InternetConnectionAvailableEvent
 * only on a change from offline to online.
 */
package com.dorlavex.mobile.offline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Tells whether the device is online, and posts InternetConnectionAvailableEvent each time the
 * connection comes back.
 */
@Singleton
public class Connectivity extends BroadcastReceiver {

    private final ConnectivityManager connectivityManager;
    private final Bus bus;
    /**
     * Starts false, so the first broadcast that finds the device online posts the event.
     */
    private boolean wasOnline = false;

    /**
     * Listens to connectivity broadcasts from here on, with the given (application) context.
     */
    @Inject
    public Connectivity(Context context, ConnectivityManager connectivityManager, Bus bus) {
        this.connectivityManager = connectivityManager;
        this.bus = bus;
        // Registering in the constructor ties this receiver to that context for as long as it
        // lives; as a singleton, it registers once.
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public boolean isOnline() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network counts as offline, and so does one that is not yet connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Only a change from offline to online posts the event, so repeated broadcasts while online
     * start no second replay.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean online = isOnline();
        if (online && !wasOnline) {
            bus.post(new InternetConnectionAvailableEvent());
        }
        wasOnline = online;
    }
}
