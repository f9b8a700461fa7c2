/*
 * Hosts the settings screen: it sets the title, turns on the up button when an action bar exists,
 * and puts a new SettingsFragment into the toolbar layout's content container. Callers start it
 * with the intent from buildIntent.
 */
package com.dorlavex.mobile.preferences;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.dorlavex.mobile.R;
import com.dorlavex.mobile.ui.activities.DorlavexFragmentActivity;

public class SettingsActivity extends DorlavexFragmentActivity {

	/**
	 * @return an {@link Intent} for launching the {@link SettingsActivity}.
	 */
	public static Intent buildIntent(Context context) {
		return new Intent(context, SettingsActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getString(R.string.settings_title));

		ActionBar actionBar = getSupportActionBar();
		// getSupportActionBar() can return null, so up navigation is enabled only when one exists.
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		SettingsFragment settingsFragment = new SettingsFragment();
		// A fresh fragment replaces the container's content on every onCreate, including after
		// recreation.
		getFragmentManager().beginTransaction().replace(R.id.container_minus_toolbar, settingsFragment).commit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int getMainLayoutId() {
		// This layout must contain container_minus_toolbar, which onCreate fills.
		return R.layout.activity_with_toolbar_no_drawer;
	}

}
