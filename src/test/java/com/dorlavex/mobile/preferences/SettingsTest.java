/*
 * Exercises the settings screen against the test server. Importing OPML taps the row, answers the
 * file chooser with a content URI served by PickedFiles, then waits for the toast and checks the
 * server's subscriptions. Switch taps are checked in stored preferences, in the live
 * UserSettingsFacade and in recorded tracking hits. The debug screen must show the API endpoint
 * and the signed-in account.
 */
package com.dorlavex.mobile.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.OpenableColumns;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlavex.mobile.AppTestCase;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.core.Config;
import com.dorlavex.mobile.tracking.Hits;
import com.dorlavex.mobile.ui.activities.DebugActivity;
import com.dorlavex.mobile.user.ActiveToken;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.dorlavex.mobile.user.UserSettingsFacade;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

/**
 * Job 23: the settings screen imports an OPML file into the user's subscriptions on the server and
 * keeps and tracks its switches; the debug screen shows what the app runs with.
 */
public class SettingsTest extends AppTestCase {

    /** Taps "import OPML" and answers the file picker with the given file, or with nothing. */
    private static void importFile(SettingsScreen settings, String content) throws Exception {
        // The tap starts a chooser wrapping GET_CONTENT. getNextStartedActivityForResult consumes
        // it, so it is gone from the started queue afterwards.
        settings.tap(R.string.pref_import_opml);
        ShadowActivity.IntentForResult picker = shadowOf(settings.activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) picker.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Intent result = null;
        if (content != null) {
            // The resolver hands back this stream when the app opens the URI. PickedFiles itself
            // only answers name and type queries.
            shadowOf(settings.activity.getContentResolver()).registerInputStream(PickedFiles.URI,
                    new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)));
            result = new Intent().setData(PickedFiles.URI);
        }
        // The result is matched to the pending request by its intent. A cancel carries no data at
        // all.
        shadowOf(settings.activity).receiveResult(picker.intent,
                content != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
    }

    /** A document app, as a picker answers: a content URI, read through the content resolver. */
    public static class PickedFiles extends ContentProvider {

        /**
         * The authority must match the one registered in pickerInstalled, or the app's queries on
         * this URI find no provider.
         */
        static final Uri URI = Uri.parse("content://picked.files/document/subscriptions.opml");

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            // Reports the last path segment as the display name, so the app sees
            // "subscriptions.opml".
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI answers the OPML MIME type.
            return "text/x-opml";
        }

        /**
         * Read-only: insert, delete and update change nothing and report nothing changed.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void pickerInstalled() {
        // Registered before each test, so the picked URI resolves to PickedFiles whenever the app
        // queries it.
        Robolectric.setupContentProvider(PickedFiles.class, "picked.files");
    }

    /**
     * Returns the text of a string resource, for comparing with what a toast showed.
     */
    private static String toast(SettingsScreen settings, int id) {
        return settings.activity.getString(id);
    }

    @Test
    public void anOpmlFilesFeedsBecomeTheUsersSubscriptions() throws Exception {
        ActiveToken token = signInStoredUser("settings-opml@example.com");
        SettingsScreen settings = new SettingsScreen();

        importFile(settings, "<?xml version=\"1.0\"?><opml version=\"1.0\"><body><outline text=\"Gardening\">"
                + "<outline text=\"Allotment Notes\" xmlUrl=\"https://allotment.example/feed.xml\"/>"
                + "</outline></body></opml>");
        // The import runs asynchronously, so wait for its final toast. The earlier "started" toast
        // is no longer the latest, so it is checked with showedToast instead.
        waitFor(() -> toast(settings, R.string.settings_opml_was_imported).equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(ShadowToast.showedToast(toast(settings, R.string.settings_opml_import_started)));
        // Reads the subscriptions back from the server with the user's own access token.
        assertTrue(call("GET", "/users/" + token.user.getId() + "/subscriptions", null,
                token.accessToken.getAccessToken()).contains("https://allotment.example/feed.xml"));
        // The tap on the import row is recorded as a tracking hit.
        assertTrue(Hits.event("ImportOpmlClicked") != null);
    }

    @Test
    public void aCancelledPickDoesNothingAndAFailedUploadSaysSo() throws Exception {
        signInStoredUser("settings-opml-bad@example.com");
        SettingsScreen settings = new SettingsScreen();

        // A cancelled pick must not show any toast once everything settles.
        importFile(settings, null);
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());

        // Text that is not OPML still starts the upload, then ends with the failure toast.
        importFile(settings, "these are not the feeds you are looking for");
        waitFor(() -> toast(settings, R.string.settings_opml_import_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast(toast(settings, R.string.settings_opml_import_started)));
    }

    @Test
    public void switchesAreKeptTrackedAndObeyed() throws Exception {
        signInStoredUser("settings-switches@example.com");
        SettingsScreen settings = new SettingsScreen();
        // The one the stream sources ask for the predictor.
        Field field = ActiveTokenProvider.class.getDeclaredField("userSettingsFacade");
        // The field is private, hence setAccessible. It is read from the provider instance
        // Injector hands out.
        field.setAccessible(true);
        UserSettingsFacade userSettings = (UserSettingsFacade) field.get(Injector.resolve(ActiveTokenProvider.class));
        // The predictor name is empty until the switch is turned on.
        assertEquals("", userSettings.getPredictorName());

        // Each tap toggles its switch once: the predictor turns on and breaking news turns off.
        settings.tap(R.string.pref_predictor_enabled);
        settings.tap(R.string.pref_breaking_news_notifications);

        assertEquals("TimePredictor", userSettings.getPredictorName());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(settings.activity)
                .getBoolean(settings.activity.getString(R.string.pref_breaking_news_notifications), true));
        // The predictor change is tracked with its event category (the "&ec" field) set to
        // "Settings".
        assertEquals("Settings", Hits.event("PredictorPreferenceChangeEvent").get("&ec"));
        assertTrue(Hits.event("BreakingNewsNotificationsPreferenceChanged") != null);
        // The rare-stories switch was never tapped, so it has no hit; only changed switches are
        // tracked.
        assertNull(Hits.event("RareStoriesNotificationsPreferenceChanged"));
    }

    @Test
    public void theDebugScreenShowsWhatTheAppRunsWith() {
        signInStoredUser("settings-debug@example.com");
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class,
                DebugActivity.buildIntent(RuntimeEnvironment.getApplication())).setup().get();

        ViewGroup container = (ViewGroup) debug.findViewById(R.id.container);
        // The text showing the app's settings is the container's last child.
        TextView text = (TextView) container.getChildAt(container.getChildCount() - 1);
        String shown = text.getText().toString();
        assertTrue(shown, shown.contains(Config.get().getApiEndpoint()));
        assertTrue(shown, shown.contains("settings-debug@example.com"));
    }
}
