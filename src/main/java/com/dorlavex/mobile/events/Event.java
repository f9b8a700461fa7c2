package com.dorlavex.mobile.events;

import java.io.Serializable;

/**
 * Marker interface for serializable events.
 */
public interface Event extends Serializable {
}
