package com.dorlavex.mobile.events;

/**
 * Indicates that an Unauthorized error has occurred.
 */
public class UnAuthorizedErrorEvent {
}
