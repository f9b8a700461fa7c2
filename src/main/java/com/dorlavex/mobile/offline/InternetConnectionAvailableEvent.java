package com.dorlavex.mobile.offline;

/**
 * Posted by Connectivity when the device goes from offline to online. Carries no data.
 */
public class InternetConnectionAvailableEvent {
}
