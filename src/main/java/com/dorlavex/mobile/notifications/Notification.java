/*
 * Holds a notification's id, read flag, read time and user id; it is Serializable, with getters
 * for every field but the user id.
 */
package com.dorlavex.mobile.notifications;

import com.dorlavex.domain.User;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class Notification implements Serializable {

    String id;
    boolean isRead;
    DateTime readDate;
    String userId;


    /**
     * Builds a notification already marked read at the current UTC instant; user.getId() is
     * called, so user must be non-null.
     */
    public static Notification createReadPrototype(User user, String id) {
        Notification notification = new Notification();
        notification.id = id;
        notification.readDate = DateTime.now(DateTimeZone.UTC);
        notification.isRead = true;
        notification.userId = user.getId();
        return notification;
    }


    public String getId() {
        return id;
    }


    public boolean isRead() {
        return isRead;
    }


    public DateTime getReadDate() {
        return readDate;
    }
}
