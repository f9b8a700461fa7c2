/*
 * A type with no state, so instances differ only by their class.
 */
package com.dorlavex.mobile.topics.events;

public class InvitesEntryMenuPressedEvent {

}
