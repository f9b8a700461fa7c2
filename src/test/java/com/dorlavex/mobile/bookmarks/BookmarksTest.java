/*
 * Tests bookmarking from a stream card, the custom-tab menu action and the entry view's menu. Each
 * one must reach the server's bookmark list and the toolbar count badge. Removing by unchecking,
 * swiping or clearing all must empty both the server and the device's bookmarked entries.
 * Bookmarks made "elsewhere" are posted straight to the server under a separately registered token
 * before the app's user signs in.
 */
package com.dorlavex.mobile.bookmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorlavex.mobile.AppTestCase;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.stream.BookmarkStreamActivity;
import com.dorlavex.mobile.stream.customtabs.BackupWebViewActivity;
import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.dorlavex.mobile.ui.MainActivity;
import com.dorlavex.mobile.user.ActiveToken;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Job 10: bookmarking an entry from each place reaches the server and the count badge; removing,
 * swiping away and clearing all undo it on both sides.
 */
public class BookmarksTest extends AppTestCase {

    /**
     * Tests that use it first wait until this entry is stored on the device, so the stream must
     * deliver it.
     */
    private static final String ENTRY = "entry-world-1";

    /** The user's live bookmarks as the server holds them. */
    public static JsonArray serverBookmarks(ActiveToken token) {
        // Parses the server's reply as a JSON array, one element per live bookmark.
        return new JsonParser().parse(call("GET", "/users/" + token.user.getId() + "/bookmarks", null,
                token.accessToken.getAccessToken())).getAsJsonArray();
    }

    /** The bookmark box of the first story card on screen. */
    public static CheckBox firstBookmarkBox(RecyclerView list) {
        // Waits until a card is bound, because the first layout may have no story cards yet.
        waitFor(() -> list.findViewById(R.id.stream_entry_bookmark_button) != null);
        return list.findViewById(R.id.stream_entry_bookmark_button);
    }

    /** Bookmarks made on the server by another device of the user, who signs in afterwards. */
    public static void bookmarkedElsewhere(String email, String... entryIds) {
        call("POST", "/auth/email_initiate_registration?email=" + email, "{\"email\":\"" + email + "\"}", null);
        JsonObject token = new JsonParser().parse(call("POST", "/auth/email_registration_token?access_token="
                + api("lastCodeFor", email), "{\"email\":\"\"}", null)).getAsJsonObject();
        for (String entryId : entryIds) {
            // Posts one bookmark per entry id with that token.
            call("POST", "/users/" + token.get("user_id").getAsString() + "/bookmarks",
                    "{\"feed_entry_id\":\"" + entryId + "\"}", token.get("access_token").getAsString());
        }
    }

    /** The main stream, shown until the entry is stored on the device. */
    private static MainActivity mainStreamWithEntryStored() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CachingLocalStreamEntryRepositoryDecorator local = Injector.resolve(CachingLocalStreamEntryRepositoryDecorator.class);
        // Blocks until the caching repository holds the entry, so screens that look it up by id
        // can find it.
        waitFor(() -> local.findOneByEntryId(ENTRY).isPresent());
        return activity;
    }

    /** The story cards on screen; message cards (such as adding sources) have no bookmark box. */
    public static List<View> storyCards(RecyclerView list) {
        List<View> cards = new ArrayList<>();
        // Only children currently laid out are visited, so the list holds on-screen cards and no
        // recycled or off-screen ones.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.stream_entry_bookmark_button) != null) {
                cards.add(list.getChildAt(i));
            }
        }
        return cards;
    }

    private static BookmarkStreamActivity bookmarksStream() {
        BookmarkStreamActivity activity = Robolectric.buildActivity(BookmarkStreamActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.stream_cards_recycler_view);
        // Two cards are expected because every test using this bookmarks exactly two entries
        // elsewhere first.
        waitFor(() -> storyCards(list).size() == 2);
        return activity;
    }

    @Test
    public void bookmarkFromCardReachesServerAndBadge() {
        ActiveToken token = signInStoredUser("bookmark-card@example.com");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CheckBox box = firstBookmarkBox(activity.findViewById(R.id.stream_cards_recycler_view));

        box.performClick();

        waitFor(() -> serverBookmarks(token).size() == 1);
        TextView badge = activity.findViewById(R.id.toolbar_bookmark_count);
        // contentEquals compares the badge's CharSequence text without turning it into a String
        // first.
        waitFor(() -> "1".contentEquals(badge.getText()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu_bookmark_button_bubble).getVisibility());
    }

    @Test
    public void bookmarkFromCustomTabMenuReachesServer() throws Exception {
        ActiveToken token = signInStoredUser("bookmark-tab@example.com");
        mainStreamWithEntryStored();
        Context context = RuntimeEnvironment.getApplication();

        // Sends the same pending intent the custom-tab menu action would fire, with no UI
        // involved.
        BookmarkEntriesReceiver.createPendingIntent(context, ENTRY).send();

        waitFor(() -> serverBookmarks(token).size() == 1);
        assertEquals(ENTRY, serverBookmarks(token).get(0).getAsJsonObject().get("feed_entry_id").getAsString());
        waitFor(() -> context.getString(R.string.bookmark_created_message).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bookmarkFromEntryMenuReachesServer() {
        ActiveToken token = signInStoredUser("bookmark-menu@example.com");
        mainStreamWithEntryStored();
        BackupWebViewActivity entryView = Robolectric.buildActivity(BackupWebViewActivity.class,
                BackupWebViewActivity.buildIntent(RuntimeEnvironment.getApplication(), ENTRY)).setup().get();

        shadowOf(entryView).clickMenuItem(R.id.menu_item_bookmark_entry);

        waitFor(() -> serverBookmarks(token).size() == 1);
    }

    @Test
    public void badgeShowsTheServersCount() {
        bookmarkedElsewhere("bookmark-count@example.com", ENTRY, "entry-tech-1");
        signInStoredUser("bookmark-count@example.com");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        TextView badge = activity.findViewById(R.id.toolbar_bookmark_count);
        waitFor(() -> "2".contentEquals(badge.getText()));
    }

    @Test
    public void uncheckingCardRemovesBookmarkOnServerAndBadge() {
        bookmarkedElsewhere("bookmark-remove@example.com", ENTRY);
        ActiveToken token = signInStoredUser("bookmark-remove@example.com");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CheckBox box = firstBookmarkBox(activity.findViewById(R.id.stream_cards_recycler_view));
        TextView badge = activity.findViewById(R.id.toolbar_bookmark_count);
        waitFor(() -> "1".contentEquals(badge.getText()));
        // The card starts checked because the server already held the bookmark at sign-in.
        assertTrue(box.isChecked());

        box.performClick();

        waitFor(() -> serverBookmarks(token).size() == 0);
        // At zero bookmarks the bubble is hidden but still takes up its space.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.menu_bookmark_button_bubble).getVisibility());
        // The bookmarks the device shows offline lose it too.
        settle();
        // Reads the first value the bookmarked-entries observable emits.
        assertTrue(Injector.resolve(CachingLocalStreamEntryRepositoryDecorator.class).findAllBookmarked()
                .toBlocking().first().isEmpty());
    }

    @Test
    public void swipingAwayInBookmarksStreamRemovesBookmark() {
        bookmarkedElsewhere("bookmark-swipe@example.com", ENTRY, "entry-tech-1");
        ActiveToken token = signInStoredUser("bookmark-swipe@example.com");
        RecyclerView list = bookmarksStream().findViewById(R.id.stream_cards_recycler_view);

        View card = storyCards(list).get(0);
        // Presses at the card's centre, at height y.
        float y = card.getTop() + card.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, card.getWidth() / 2f, y, 0));
        // Ten moves, 16 ms apart, each a tenth of the width further left. With a width of 1000, x
        // goes 400, 300, and so on, down to -500 at step 10.
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 16, MotionEvent.ACTION_MOVE,
                    card.getWidth() / 2f - step * card.getWidth() / 10f, y, 0));
        }
        // The up event comes 16 ms after the last move, at 176 ms, still off the left edge. The
        // swipe therefore ends past the dismiss point.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 176, MotionEvent.ACTION_UP, -card.getWidth() / 2f, y, 0));
        // Advances the main looper's clock, so the swipe animation and its removal callback run.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        // One of the two bookmarks remains on the server.
        waitFor(() -> serverBookmarks(token).size() == 1);
        assertEquals(1, storyCards(list).size());
    }

    @Test
    public void clearAllEmptiesServerAndDevice() {
        bookmarkedElsewhere("bookmark-clear@example.com", ENTRY, "entry-tech-1");
        ActiveToken token = signInStoredUser("bookmark-clear@example.com");
        BookmarkStreamActivity activity = bookmarksStream();

        shadowOf(activity).clickMenuItem(R.id.menu_clear_bookmarks);
        // The clear action asks for confirmation first. Only the positive button goes ahead with
        // the clear.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> serverBookmarks(token).size() == 0);
        CachingLocalStreamEntryRepositoryDecorator local = Injector.resolve(CachingLocalStreamEntryRepositoryDecorator.class);
        waitFor(() -> local.findAllBookmarked().toBlocking().first().isEmpty());
        RecyclerView list = activity.findViewById(R.id.stream_cards_recycler_view);
        waitFor(() -> storyCards(list).isEmpty());
        // The empty state appears once no story cards are left.
        waitFor(() -> activity.findViewById(R.id.empty_state).getVisibility() == View.VISIBLE);
    }
}
