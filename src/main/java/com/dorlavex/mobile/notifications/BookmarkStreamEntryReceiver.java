/*
 * Bookmarks a stream entry when a notification action fires. createPendingIntent packs the entry
 * id, and when they are given the notification id and type, into the query of a custom-scheme URI
 * on a broadcast intent. onReceive reads the same three parameters back and looks the entry up in
 * the local repository. It then cancels the notification, and once the active token arrives it
 * posts a tracking event and a BookmarkCreateEvent on the bus. Injection is requested both in the
 * constructor and at the start of onReceive.
 */
package com.dorlavex.mobile.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.crashlytics.android.Crashlytics;
import com.dorlavex.domain.StreamEntry;
import com.dorlavex.domain.User;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.bookmarks.events.BookmarkCreateEvent;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.dorlavex.mobile.tracking.TrackingEvent;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.dorlavex.mobile.util.Ln;
import com.dorlavex.mobile.util.Warns;
import com.google.common.base.Optional;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class BookmarkStreamEntryReceiver extends BroadcastReceiver {

    @Inject Bus bus;
    @Inject CachingLocalStreamEntryRepositoryDecorator localStreamEntryRepository;
    @Inject ActiveTokenProvider activeTokenProvider;
    @Inject RxExceptionHandler exceptionHandlerFactory;


    public BookmarkStreamEntryReceiver() {
        Injector.inject(this);
    }


    public static PendingIntent createPendingIntent(Context context, String streamEntryId, int notificationId, NotificationType type) {
        Intent intent = new Intent(context, BookmarkStreamEntryReceiver.class);
        intent.setAction("com.dorlavex.mobile.internal.BOOKMARK_ENTRY");
        Uri.Builder uriBuilder = new Uri.Builder()
                .scheme("dorlavex")
                .authority("dorlavex.bookmark.link")
                .appendQueryParameter("entryId", streamEntryId);
        if (notificationId != -1) {
            uriBuilder.appendQueryParameter("notificationId", String.valueOf(notificationId));
        }
        if (type != null) {
            uriBuilder.appendQueryParameter("notificationType", type.backendType());
        }
        intent.setData(uriBuilder.build());
        // Request code and flags are both 0, but PendingIntent matching compares the data URI, so
        // intents for different entries or notifications stay distinct.
        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }


    @Override
    public void onReceive(final Context context, Intent intent) {
        // A receiver made before the object graph existed has no fields yet.
        Injector.inject(this);
        Ln.d("Bookmark event received");
        try {
            Uri data = intent.getData();
            String entryId = data.getQueryParameter("entryId");
            // the notification id is left out of the link when it is -1
            String notificationIdParameter = data.getQueryParameter("notificationId");
            // A missing parameter maps back to -1; a non-numeric value makes Integer.valueOf
            // throw, and the catch below logs that exception.
            int notificationId = notificationIdParameter == null ? -1 : Integer.valueOf(notificationIdParameter);
            final String notificationType = data.getQueryParameter("notificationType");
            final Optional<StreamEntry> optionalStreamEntry = localStreamEntryRepository.findOneByEntryId(entryId);
            // With no local entry the method returns before it cancels the notification or posts
            // anything.
            if (!optionalStreamEntry.isPresent()) {
                Warns.w("Stream entry id not available");
                return;
            }
            if (notificationId != -1) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(notificationId);
            }
            // Both events are posted only inside the subscription. Errors on that stream go to the
            // handler from getHandler, not to the catch below, which sees only synchronous
            // failures.
            activeTokenProvider.activeToken().subscribe(activeToken -> {
                final User user = activeToken.user;
                bus.post(TrackingEvent.create("NotificationStreamEntryBookmarked")
                        .setCategory(TrackingEvent.Category.NOTIFICATIONS)
                        .put("Type", notificationType)
                        .setInteractive(false)
                        .build());
                bus.post(new BookmarkCreateEvent(user, optionalStreamEntry.get(), true));
            }, exceptionHandlerFactory.getHandler());
        } catch (Exception e) {
            // Failures here, such as an intent with no data URI, are logged instead of propagating
            // out of onReceive.
            Crashlytics.logException(e);
        }
    }
}
