/*
 * An unchecked exception carrying a message or a wrapped cause; GoogleBillingBinder uses it to end
 * the payments stream with an error.
 */
package com.dorlavex.mobile.billing;

/**
 * Thrown when a store purchase cannot be started or its item cannot be found. Unchecked, so it can
 * be thrown from inside Rx functions.
 */
public class PurchaseFailedException extends RuntimeException {

    public PurchaseFailedException(String message) {
        super(message);
    }

    public PurchaseFailedException(Throwable cause) {
        super(cause);
    }
}
