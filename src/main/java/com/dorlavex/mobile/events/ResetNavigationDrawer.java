package com.dorlavex.mobile.events;

/**
 * Navigation drawer must be completely reset.
 */
public class ResetNavigationDrawer {
}
