/*
 * Reacts to Otto bus events for push registration and read tracking. The user-info-updated and
 * application-created events both run startService. When Google Play Services is available,
 * startService clears the sent flag and schedules RegistrationIntentJob. That job posts a
 * GcmRegistrationTokenAvailableEvent back on the bus, which this class turns into a POST of a
 * NotificationRegistration for the active user. Read events become a PUT that marks the
 * notification read. Both server calls run inside the active token observable, and errors go to
 * exceptionHandlerFactory.
 */
package com.dorlavex.mobile.notifications;

import android.content.Context;

import com.dorlavex.domain.User;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.events.ApplicationCreatedEvent;
import com.dorlavex.mobile.events.UserInfoUpdatedEvent;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.dorlavex.mobile.util.Ln;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NotificationEventHandler {

    @Inject
    Context context;

    @Inject
    NotificationRepository notificationRepository;

    @Inject
    NotificationRegistrationRepository notificationRegistrationRepository;

    @Inject
    ActiveTokenProvider activeTokenProvider;

    @Inject
    RxExceptionHandler exceptionHandlerFactory;

    @SuppressWarnings("UnusedDeclaration")
    @Subscribe
    public void on(UserInfoUpdatedEvent event) {
        startService();
    }

    @SuppressWarnings("UnusedDeclaration")
    @Subscribe
    public void on(ApplicationCreatedEvent event) {
        startService();
    }

    @Subscribe
    public void on(GcmRegistrationTokenAvailableEvent gcmRegistrationTokenAvailableEvent) {
        String registrationToken = gcmRegistrationTokenAvailableEvent.registrationId;

        Ln.d("Received GCM registration id");

        // The request is made for each token the provider emits. The token's user id both fills
        // the registration and picks the URL path.
        activeTokenProvider.activeToken()
                .flatMap(activeToken -> {
                    User user = activeToken.user;
                    NotificationRegistration registration = NotificationRegistration.createFor(user, registrationToken);
                    return notificationRegistrationRepository.addNotificationRegistration(user.getId(), registration);
                })
                .subscribe(
                        notificationRegistration -> Ln.d("NotificationRegistration successfully updated %s", notificationRegistration.getId()),
                        exceptionHandlerFactory
                );
    }

    @Subscribe
    public void on(NotificationReadEvent notificationReadEvent) {
        // Only the id is taken from the event. The user comes from the active token, not from the
        // event's user field.
        String id = notificationReadEvent.notificationId;

        activeTokenProvider.activeToken()
                .flatMap(activeToken -> {
                    User user = activeToken.user;
                    Notification notificationPrototype = Notification.createReadPrototype(user, id);
                    return notificationRepository.markAsRead(user.getId(), id, notificationPrototype);
                })
                .subscribe(
                        notification -> Ln.d("Notification successfully updated %s %s %s", notification.getId(), notification.isRead(), notification.getReadDate()),
                        exceptionHandlerFactory
                );
    }

    private void startService() {
        // Any result other than SUCCESS skips registration and leaves the stored sent flag
        // unchanged.
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.context) != ConnectionResult.SUCCESS) {
            Ln.w("Google Play Services not available. Skipping registration.");
            return;
        }

        // Clearing the flag before scheduling records that a fresh token still needs sending. The
        // job sets it back to true only after its steps finish without an exception.
        RegistrationIntentJob.markRegistrationAsNotSent();
        RegistrationIntentJob.createJob().schedule();
    }

}
