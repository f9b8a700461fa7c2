/*
 * Request and response body for a device's notification registration with the server.
 */
package com.dorlavex.mobile.notifications;

import com.dorlavex.domain.User;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class NotificationRegistration {

    String id;
    String userId;
    String registrationId;
    DateTime creationDate;

    /**
     * Leaves id null. The handler reads getId only on the object returned by the POST.
     */
    public static NotificationRegistration createFor(User user, String registrationToken) {
        NotificationRegistration notificationRegistration = new NotificationRegistration();
        notificationRegistration.userId = user.getId();
        notificationRegistration.registrationId = registrationToken;
        // Stamped in UTC, so the value does not depend on the device's time zone.
        notificationRegistration.creationDate = DateTime.now(DateTimeZone.UTC);
        return notificationRegistration;
    }

    public String getId() {
        return id;
    }

}
