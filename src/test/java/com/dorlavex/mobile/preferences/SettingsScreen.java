/*
 * Opens SettingsActivity with the intent it builds for itself. Preferences are found by their
 * string-resource keys. tap clicks the list row bound to a preference, as a finger would, so the
 * preference's own click handling runs. The constructor and every tap idle the main looper, so
 * posted changes are done when they return.
 */
package com.dorlavex.mobile.preferences;

import android.preference.Preference;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dorlavex.mobile.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The settings screen as the drawer opens it, and taps on its rows.
 */
public final class SettingsScreen {

    public final ActivityController<SettingsActivity> controller;
    public final SettingsActivity activity;

    /**
     * Idling here lets the fragment attach before fragment() is first called.
     */
    public SettingsScreen() {
        controller = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.buildIntent(RuntimeEnvironment.getApplication())).setup();
        activity = controller.get();
        ShadowLooper.idleMainLooper();
    }

    public SettingsFragment fragment() {
        // Looked up through the platform fragment manager, in the container below the toolbar.
        return (SettingsFragment) activity.getFragmentManager().findFragmentById(R.id.container_minus_toolbar);
    }

    public Preference row(int keyId) {
        // Keys are string resources, so the id is resolved to its text first.
        return fragment().findPreference(activity.getString(keyId));
    }

    /** Taps the row in the list the screen shows. */
    public void tap(int keyId) {
        Preference row = row(keyId);
        ListView list = (ListView) fragment().getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Identity compare: each adapter item is the Preference object itself.
            if (adapter.getItem(i) == row) {
                // List positions count header views and adapter indexes do not. With one header,
                // adapter item 2 is list position 3.
                list.performItemClick(null, i + list.getHeaderViewsCount(), adapter.getItemId(i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row " + row.getKey());
    }
}
