package com.dorlavex.mobile.stream.customtabs.google;

import android.support.customtabs.CustomTabsClient;

/**
 * Receives connect and disconnect events from ServiceConnection only while something else still
 * holds a strong reference to the implementation.
 */
public interface ServiceConnectionCallback {
	/**
	 * Called when the service is connected.
	 *
	 * @param client a CustomTabsClient
	 */
	void onServiceConnected(CustomTabsClient client);

	/**
	 * Called when the service is disconnected.
	 */
	void onServiceDisconnected();
}
