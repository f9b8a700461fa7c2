/*
 * Checks the offline side of bookmarks through android-job. Bookmarking a card queues a
 * FetchRemoteWebPageJob that saves the entry's page, and removing the bookmark leads to a
 * DeleteWebPageJob. Tests find these jobs by tag and run them directly. ShadowArchivingWebView
 * does the archiving, and its static failSaves switch lets a test make the save fail. goOffline
 * clears the active network and returns a Runnable that restores it and broadcasts the change, so
 * bookmark changes made while offline can be seen reaching the server.
 */
package com.dorlavex.mobile.offline;

import static com.dorlavex.mobile.bookmarks.BookmarksTest.bookmarkedElsewhere;
import static com.dorlavex.mobile.bookmarks.BookmarksTest.firstBookmarkBox;
import static com.dorlavex.mobile.bookmarks.BookmarksTest.serverBookmarks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorlavex.mobile.AppTestCase;
import com.dorlavex.mobile.Jobs;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.ui.MainActivity;
import com.dorlavex.mobile.user.ActiveToken;
import com.evernote.android.job.Job;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Job 13: a bookmarked entry's page is saved for offline reading and deleted with its bookmark,
 * through android-job; a bookmark made offline reaches the server once the connection returns.
 */
@Config(shadows = ShadowArchivingWebView.class)
public class OfflineTest extends AppTestCase {

    @After
    public void saveAgain() {
        // failSaves is static and would otherwise leak into later tests.
        ShadowArchivingWebView.failSaves = false;
    }

    /** Bookmarks the first card of the main stream and gives the id its page is saved under. */
    private static String bookmarkFirstCard(ActiveToken token) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        firstBookmarkBox(activity.findViewById(R.id.stream_cards_recycler_view)).performClick();
        // Waits for both the server bookmark and the pending fetch job, since they appear
        // separately.
        waitFor(() -> serverBookmarks(token).size() == 1 && Jobs.pending("FetchRemoteWebPageJob;").size() == 1);
        // The tag has the form "FetchRemoteWebPageJob;<entryId>;". For example,
        // "FetchRemoteWebPageJob;entry-world-1;" splits into ["FetchRemoteWebPageJob",
        // "entry-world-1"], because split drops the trailing empty string, so index 1 is the entry
        // id.
        return Jobs.pending("FetchRemoteWebPageJob;").get(0).getTag().split(";")[1];
    }

    private static File savedPage(String entryId) {
        // Uses the app's own filename rule, so the test checks the exact file the job writes and
        // deletes.
        return new File(WebViewSaver.getFilename(RuntimeEnvironment.getApplication(), entryId));
    }

    @Test
    public void bookmarkedPageIsSavedForOfflineReading() throws Exception {
        String entryId = bookmarkFirstCard(signInStoredUser("offline-save@example.com"));

        // The job is run by its full tag, rebuilt with the trailing semicolon.
        assertEquals(Job.Result.SUCCESS, Jobs.run("FetchRemoteWebPageJob;" + entryId + ";"));

        // The archive of the entry's own page, where the article screens look for it offline.
        assertTrue(new String(Files.readAllBytes(savedPage(entryId).toPath()), StandardCharsets.UTF_8)
                .contains("/articles/" + entryId));
    }

    @Test
    public void pageThatCannotBeSavedFailsTheJob() {
        String entryId = bookmarkFirstCard(signInStoredUser("offline-fail@example.com"));
        // Switched on only after bookmarking, so that only the job's save fails.
        ShadowArchivingWebView.failSaves = true;

        assertEquals(Job.Result.FAILURE, Jobs.run("FetchRemoteWebPageJob;" + entryId + ";"));

        assertFalse(savedPage(entryId).exists());
    }

    @Test
    public void removedBookmarkDeletesItsSavedPage() {
        ActiveToken token = signInStoredUser("offline-delete@example.com");
        String entryId = bookmarkFirstCard(token);
        Jobs.run("FetchRemoteWebPageJob;" + entryId + ";");
        // A fresh MainActivity, so the checkbox shows the bookmark state loaded after the save.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CheckBox box = firstBookmarkBox(activity.findViewById(R.id.stream_cards_recycler_view));
        assertTrue(box.isChecked());

        box.performClick();

        waitFor(() -> serverBookmarks(token).size() == 0);
        // The delete job is run directly by tag. Its success, together with the missing file,
        // shows the page was removed.
        assertEquals(Job.Result.SUCCESS, Jobs.run("DeleteWebPageJob;" + entryId + ";"));
        assertFalse(savedPage(entryId).exists());
    }

    /** Switches the device's network off, and gives what switches it on again as Android does. */
    private static Runnable goOffline() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so that the returned Runnable can restore it.
        NetworkInfo online = connectivityManager.getActiveNetworkInfo();
        // A null active network is how the device appears offline.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        return () -> {
            shadowOf(connectivityManager).setActiveNetworkInfo(online);
            // The device has Wi-Fi too, switched off.
            shadowOf(connectivityManager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
            // The connectivity broadcast is sent last, so its receivers see the restored network.
            context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        };
    }

    @Test
    public void bookmarkMadeOfflineReachesServerWhenConnectionReturns() {
        ActiveToken token = signInStoredUser("offline-replay@example.com");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CheckBox box = firstBookmarkBox(activity.findViewById(R.id.stream_cards_recycler_view));
        Runnable comeOnline = goOffline();

        box.performClick();

        TextView badge = activity.findViewById(R.id.toolbar_bookmark_count);
        // The badge reaching "1" shows the bookmark was taken locally while offline.
        waitFor(() -> "1".contentEquals(badge.getText()));
        // Settling first lets any send attempt run, so the server count of zero shows it was held
        // back.
        settle();
        assertEquals(0, serverBookmarks(token).size());
        comeOnline.run();
        waitFor(() -> serverBookmarks(token).size() == 1);
    }

    @Test
    public void removalMadeOfflineReachesServerWhenConnectionReturns() {
        // The bookmark is made on the server before sign-in, so the first card loads already
        // checked.
        bookmarkedElsewhere("offline-remove@example.com", "entry-world-1");
        ActiveToken token = signInStoredUser("offline-remove@example.com");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CheckBox box = firstBookmarkBox(activity.findViewById(R.id.stream_cards_recycler_view));
        assertTrue(box.isChecked());
        Runnable comeOnline = goOffline();

        box.performClick();

        // After settling, the server still holds the bookmark until the connection returns.
        settle();
        assertEquals(1, serverBookmarks(token).size());
        comeOnline.run();
        waitFor(() -> serverBookmarks(token).size() == 0);
    }
}
