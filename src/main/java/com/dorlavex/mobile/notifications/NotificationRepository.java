/*
 * Retrofit interface whose one PUT sends a user's notification with the given body, used to mark
 * it read.
 */
package com.dorlavex.mobile.notifications;

import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.PUT;
import retrofit.http.Path;

import rx.Observable;

public interface NotificationRepository {

    /**
     * Both path parameters come from the arguments, so markAsRead(u, n, body) targets
     * /users/u/notifications/n.
     */
    @Headers("Content-Type: application/vnd.dorlavex.Notification+json")
    @PUT("/users/{userId}/notifications/{notificationId}")
    Observable<Notification> markAsRead(@Path("userId") String userId, @Path("notificationId") String notificationId, @Body Notification notification);
}
