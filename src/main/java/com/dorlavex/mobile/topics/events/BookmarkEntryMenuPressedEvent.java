/*
 * An empty class with no fields or methods, so only its type carries meaning.
 */
package com.dorlavex.mobile.topics.events;

public class BookmarkEntryMenuPressedEvent {

}
