/*
 * Shows the seeding-ready push on the important channel; a tap opens the main screen in a new
 * task.
 */
package com.dorlavex.mobile.notifications.seeding;

import android.os.Bundle;

import com.dorlavex.mobile.R;
import com.dorlavex.mobile.notifications.BaseNotificationTrait;
import com.dorlavex.mobile.notifications.NotificationType;
import com.dorlavex.mobile.ui.MainActivity;

/**
 * Tells the user that the stream is ready; it opens the main screen.
 */
public class SeedingReadyNotificationTrait extends BaseNotificationTrait {

    @Override
    protected NotificationType getType() {
        return NotificationType.SeedingReady;
    }

    @Override
    public void handle(Bundle data) {
        // No preference is checked, so this notification is shown whenever such a message arrives.
        show(data, createBuilder(data, IMPORTANT_CHANNEL, R.drawable.ic_done_white_24dp)
                .setContentIntent(createActivityIntent(data, MainActivity.buildIntent(context))));
    }
}
