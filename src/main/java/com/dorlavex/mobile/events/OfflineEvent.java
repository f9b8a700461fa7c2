/*
 * Serializable event type that adds an id and a settable recovered flag.
 */
package com.dorlavex.mobile.events;

public interface OfflineEvent extends Event {

    public boolean isRecovered();

    public String getId();

    public void markRecovered();
}
