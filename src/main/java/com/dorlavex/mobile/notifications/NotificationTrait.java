/*
 * Declares a check and a handler, each taking a notification's data Bundle.
 */
package com.dorlavex.mobile.notifications;

import android.os.Bundle;

public interface NotificationTrait {

    boolean isItForMe(Bundle data);

    void handle(Bundle data);
}
