/*
 * Adapts the Custom Tabs service connection to a ServiceConnectionCallback. A connect passes the
 * CustomTabsClient on, and a disconnect is forwarded without arguments. The callback is held only
 * weakly, so once it has been garbage-collected both events are silently dropped.
 */
package com.dorlavex.mobile.stream.customtabs.google;

import android.content.ComponentName;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsServiceConnection;

import java.lang.ref.WeakReference;

public class ServiceConnection extends CustomTabsServiceConnection {
	/**
	 * Weak so this connection does not keep the callback reachable; callers must hold their own
	 * strong reference to it.
	 */
	private WeakReference<ServiceConnectionCallback> mConnectionCallback;

	public ServiceConnection(ServiceConnectionCallback connectionCallback) {
		mConnectionCallback = new WeakReference<>(connectionCallback);
	}

	@Override
	public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
		ServiceConnectionCallback connectionCallback = mConnectionCallback.get();
		if (connectionCallback != null) connectionCallback.onServiceConnected(customTabsClient);
	}

	@Override
	public void onServiceDisconnected(ComponentName componentName) {
		ServiceConnectionCallback connectionCallback = mConnectionCallback.get();
		if (connectionCallback != null) connectionCallback.onServiceDisconnected();
	}
}
