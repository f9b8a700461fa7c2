/*
 * Retrofit interface for registering a device token: one POST to the user's
 * notification_registrations collection, answered as an Observable.
 */
package com.dorlavex.mobile.notifications;

import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

public interface NotificationRegistrationRepository {

    /**
     * The vendor media type labels the body as a NotificationRegistration, and userId is
     * substituted into the path.
     */
    @Headers("Content-Type: application/vnd.dorlavex.NotificationRegistration+json")
    @POST("/users/{userId}/notification_registrations/")
    Observable<NotificationRegistration> addNotificationRegistration(@Path("userId") String userId, @Body NotificationRegistration notification);
}
