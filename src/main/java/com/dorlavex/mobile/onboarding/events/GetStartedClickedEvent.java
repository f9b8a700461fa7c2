/*
 * Empty event type with no fields; only its class carries meaning.
 */
package com.dorlavex.mobile.onboarding.events;

public class GetStartedClickedEvent {}
