/*
 * Records that the user dismissed a notification. createPendingIntent stores the notification id
 * and type as query parameters of a custom-scheme URI on a broadcast intent. onReceive reads them
 * back and, once the active token is available, posts a NotificationDismissed tracking event with
 * the user's id.
 */
package com.dorlavex.mobile.notifications;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.crashlytics.android.Crashlytics;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.tracking.TrackingEvent;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.dorlavex.mobile.util.Ln;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class NotificationDismissReceiver extends BroadcastReceiver {

    @Inject Bus bus;
    @Inject ActiveTokenProvider activeTokenProvider;
    @Inject RxExceptionHandler exceptionHandlerFactory;


    public NotificationDismissReceiver() {
        Injector.inject(this);
    }


    /**
     * Both parameters are appended unconditionally. Request code and flags are 0, and the
     * differing data URI keeps PendingIntents for separate notifications apart.
     */
    public static PendingIntent createPendingIntent(Context context, String notificationType, String notificationId) {
        Intent intent = new Intent(context, NotificationDismissReceiver.class);
        intent.setAction("com.dorlavex.mobile.internal.NOTIFICATION_DISMISS");
        intent.setData(new Uri.Builder()
                .scheme("dorlavex")
                .authority("dorlavex.dismiss.notification")
                .appendQueryParameter("notificationId", notificationId)
                .appendQueryParameter("notificationType", notificationType)
                .build());
        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // A receiver made before the object graph existed has no fields yet.
        Injector.inject(this);
        Ln.d("Notification dismissed event received");
        try {
            Uri data = intent.getData();
            String notificationId = data.getQueryParameter("notificationId");
            String notificationType = data.getQueryParameter("notificationType");
            // The event is posted only when the token stream emits; failures on that stream go to
            // exceptionHandlerFactory rather than to the catch below.
            activeTokenProvider.activeToken().subscribe(activeToken -> {
                bus.post(TrackingEvent.create("NotificationDismissed")
                        .setCategory(TrackingEvent.Category.NOTIFICATIONS)
                        .put("NotificationID", notificationId)
                        .put("UserID", activeToken.user.getId())
                        .put("Type", notificationType)
                        .setInteractive(false)
                        .build());
            }, exceptionHandlerFactory);
        } catch (Exception e) {
            // Synchronous failures, such as an intent without data, are logged instead of thrown.
            Crashlytics.logException(e);
        }
    }
}
