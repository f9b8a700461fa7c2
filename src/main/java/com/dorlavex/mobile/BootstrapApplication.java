/*
 * Starts the app in a fixed order. It sets the static instance, initializes the Facebook and
 * Branch SDKs, builds and injects the object graph, then loads the stats tracker and registers
 * every long-lived handler on the bus. It then sets up the Facebook callback, adds the job creator
 * and schedules both periodic jobs. Last, it pings for a stored token and posts
 * ApplicationCreatedEvent. Handlers are registered before anything that may post events, so they
 * receive those events.
 */
package com.dorlavex.mobile;

import android.app.Application;

import com.dorlavex.mobile.billing.PurchaseService;
import com.dorlavex.mobile.bookmarks.BookmarkEventHandler;
import com.dorlavex.mobile.events.ApplicationCreatedEvent;
import com.dorlavex.mobile.login.ExternalSystemLoginSaver;
import com.dorlavex.mobile.login.facebook.FacebookInit;
import com.dorlavex.mobile.login.facebook.FacebookSystemHandler;
import com.dorlavex.mobile.login.google.GoogleSystemHandler;
import com.dorlavex.mobile.notifications.NotificationEventHandler;
import com.dorlavex.mobile.offline.OfflineEventReplay;
import com.dorlavex.mobile.offline.WebViewSaver;
import com.dorlavex.mobile.stats.StatsTracker;
import com.dorlavex.mobile.stream.StreamEntryDismissHandler;
import com.dorlavex.mobile.stream.UpdateStreamPeriodicJob;
import com.dorlavex.mobile.stream.entrydb.CleanLocalDatabasePeriodicJob;
import com.dorlavex.mobile.stream.sharing.SharingHandler;
import com.dorlavex.mobile.stream.viewings.ViewedEntriesHandler;
import com.dorlavex.mobile.tracking.GoogleTrackingHandler;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.dorlavex.mobile.user.UserEventHandler;
import com.evernote.android.job.JobManager;
import com.facebook.FacebookSdk;
import com.squareup.otto.Bus;

import io.branch.referral.Branch;

import javax.inject.Inject;

/**
 * The application: builds the object graph, registers the app-wide bus handlers, sets up the
 * background jobs and starts loading the stored user and token.
 */
public class BootstrapApplication extends Application {

    /**
     * Written once in onCreate; getInstance returns null before that.
     */
    private static BootstrapApplication instance;

    @Inject Bus bus;
    @Inject DorlavexJobCreator dorlavexJobCreator;
    @Inject FacebookInit facebookInit;

    // Handlers that live as long as the app; nothing else registers them on the bus.
    @Inject ActiveTokenProvider activeTokenProvider;
    @Inject UserEventHandler userEventHandler;
    @Inject ExternalSystemLoginSaver externalSystemLoginSaver;
    @Inject FacebookSystemHandler facebookSystemHandler;
    @Inject GoogleSystemHandler googleSystemHandler;
    @Inject StatsTracker statsTracker;
    @Inject BookmarkEventHandler bookmarkEventHandler;
    @Inject NotificationEventHandler notificationEventHandler;
    @Inject OfflineEventReplay offlineEventReplay;
    @Inject WebViewSaver webViewSaver;
    @Inject StreamEntryDismissHandler streamEntryDismissHandler;
    @Inject SharingHandler sharingHandler;
    @Inject ViewedEntriesHandler viewedEntriesHandler;
    @Inject GoogleTrackingHandler googleTrackingHandler;
    @Inject PurchaseService purchaseService;

    /**
     * Set at the start of onCreate, before anything is injected: AndroidModule takes the app
     * context from here.
     */
    public static BootstrapApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // The SDKs come first: the Facebook login parts and Branch.getInstance() need them.
        FacebookSdk.sdkInitialize(getApplicationContext());
        Branch.getAutoInstance(this);

        // Builds the graph from RootModule and then fills this object's @Inject fields. Every
        // field used below is null until inject returns, so nothing below may move above these two
        // lines.
        Injector.init(new RootModule());
        Injector.inject(this);

        // Loaded before any registration or post below.
        statsTracker.load();
        // Registered before the token ping and ApplicationCreatedEvent below; Otto delivers a
        // plain post only to subscribers registered at that moment.
        bus.register(activeTokenProvider);
        bus.register(userEventHandler);
        bus.register(externalSystemLoginSaver);
        bus.register(facebookSystemHandler);
        bus.register(googleSystemHandler);
        bus.register(statsTracker);
        bus.register(bookmarkEventHandler);
        bus.register(notificationEventHandler);
        bus.register(offlineEventReplay);
        bus.register(webViewSaver);
        bus.register(streamEntryDismissHandler);
        bus.register(sharingHandler);
        bus.register(viewedEntriesHandler);
        bus.register(googleTrackingHandler);
        bus.register(purchaseService);

        // Registers the one Facebook login callback of the app.
        facebookInit.init();

        // The creator is added before the two schedule calls, so the job manager can build those
        // jobs when they run.
        JobManager.create(this).addJobCreator(dorlavexJobCreator);
        UpdateStreamPeriodicJob.createPeriodicUpdateTask().schedule();
        CleanLocalDatabasePeriodicJob.createPeriodicUpdateJob().schedule();

        activeTokenProvider.pingForActiveToken();
        // Posted last, once the graph, the handlers and the jobs are all in place.
        bus.post(new ApplicationCreatedEvent());
    }
}
