/*
 * Gives each push trait the shared steps: matching a message by its type, reading the user's
 * on/off switch, building a notification with title, text and a dismiss intent, and showing it
 * under an id derived from the server's notification id. A subclass names its type, and in
 * handle() it builds on createBuilder and sets a content intent, often through
 * createActivityIntent. It then ends with show. The injected fields are filled before any of these
 * methods runs.
 */
package com.dorlavex.mobile.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import javax.inject.Inject;

/**
 * Shared parts of the push notification traits. A message carries "type", "notification_id",
 * "title" and "message"; a trait takes the messages of its own type and shows them unless the
 * user switched that kind of notification off.
 */
public abstract class BaseNotificationTrait implements NotificationTrait {

    /**
     * Channel of missed and rare stories.
     */
    protected static final String STORIES_CHANNEL = "dorlavex_channel_missed_stories";

    /**
     * Channel of breaking news and of the seeding-ready message.
     */
    protected static final String IMPORTANT_CHANNEL = "dorlavex_channel_important_stories";

    @Inject
    protected Context context;

    @Inject
    NotificationManager notificationManager;

    @Inject
    SharedPreferences preferences;

    protected abstract NotificationType getType();

    @Override
    public boolean isItForMe(Bundle data) {
        // Comparing from the type's side means a message without "type" just fails to match
        // instead of throwing.
        return getType().backendType().equals(data.getString("type"));
    }

    /**
     * A switch the user never touched counts as on.
     */
    protected boolean isEnabled(int preferenceKeyId) {
        return preferences.getBoolean(context.getString(preferenceKeyId), true);
    }

    /**
     * The platform's id of the notification shown for the server's notification id.
     */
    public static int getAndroidId(String notificationId) {
        // String.valueOf turns null into "null", so a missing id still yields a number; "abc"
        // gives 96354. Equal server ids give equal Android ids, so a repeated message replaces the
        // notification already shown.
        return String.valueOf(notificationId).hashCode();
    }

    /**
     * Title, text and icon from the message; swiping the notification away is tracked through
     * NotificationDismissReceiver.
     */
    protected NotificationCompat.Builder createBuilder(Bundle data, String channelId, int smallIcon) {
        String message = data.getString("message");
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setContentTitle(data.getString("title"))
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setDeleteIntent(NotificationDismissReceiver.createPendingIntent(context, getType().backendType(), data.getString("notification_id")));
    }

    /**
     * Opens the activity in a new task; each notification gets its own PendingIntent.
     */
    protected PendingIntent createActivityIntent(Bundle data, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is that same Android id, so notifications keep separate PendingIntents,
        // and FLAG_UPDATE_CURRENT puts the newest extras into a reused one.
        return PendingIntent.getActivity(context, getAndroidId(data.getString("notification_id")), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    protected void show(Bundle data, NotificationCompat.Builder builder) {
        notificationManager.notify(getAndroidId(data.getString("notification_id")), builder.build());
    }
}
