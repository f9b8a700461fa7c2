package com.dorlavex.mobile.tracking.mixpanel;

import dagger.Module;

/**
 * Included in the app graph for product analytics. Tracking events go to Google Analytics
 * through GoogleTrackingHandler, and no class needs a binding from this module, so it provides
 * none.
 */
@Module(
        complete = false,
        library = true
)
public class MixpanelModule {
}
