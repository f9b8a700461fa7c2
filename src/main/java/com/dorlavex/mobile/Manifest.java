/*
 * Declares an empty permission holder with no permission constants.
 */
package com.dorlavex.mobile;

public final class Manifest {
    public static final class permission {
    }
}
