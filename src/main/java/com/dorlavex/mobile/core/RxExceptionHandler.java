/*
 * Rx error action that passes each error to Warns.w and does nothing else. Injected users get the
 * graph's singleton, while exceptionHandler() gives a separate static instance for code outside
 * injection; the two behave alike because the class holds no state.
 */
package com.dorlavex.mobile.core;

import com.dorlavex.mobile.util.Warns;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.functions.Action1;

/**
 * Error action for Rx subscriptions: the error is logged and reported, never rethrown.
 */
@Singleton
public class RxExceptionHandler implements Action1<Throwable> {

    private static final RxExceptionHandler INSTANCE = new RxExceptionHandler();

    @Inject
    public RxExceptionHandler() {
    }

    /**
     * For code that has no injected handler.
     */
    public static Action1<Throwable> exceptionHandler() {
        return INSTANCE;
    }

    public Action1<Throwable> getHandler() {
        return this;
    }

    @Override
    public void call(Throwable throwable) {
        Warns.w(throwable);
    }
}
