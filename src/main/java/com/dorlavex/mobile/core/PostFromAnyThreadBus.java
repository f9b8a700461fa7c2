/*
 * An Otto Bus that moves off-main-thread posts onto the main looper's Handler. Subscribers
 * therefore always run on the main thread, whatever thread posted.
 */
package com.dorlavex.mobile.core;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * A bus that may be posted to from any thread. Events posted off the main thread are handed to
 * the main looper, so subscribers always run on the main thread.
 */
public class PostFromAnyThreadBus extends Bus {

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public PostFromAnyThreadBus() {
        super();
    }

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            // super.post inside the lambda calls the parent Bus, not this override, so there is no
            // second thread check. Delivery happens later, after the caller has moved on.
            mainThread.post(() -> super.post(event));
        }
    }
}
