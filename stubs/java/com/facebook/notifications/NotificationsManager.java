/*
 * Only the presence of the card payload is checked; its content is never read.
 */
package com.facebook.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for Facebook's in-app notifications library (com.facebook.android:notifications),
 * which no registry serves. A push message is a Facebook card when it holds the card payload
 * under {@link #CARD_PAYLOAD_KEY}. No card view exists here: presenting one posts a plain
 * notification, titled with the app's name, that opens the caller's intent with the message's
 * data as extras.
 */
public class NotificationsManager {

    /** Key of the card payload in a push message's data. */
    public static final String CARD_PAYLOAD_KEY = "fb_push_card";

    private static final String CHANNEL_ID = "facebook_notifications";
    private static final AtomicInteger NEXT_ID = new AtomicInteger(0x0fb00000);

    /**
     * Whether the push message data holds a Facebook card.
     */
    public static boolean canPresentCard(Bundle notificationBundle) {
        return notificationBundle != null && notificationBundle.getString(CARD_PAYLOAD_KEY) != null;
    }

    /**
     * Posts a notification for the card; tapping it starts the intent. Data without a card is
     * ignored.
     *
     * @param context any context of the app
     * @param notificationBundle the push message data holding the card
     * @param intent what to open when the notification is tapped
     */
    public static void presentNotification(Context context, Bundle notificationBundle, Intent intent) {
        if (!canPresentCard(notificationBundle)) {
            return;
        }
        Context app = context.getApplicationContext();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }

        // A plain system notification opens the caller's intent directly, where Facebook's library
        // shows the card in its own view first.
        Intent open = new Intent(intent).putExtras(notificationBundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int id = NEXT_ID.incrementAndGet();
        PendingIntent contentIntent = PendingIntent.getActivity(app, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    app.getPackageManager().getApplicationLabel(app.getApplicationInfo()),
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(app, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(app);
        }
        int icon = app.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(app.getPackageManager().getApplicationLabel(app.getApplicationInfo()))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }
}
