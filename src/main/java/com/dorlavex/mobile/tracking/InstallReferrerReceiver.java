/*
 * Writes the referrer from the install broadcast into the default preferences, where
 * CampaignProvider reads it.
 */
package com.dorlavex.mobile.tracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

/**
 * Saves the install campaign that the installing store sends once, in the extra "referrer" of
 * its INSTALL_REFERRER broadcast, where {@link CampaignProvider} reads it.
 */
public class InstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // apply writes in the background. A broadcast without the extra puts null, which removes
        // any earlier value, and a later broadcast overwrites it.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(CampaignProvider.CAMPAIGN_URL_KEY, intent.getStringExtra("referrer"))
                .apply();
    }
}
