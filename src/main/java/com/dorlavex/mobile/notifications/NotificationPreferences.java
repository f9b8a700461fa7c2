/*
 * Declares an empty public class with no fields or methods.
 */
package com.dorlavex.mobile.notifications;

public class NotificationPreferences {
}
