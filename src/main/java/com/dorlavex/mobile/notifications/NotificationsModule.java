/*
 * Declares, as an incomplete library Dagger module, the notification manager and the two Retrofit
 * repositories, plus the five classes it may inject.
 */
package com.dorlavex.mobile.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.dorlavex.mobile.notifications.breakingnews.BreakingNewsClickReceiver;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

@Module(
        library = true,
        injects = {
                DorlavexGcmListenerService.class,
                RegistrationIntentJob.class,
                BookmarkStreamEntryReceiver.class,
                BreakingNewsClickReceiver.class,
                NotificationDismissReceiver.class
        },
        complete = false
)
public class NotificationsModule {

    @Provides
    NotificationManager provideNotificationManager(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // On API 26 and newer a notification needs an existing channel, so two default-importance
        // channels are created here. This provider is not singleton, so each provision registers
        // the same two ids again rather than adding new channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel missedStoryChannel = new NotificationChannel(
                    BaseNotificationTrait.STORIES_CHANNEL,
                    "Dorlavex Missed Stories",
                    NotificationManager.IMPORTANCE_DEFAULT);

            notificationManager.createNotificationChannel(missedStoryChannel);

            NotificationChannel importantStoryChannel = new NotificationChannel(
                    BaseNotificationTrait.IMPORTANT_CHANNEL,
                    "Dorlavex Important Stories",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(importantStoryChannel);
        }

        // Returned on every API level; below 26 no channel is created.
        return notificationManager;
    }

    @Provides
    @Singleton
    NotificationRepository provideNotificationRepository(RestAdapter restAdapter) {
        // Singleton, so one proxy built from the shared RestAdapter serves every injection, and
        // its calls return Observables.
        return restAdapter.create(NotificationRepository.class);
    }

    @Provides
    @Singleton
    NotificationRegistrationRepository provideNotificationRegistrationRepository(RestAdapter restAdapter) {
        return restAdapter.create(NotificationRegistrationRepository.class);
    }
}
