/*
 * Turns every failed REST call into bus events and hands the same error back, so callers still see
 * the failure. A 401 response posts UnAuthorizedErrorEvent first, then NetworkErrorEvent like any
 * other failure.
 */
package com.dorlavex.mobile.core;

import com.dorlavex.mobile.events.NetworkErrorEvent;
import com.dorlavex.mobile.events.UnAuthorizedErrorEvent;
import com.squareup.otto.Bus;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Announces every failed REST call on the bus and hands the error on unchanged to the caller.
 */
public class RestErrorHandler implements ErrorHandler {

    private static final int HTTP_UNAUTHORIZED = 401;

    private final Bus bus;

    public RestErrorHandler(Bus bus) {
        this.bus = bus;
    }

    @Override
    public Throwable handleError(RetrofitError cause) {
        // Null when no HTTP response came back; then only NetworkErrorEvent is posted.
        Response response = cause.getResponse();
        if (response != null && response.getStatus() == HTTP_UNAUTHORIZED) {
            bus.post(new UnAuthorizedErrorEvent());
        }
        bus.post(new NetworkErrorEvent(cause, cause.getMessage()));
        return cause;
    }
}
