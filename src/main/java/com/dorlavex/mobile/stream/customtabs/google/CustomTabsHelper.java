/*
 * Picks the browser package for Custom Tabs by listing every app that can view a web URL and
 * letting CustomTabsClient choose among them. It also adds the keep-alive extra naming this app's
 * KeepAliveService.
 */
package com.dorlavex.mobile.stream.customtabs.google;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.customtabs.CustomTabsClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the browser to open Custom Tabs in, and marks a Custom Tabs intent so the browser keeps
 * this app alive while the tab is open.
 */
public class CustomTabsHelper {

	private static final String EXTRA_CUSTOM_TABS_KEEP_ALIVE = "android.support.customtabs.extra.KEEP_ALIVE";

	private CustomTabsHelper() {
	}

	/**
	 * The package of the browser to use: the default browser when it offers the Custom Tabs
	 * service, else the first other browser that does. Null when none does.
	 */
	public static String getPackageNameToUse(Context context) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
		List<String> browserPackages = new ArrayList<>();
		// Flags 0 returns all matching activities, not just default ones, so every installed
		// browser is a candidate.
		for (ResolveInfo info : context.getPackageManager().queryIntentActivities(browserIntent, 0)) {
			browserPackages.add(info.activityInfo.packageName);
		}
		return CustomTabsClient.getPackageName(context, browserPackages);
	}

	/**
	 * Names KeepAliveService in the intent; the browser binds to it while the tab is shown.
	 */
	public static void addKeepAliveExtra(Context context, Intent intent) {
		// An explicit component, this app's package plus KeepAliveService's class, so the browser
		// binds to exactly that service.
		Intent keepAliveIntent = new Intent().setClassName(context.getPackageName(), KeepAliveService.class.getCanonicalName());
		intent.putExtra(EXTRA_CUSTOM_TABS_KEEP_ALIVE, keepAliveIntent);
	}
}
