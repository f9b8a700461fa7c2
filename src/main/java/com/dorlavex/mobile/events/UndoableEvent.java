/*
 * An event that can return another event built from its own data.
 */
package com.dorlavex.mobile.events;

public interface UndoableEvent extends Event{

    public Event getUndoEvent();

}
