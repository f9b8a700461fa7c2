/*
 * Handles the tap on a breaking news notification. The URI built by createPendingIntent carries
 * the entry and notification ids, and onReceive opens that entry. Once the active token arrives,
 * it posts a tracking event and a NotificationReadEvent for that user.
 */
package com.dorlavex.mobile.notifications.breakingnews;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.crashlytics.android.Crashlytics;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.notifications.NotificationReadEvent;
import com.dorlavex.mobile.notifications.NotificationType;
import com.dorlavex.mobile.tracking.TrackingEvent;
import com.dorlavex.mobile.ui.deeplinking.StreamEntryRoutingHandler;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.dorlavex.mobile.util.Ln;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Opens the story of a tapped breaking news notification and marks the notification read. Any
 * failure is logged to Crashlytics rather than thrown.
 */
public class BreakingNewsClickReceiver extends BroadcastReceiver {

    @Inject Bus bus;
    @Inject ActiveTokenProvider activeTokenProvider;
    @Inject StreamEntryRoutingHandler streamEntryRoutingHandler;
    @Inject RxExceptionHandler exceptionHandlerFactory;

    /**
     * Entry and notification ids go in the data URI, so each notification gets its own
     * PendingIntent.
     */
    public static PendingIntent createPendingIntent(Context context, String entryId, String notificationId) {
        Intent intent = new Intent(context, BreakingNewsClickReceiver.class);
        intent.setAction("com.dorlavex.mobile.internal.BREAKING_NEWS_OPEN");
        intent.setData(new Uri.Builder()
                .scheme("dorlavex")
                .authority("dorlavex.breaking.news")
                .appendQueryParameter("entryId", entryId)
                .appendQueryParameter("notificationId", notificationId)
                .build());
        // Request code and flags are both 0. The notifications still get distinct PendingIntents
        // because intents that differ in their data URI do not match.
        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injected here, not when made: the host may make a receiver before the object graph exists.
        Injector.inject(this);
        Ln.d("Breaking news opened");
        try {
            // A missing URI throws here and ends in the catch below, so nothing opens.
            Uri data = intent.getData();
            // Either id is null when its query parameter is absent; both are passed on as they
            // are.
            String entryId = data.getQueryParameter("entryId");
            String notificationId = data.getQueryParameter("notificationId");
            // The entry opens before the token is known, so the user sees the story even if
            // tracking fails.
            streamEntryRoutingHandler.openEntry(context.getApplicationContext(), entryId, null);
            // Errors from the token stream go to the injected handler, not to the catch, which
            // only sees failures thrown before subscribe returns.
            activeTokenProvider.activeToken().subscribe(activeToken -> {
                bus.post(TrackingEvent.create("NotificationStreamEntryOpened")
                        .setCategory(TrackingEvent.Category.NOTIFICATIONS)
                        .put("UserID", activeToken.user.getId())
                        .put("NotificationID", notificationId)
                        .put("Type", NotificationType.BreakingNews.backendType())
                        .build());
                // Both events use the same token's user.
                bus.post(new NotificationReadEvent(notificationId, activeToken.user, NotificationType.BreakingNews));
            }, exceptionHandlerFactory.getHandler());
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }
}
