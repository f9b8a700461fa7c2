/*
 * Carries, in final fields, a read notification's id, user and type. NotificationEventHandler uses
 * only notificationId from it.
 */
package com.dorlavex.mobile.notifications;

import com.dorlavex.domain.User;

public class NotificationReadEvent {

    public final String notificationId;
    public final User user;
    public final NotificationType notificationType;

    public NotificationReadEvent(String notificationId, User user, NotificationType notificationType) {
        this.notificationId = notificationId;
        this.user = user;
        this.notificationType = notificationType;
    }

}
