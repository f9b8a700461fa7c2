package com.dorlavex.mobile.core;

import rx.functions.Action1;

/**
 * Shared Rx helpers.
 */
public class RxCore {

    /**
     * Accepts any value and does nothing with it.
     */
    public static final Action1<Object> NULL_ACTION_1 = value -> {
    };
}
