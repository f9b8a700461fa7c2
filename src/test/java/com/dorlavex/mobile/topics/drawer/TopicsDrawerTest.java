/*
 * Drives the main screen's navigation drawer through Robolectric and checks what each tap starts.
 * The helpers keep two shared fields, the host activity and its drawer list; every helper reads
 * them, so open() must run after sign-in and before any lookup or click. Taps are judged by the
 * intents queued on the host's shadow. Topics are read straight from the list adapter, and header
 * and footer entries from the first and last rows the adapter builds.
 */
package com.dorlavex.mobile.topics.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dorlavex.domain.Tag;
import com.dorlavex.mobile.AppTestCase;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.billing.ui.BuyPremiumActivity;
import com.dorlavex.mobile.preferences.SettingsActivity;
import com.dorlavex.mobile.stream.BookmarkStreamActivity;
import com.dorlavex.mobile.stream.LikedEntriesStreamActivity;
import com.dorlavex.mobile.stream.TagStreamActivity;
import com.dorlavex.mobile.topics.sources.SourcesEditActivity;
import com.dorlavex.mobile.ui.MainActivity;
import com.dorlavex.mobile.ui.activities.DebugActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 16: the drawer of the main screen lists the user's topics from the server and each of its
 * entries opens its screen.
 */
public class TopicsDrawerTest extends AppTestCase {

    /**
     * Host whose shadow collects started intents; open() replaces it whenever a test moves to
     * another screen.
     */
    private FragmentActivity main;
    /**
     * The drawer fragment's menu list, whose adapter mixes topic rows with header and footer rows.
     */
    private ListView list;

    private void openMainScreen() {
        open(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /**
     * Needs a started host: the drawer fragment's view must already exist or getView() returns
     * null and the lookup fails.
     */
    private void open(FragmentActivity host) {
        main = host;
        list = (ListView) main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer)
                .getView().findViewById(R.id.menu_item_list);
    }

    /**
     * Keeps only Tag items, in adapter order, so header and footer rows never appear in the names.
     */
    private List<String> topicNames() {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Tag) {
                names.add(((Tag) adapter.getItem(i)).getName());
            }
        }
        return names;
    }

    /** Clicks a header or footer entry; the list hands out the very views it shows. */
    private Intent click(int entryId) {
        // getNextStartedActivity removes what it returns, so this drains the queue and the intent
        // returned at the end can only come from this click.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops what earlier clicks started
        }
        ListAdapter adapter = list.getAdapter();
        // Header entries sit in the row at position 0; an id missing there is looked for in the
        // last row. An id in neither row leaves entry null and performClick throws.
        View entry = adapter.getView(0, null, list).findViewById(entryId);
        if (entry == null) {
            entry = adapter.getView(adapter.getCount() - 1, null, list).findViewById(entryId);
        }
        entry.performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * The drawer lists the user's topics and a tap opens the topic; from the topic's own screen,
     * tapping it again brings that screen back instead of stacking another one.
     */
    @Test
    public void listsTheUsersTopicsAndOpensTheTappedOne() {
        signInStoredUser("drawer-topics@example.com");
        openMainScreen();
        waitFor(() -> !topicNames().isEmpty());
        assertEquals(Arrays.asList("News", "Technology", "Sport"), topicNames());

        // Position 0 is the header row, so position 2 is the second topic; the assertion below
        // shows it is Technology.
        list.performItemClick(null, 2, 0);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(TagStreamActivity.class.getName(), target(opened));
        assertEquals("Technology", ((Tag) opened.getSerializableExtra("tag")).getName());

        // Moves both shared fields to the topic screen's own drawer, so later started intents are
        // read from that screen.
        open(Robolectric.buildActivity(TagStreamActivity.class, opened).setup().get());
        // The new screen's drawer loads its own topics; clicking before all three arrive would hit
        // the wrong rows.
        waitFor(() -> topicNames().size() == 3);
        // Masking with both flags gives the full mask only when both are set and 0 only when
        // neither is, so the two checks below tell reuse from a plain start.
        int reuse = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        list.performItemClick(null, 2, 0);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(reuse, shadowOf(main).getNextStartedActivity().getFlags() & reuse);
        // Position 3 is Sport, a different topic from the one shown, so no reuse flags are
        // expected.
        list.performItemClick(null, 3, 0);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(0, shadowOf(main).getNextStartedActivity().getFlags() & reuse);
    }

    @Test
    public void eachEntryOpensItsScreen() {
        signInStoredUser("drawer-entries@example.com");
        openMainScreen();

        // Each click() drains the queue first, so every assertion sees only the screen its own
        // entry started.
        assertEquals(MainActivity.class.getName(), target(click(R.id.navigation_top_stream_menu_entry)));
        assertEquals(BookmarkStreamActivity.class.getName(), target(click(R.id.navigation_bookmark_menu_entry)));
        assertEquals(LikedEntriesStreamActivity.class.getName(), target(click(R.id.navigation_liked_entries_menu_entry)));
        assertEquals(SettingsActivity.class.getName(), target(click(R.id.navigation_settings_button)));
        assertEquals(DebugActivity.class.getName(), target(click(R.id.navigation_debug_button)));
        // The stand-in server answers every user unpaid.
        assertEquals(BuyPremiumActivity.class.getName(), target(click(R.id.navigation_payment_deals_button)));

        // The sources screen receives the signed-in user and the full topic list; three matches
        // the topics the drawer listed.
        Intent sources = click(R.id.navigation_sources_menu_entry);
        assertEquals(SourcesEditActivity.class.getName(), target(sources));
        assertEquals("drawer-entries@example.com",
                ((com.dorlavex.domain.User) sources.getSerializableExtra("user")).getEmail());
        assertEquals(3, ((List<?>) sources.getSerializableExtra("tags")).size());

        // Invite goes through a chooser whose wrapped ACTION_SEND intent must carry some share
        // text.
        Intent invite = click(R.id.navigation_invite_button);
        assertEquals(Intent.ACTION_CHOOSER, invite.getAction());
        Intent share = invite.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertFalse(share.getStringExtra(Intent.EXTRA_TEXT).isEmpty());

        // The help tap starts no activity; its only visible effect is a log under the "Instabug"
        // tag, so older logs are cleared first and cannot satisfy the wait.
        ShadowLog.clear();
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)
                .findViewById(R.id.navigation_help_button).performClick();
        waitFor(() -> !ShadowLog.getLogsForTag("Instabug").isEmpty());
    }

    /** Offline, the drawer shows the topics that the last load saved. */
    @Test
    public void offlineShowsTheTopicsOfTheLastLoad() throws Exception {
        signInStoredUser("drawer-offline@example.com");
        Context context = RuntimeEnvironment.getApplication();
        // Writes one saved topic into the app's private file before the main screen opens, so the
        // drawer has a saved load to fall back on.
        try (OutputStream out = context.openFileOutput("user_tags.json", Context.MODE_PRIVATE)) {
            out.write("[{\"id\":\"saved-1\",\"name\":\"Saved topic\",\"feed_ids\":[]}]".getBytes(StandardCharsets.UTF_8));
        }
        String endpoint = System.getProperty("dorlavex.api.endpoint");
        // The endpoint is redirected only around opening the screen; the finally block restores
        // the previous value for later tests.
        System.setProperty("dorlavex.api.endpoint", "http://127.0.0.1:9");
        try {
            openMainScreen();
            waitFor(() -> !topicNames().isEmpty());
            assertEquals(Arrays.asList("Saved topic"), topicNames());
        } finally {
            System.setProperty("dorlavex.api.endpoint", endpoint);
        }
    }

    /** Turned while the sources entry still looks up the user's topics, the app meets no error. */
    @Test
    public void turningWhileTheSourcesEntryLoadsMeetsNoError() {
        signInStoredUser("drawer-turn@example.com");
        // The controller is kept because recreate() needs it; open() alone would hold only the
        // activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        open(controller.get());
        // The API stand-in answers no request while its lock is held here.
        synchronized (apiServer()) {
            // The sources entry starts its topic lookup, which cannot finish while the lock is
            // held.
            list.getAdapter().getView(0, null, list).findViewById(R.id.navigation_sources_menu_entry).performClick();
            // Cleared after the click, so only logs from the recreate and from the late answer are
            // counted.
            ShadowLog.clear();
            controller.recreate();
        }
        // Releasing the lock lets the held answer arrive after the old screen is gone; settle()
        // lets that work run before the log is checked.
        settle();
        // No "Crashlytics" log at all is the sign that nothing was reported as an error.
        assertEquals(0, ShadowLog.getLogsForTag("Crashlytics").size());
    }
}
