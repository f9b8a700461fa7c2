/*
 * Reads the install referrer saved by InstallReferrerReceiver from preferences on every call and
 * hands it to Campaign.createFromCampaignUrl.
 */
package com.dorlavex.mobile.tracking;

import android.content.SharedPreferences;

import com.dorlavex.domain.Campaign;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Gives the install campaign: the referrer URL saved under {@link #CAMPAIGN_URL_KEY} in the
 * default preferences, parsed into its utm parameters. Null while none is saved.
 */
@Singleton
public class CampaignProvider {

    /**
     * Package-private so that InstallReferrerReceiver writes under the same key.
     */
    static final String CAMPAIGN_URL_KEY = "campaign:install-referrer";

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    public CampaignProvider() {
    }

    public Campaign getCampaign() {
        // Null is passed on when nothing has been saved yet.
        return Campaign.createFromCampaignUrl(sharedPreferences.getString(CAMPAIGN_URL_KEY, null));
    }
}
