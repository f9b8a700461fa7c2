/*
 * Receives Custom Tabs browser callbacks and only writes each navigation event and extra callback,
 * with its bundle, to the debug log.
 */
package com.dorlavex.mobile.stream.customtabs;

import android.os.Bundle;
import android.support.customtabs.CustomTabsCallback;

import com.dorlavex.mobile.util.Ln;

public class DorlavexCustomTabsCallback extends CustomTabsCallback {
	@Override
	public void onNavigationEvent(int navigationEvent, Bundle extras) {
		Ln.d("onNavigationEvent %s %s", navigationEvent, extras);
	}

	@Override
	public void extraCallback(String callbackName, Bundle args) {
		Ln.d("extraCallback %s %s", callbackName, args);
	}
}
