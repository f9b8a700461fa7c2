/*
 * Carries no data, so subscribers can react only to its type.
 */
package com.dorlavex.mobile.events;

public class ApplicationCreatedEvent {

}
