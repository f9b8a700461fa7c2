/*
 * Shows a rare stories push on the stories channel. Tapping it opens EntryIdsStreamActivity with
 * the message's entry ids, title and notification id, as for missed stories, but behind its own
 * preference.
 */
package com.dorlavex.mobile.notifications.rarestories;

import android.os.Bundle;

import com.dorlavex.mobile.R;
import com.dorlavex.mobile.notifications.BaseNotificationTrait;
import com.dorlavex.mobile.notifications.NotificationType;
import com.dorlavex.mobile.stream.EntryIdsStreamActivity;

/**
 * Rare stories. The message's "entry_ids" (comma separated) open as one stream.
 */
public class RareStoriesNotificationTrait extends BaseNotificationTrait {

    @Override
    protected NotificationType getType() {
        return NotificationType.RareStories;
    }

    @Override
    public void handle(Bundle data) {
        // Has its own switch, separate from missed stories.
        if (!isEnabled(R.string.pref_rare_stories_notifications)) {
            return;
        }
        // A missing "entry_ids" gives the array [""]; "a,b" gives two ids.
        String[] entryIds = data.getString("entry_ids", "").split(",");
        show(data, createBuilder(data, STORIES_CHANNEL, R.drawable.ic_star_black_24dp)
                .setContentIntent(createActivityIntent(data, EntryIdsStreamActivity.buildIntentForNotification(
                        context, data.getString("title"), entryIds, data.getString("notification_id"), getType()))));
    }
}
