/*
 * Checks the chooser a share starts, from two places. The card's share button shares from
 * MainActivity. The custom tab's action button is a PendingIntent, sent here as the browser would
 * send it, so its chooser is started on the application. assertShared requires both choosers to
 * wrap a SEND intent with the title as subject and SHARED as text.
 */
package com.dorlavex.mobile.stream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorlavex.mobile.R;
import com.dorlavex.mobile.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 11: sharing a story, from its card and from the custom tab's share button, sends a chooser
 * with the story's title and link (Branch's short link, which its server here cannot make, so the
 * story's own URL).
 */
public class ShareTest extends StreamTestCase {

    private static final String FERRY = "Harbour city opens its new ferry line";
    /**
     * Shared text is title, dash, link, then the "via" handle.
     */
    private static final String SHARED = FERRY
            + " - https://world.newsreader.example/articles/entry-world-1 via @Dorlavex";

    @Test
    public void theCardsShareButtonSharesTheStory() {
        token = signInStoredUser("share-card@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = cards(main);
        View share = card(list, FERRY).findViewById(R.id.stream_entry_share);
        share.performClick();
        // The share starts only after the link has been made, so wait for the chooser.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertShared(shadowOf(main).getNextStartedActivity());
        // The progress shown while the link was made gives way to the button again.
        assertEquals(View.VISIBLE, share.getVisibility());
        // The card is looked up again to read the progress bar's current state.
        assertEquals(View.GONE, card(list, FERRY).findViewById(R.id.stream_entry_share_progress_bar).getVisibility());
    }

    @Test
    public void theCustomTabsShareButtonSharesTheStory() throws Exception {
        token = signInStoredUser("share-tab@example.com");
        installCustomTabsBrowser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = cards(main);
        card(list, FERRY).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The browser intent carries the share as an action-button bundle holding a PendingIntent.
        Bundle shareButton = shadowOf(main).getNextStartedActivity()
                .getBundleExtra("android.support.customtabs.extra.ACTION_BUTTON_BUNDLE");

        ((PendingIntent) shareButton.getParcelable("android.support.customtabs.customaction.PENDING_INTENT")).send();
        // The chooser starts from the application context, not the activity, so it is found on the
        // application's shadow.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertShared(chooser);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private static void assertShared(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(FERRY, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(SHARED, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
