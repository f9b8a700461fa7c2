/*
 * Dagger module supplying the one Google Analytics Tracker that GoogleTrackingHandler receives,
 * created with the tracking id from Config; complete = false lets it depend on a Context bound in
 * another module.
 */
package com.dorlavex.mobile.tracking;

import android.content.Context;

import com.dorlavex.mobile.core.Config;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(complete = false,
        injects = {
                GoogleTrackingHandler.class,
                CampaignProvider.class},
        library = true)
public class TrackingModule {

    @Provides
    @Singleton
    Tracker provideGoogleAnalyticsTracker(final Context context) {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
        analytics.getLogger().setLogLevel(0);
        Tracker tracker = analytics.newTracker(Config.get().getGoogleAnalyticsTrackingId());
        // The value is in seconds, so a session ends after ten minutes of inactivity.
        tracker.setSessionTimeout(600);
        tracker.enableAdvertisingIdCollection(true);
        return tracker;
    }
}
