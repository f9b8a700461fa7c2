/*
 * Handles incoming cloud messages. A bundle that NotificationsManager can present as a card is
 * shown through it, with an intent that opens MainActivity. Any other message is dropped if it
 * carries a testing flag. Otherwise it goes to the first notification trait that claims it and is
 * then recorded with a NotificationReceived tracking event on the bus.
 */
package com.dorlavex.mobile.notifications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.notifications.NotificationsManager;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.notifications.breakingnews.BreakingNewsNotificationTrait;
import com.dorlavex.mobile.notifications.missedstories.MissedStoriesNotificationTrait;
import com.dorlavex.mobile.notifications.rarestories.RareStoriesNotificationTrait;
import com.dorlavex.mobile.notifications.seeding.SeedingReadyNotificationTrait;
import com.dorlavex.mobile.tracking.TrackingEvent;
import com.dorlavex.mobile.ui.MainActivity;
import com.dorlavex.mobile.util.Ln;
import com.google.android.gms.gcm.GcmListenerService;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class DorlavexGcmListenerService extends GcmListenerService {

    @Inject Bus bus;
    @Inject MissedStoriesNotificationTrait missedStoriesNotificationTrait;
    @Inject BreakingNewsNotificationTrait breakingNewsNotificationTrait;
    @Inject RareStoriesNotificationTrait rareStoriesNotificationTrait;
    @Inject SeedingReadyNotificationTrait seedingReadyNotificationTrait;


    public DorlavexGcmListenerService() {
        Injector.inject(this);
    }


    @Override
    public void onMessageReceived(final String from, Bundle data) {
        Ln.i("Received notification %s", from);

        // Card messages skip trait dispatch and the tracking event entirely.
        if (NotificationsManager.canPresentCard(data)) {
            Context context = getApplicationContext();
            Intent intent = new Intent(context, MainActivity.class);
            NotificationsManager.presentNotification(this, data, intent);
        } else {
            Ln.d("From: " + from);

            String type = data.getString("type");
            String notificationId = data.getString("notification_id");
            // Only messages that carry is_testing "true" are ignored. For example, "false" and an
            // absent flag are both handled.
            boolean isTesting = Boolean.valueOf(data.getString("is_testing", "false"));
            Ln.d("Message: %s %s %s", type, notificationId, isTesting);

            if (isTesting) {
                Ln.w("Ignoring message that has a testing flag while on release build %s", notificationId);
                return;
            }

            // Only the first matching trait handles the message; if none matches, nothing is
            // shown, but the tracking event is still posted.
            for (NotificationTrait trait : getTraits()) {
                if (trait.isItForMe(data)) {
                    trait.handle(data);
                    break;
                }
            }
            // notificationId and type are null when the bundle lacks those keys, and they are
            // passed to the event as they are.
            bus.post(TrackingEvent.create("NotificationReceived")
                    .setCategory(TrackingEvent.Category.NOTIFICATIONS)
                    .put("NotificationID", notificationId)
                    .put("Type", type)
                    .setInteractive(false)
                    .build());
        }
    }

    /**
     * A new array is built on each call, and its order sets priority: the breaking-news trait is
     * tried before the missed-stories, rare-stories and seeding-ready traits.
     */
    private NotificationTrait[] getTraits() {
        return new NotificationTrait[]{
                breakingNewsNotificationTrait,
                missedStoriesNotificationTrait,
                rareStoriesNotificationTrait,
                seedingReadyNotificationTrait
        };
    }
}
