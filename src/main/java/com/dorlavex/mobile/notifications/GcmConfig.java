/*
 * Declares an empty class that has no fields, constructors or methods.
 */
package com.dorlavex.mobile.notifications;

public class GcmConfig {
}
