/*
 * Tests the main stream screen against the test server: the first page of cards, refresh, paging
 * past the first page with a retry after failure, the new-stories pop-up, the upgrade card and the
 * similar-stories sheet. Each test signs in a stored user, opens MainActivity and waits for cards.
 * It then changes server state, either over HTTP or by reflection into the in-process server's
 * maps while holding that server object's monitor. It then checks what the screen shows after a
 * reload, scroll or tap. Index 0 of titles() is the add-feed card, which has no description, so
 * stories start at index 1.
 */
package com.dorlavex.mobile.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.dorlavex.mobile.R;
import com.dorlavex.mobile.billing.ui.BuyPremiumActivity;
import com.dorlavex.mobile.login.LoginActivity;
import com.dorlavex.mobile.stream.customtabs.BackupWebViewActivity;
import com.dorlavex.mobile.topics.sources.SourcesEditActivity;
import com.dorlavex.mobile.ui.BottomSheetLayout;
import com.dorlavex.mobile.ui.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Job 7: the main (top) stream shows the server's stories as cards, refreshes on a pull, loads
 * the stories past the first page, tells of new stories with a pop-up, shows the add-feed and
 * upgrade cards, and lists similar stories in the bottom sheet.
 */
public class TopStreamTest extends StreamTestCase {

    /**
     * Titles of the test server's stories, compared with card content descriptions.
     */
    private static final String FERRY = "Harbour city opens its new ferry line";
    private static final String BATTERY = "A smaller battery that charges in minutes";
    private static final String MARKET = "Council votes to extend the night market";

    @Test
    public void theLauncherOpensTheServersStoriesBelowTheAddFeedCard() {
        token = signInStoredUser("top@example.com");
        // With a stored user the login screen starts the next activity, and MainActivity is built
        // from that intent, so the launcher path is what is tested.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        RecyclerView list = cards(main);
        assertEquals(FERRY, titles(list).get(1));
        assertEquals(BATTERY, titles(list).get(2));

        // Child 0 is the add-feed card, and clicking it must start the sources editor.
        list.getChildAt(0).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(SourcesEditActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullToRefreshShowsWhatChangedOnTheServer() {
        token = signInStoredUser("refresh@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = cards(main);
        // The dislike reaches the server after the first load, so only the refresh can remove the
        // story.
        relevanceFromAnotherDevice("entry-world-1", "dislike");

        pullToRefresh(main);
        waitFor(() -> !titles(list).contains(FERRY));
        // Once FERRY is gone, BATTERY moves up from index 2 to index 1, right below the add-feed
        // card.
        assertEquals(BATTERY, titles(list).get(1));
    }

    @Test
    public void scrollingDownLoadsEveryStoryPastTheFirstPage() {
        token = signInStoredUser("more@example.com");
        addBacklistFeed();
        // Subscribing after adding the feed gives this user 25 extra old stories, more than one
        // page holds.
        call("POST", "/users/" + token.user.getId() + "/subscriptions", "{\"id\":\"feed-backlist\"}", token.accessToken.getAccessToken());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = cards(main);
        StreamCardsFragment fragment = ((GeneralStreamActivity) main).findStreamCardsFragment();
        // Each check scrolls to the adapter's last item, which asks for the next page, until
        // entry-backlist-25, the oldest backlist story, has loaded.
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return fragment.getStreamEntryIds().contains("entry-backlist-25");
        });
        settle();
        List<String> all = serverStreamIds();
        // 37 is the 25 backlist stories plus the 12 stories the user's other subscriptions stream.
        assertEquals(37, all.size());
        // containsAll checks that nothing is missing. It ignores order and any extra ids the
        // fragment holds.
        assertTrue(fragment.getStreamEntryIds().containsAll(all));
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgainOnTheNextScroll() throws Exception {
        token = signInStoredUser("retry@example.com");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The first load completes before any change, so the screen holds a page before requests
        // start failing.
        cards(controller.get());
        addBacklistFeed();
        call("POST", "/users/" + token.user.getId() + "/subscriptions", "{\"id\":\"feed-backlist\"}", token.accessToken.getAccessToken());
        // A broken entry fails every stream request of the server while the screen turns and its
        // next page is asked for.
        Object server = apiServer();
        Map<String, Object> entries = field(server, "entries");
        synchronized (server) {
            // A null value under the id makes the server's stream requests fail, as the comment
            // above says.
            entries.put("entry-broken", null);
        }
        // The rebuilt screen's requests run while the broken entry is present.
        controller.recreate();
        RecyclerView list = cards(controller.get());
        // Lets the failing requests finish before the entry is removed, so the failure really
        // happens.
        settle();
        synchronized (server) {
            entries.remove("entry-broken");
        }
        StreamCardsFragment fragment = ((GeneralStreamActivity) controller.get()).findStreamCardsFragment();
        // From here the server answers again, and the later scrolls must ask for the failed page a
        // second time until entry-backlist-1 is held.
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return fragment.getStreamEntryIds().contains("entry-backlist-1");
        });
    }

    @Test
    public void storiesNewerThanTheShownOnesBringThePopUpWhichLoadsThem() {
        token = signInStoredUser("popup@example.com");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = cards(controller.get());
        // On another device the user follows only the Kitchen Table.
        for (String feed : new String[]{"feed-world", "feed-tech", "feed-science", "feed-sport"}) {
            call("DELETE", "/users/" + token.user.getId() + "/subscriptions/" + feed, null, token.accessToken.getAccessToken());
        }
        call("POST", "/users/" + token.user.getId() + "/subscriptions", "{\"id\":\"feed-food\"}", token.accessToken.getAccessToken());

        // Pausing and resuming the screen is what lets it notice the server's new stories and show
        // the pop-up.
        controller.pause().resume();
        View popUp = controller.get().findViewById(R.id.popup_new_stories_available);
        waitFor(() -> popUp.getVisibility() == View.VISIBLE);
        popUp.performClick();
        waitFor(() -> titles(list).contains("A week of soups from one stock"));
        // FERRY's feed is no longer followed, so after the pop-up's load that story is gone.
        assertFalse(titles(list).contains(FERRY));
    }

    @Test
    public void afterSevenOpenedStoriesTheNextLoadOffersTheUpgrade() {
        token = signInStoredUser("upgrade@example.com");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView list = cards(main);
        // Each tap's wait consumes the started intent, so the next iteration's wait needs a new
        // start. Seven taps are seven opened stories.
        for (int i = 0; i < 7; i++) {
            card(list, FERRY).performClick();
            waitFor(() -> shadowOf(main).getNextStartedActivity() != null);
        }
        // Delivering a new intent to the running screen brings the next load, which must carry the
        // upgrade card.
        controller.newIntent(new Intent(main, MainActivity.class));
        waitFor(() -> {
            // Scrolls to position 7, where the upgrade card is expected, until its button is
            // attached.
            list.scrollToPosition(7);
            return main.findViewById(R.id.billing_button_learn_more) != null;
        });
        main.findViewById(R.id.billing_button_learn_more).performClick();
        assertEquals(BuyPremiumActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A stream shorter than the upgrade card's place gets it at its end.
        call("POST", "/users/" + token.user.getId() + "/bookmarks", "{\"feed_entry_id\":\"entry-tech-1\"}",
                token.accessToken.getAccessToken());
        BookmarkStreamActivity bookmarks = Robolectric.buildActivity(BookmarkStreamActivity.class).setup().get();
        waitFor(() -> stories(cards(bookmarks)).size() == 1);
        assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.billing_button_learn_more).getVisibility());
    }

    @Test
    public void aLongPressListsSimilarStoriesWhichOpenFromTheSheet() {
        token = signInStoredUser("similar@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = cards(main);
        waitFor(() -> {
            // MARKET lies further down, so the list is scrolled to position 10 until its card is
            // attached.
            list.scrollToPosition(10);
            return titles(list).contains(MARKET);
        });
        card(list, MARKET).performLongClick();
        BottomSheetLayout sheet = main.findViewById(R.id.bottom_sheet_container);
        // The sheet's first child is the list of similar stories.
        ListView similar = (ListView) sheet.getChildAt(0);
        // Waits both for the sheet to open and for its four items to load.
        waitFor(() -> sheet.isVisible() && similar.getCount() == 4);
        // Same feed and a shared tag first; then the Kitchen Table's, which the user does not follow.
        assertEquals(FERRY, similar.getItemAtPosition(0));
        assertEquals("The bakery that only opens at dawn", similar.getItemAtPosition(1));

        // Clicks row 1, the bakery story, which is not from a followed feed.
        similar.performItemClick(null, 1, 1);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // This test installs no custom tabs browser, and the started intent is expected to build
        // the backup web view screen.
        BackupWebViewActivity article = Robolectric.buildActivity(BackupWebViewActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertFalse(article.isFinishing());
        assertEquals("The bakery that only opens at dawn", article.getTitle());

        // Back first closes the sheet, and the main screen stays open.
        main.onBackPressed();
        assertFalse(sheet.isVisible());
        assertFalse(main.isFinishing());
    }

    /** The ids of every story the server streams to the user, in its order. */
    private List<String> serverStreamIds() {
        // limit_result=100 fits every story, including the 37 of the paging test, into one
        // response.
        String body = call("GET", "/users/" + token.user.getId() + "/stream?limit_result=100", null, token.accessToken.getAccessToken());
        List<String> ids = new ArrayList<>();
        for (JsonElement entry : new JsonParser().parse(body).getAsJsonArray()) {
            ids.add(entry.getAsJsonObject().getAsJsonObject("feed_entry").get("id").getAsString());
        }
        return ids;
    }

    /**
     * Gives the server a feed of 25 old stories (a day apart, from 100 days back), so that a user
     * who follows it has more stories than one page holds. Nobody else follows it.
     */
    private static void addBacklistFeed() {
        // Writes into the in-process server's private maps by reflection while holding the server
        // object's monitor.
        Object server = apiServer();
        try {
            synchronized (server) {
                Map<String, Object> feeds = field(server, "feeds");
                Map<String, Object> entries = field(server, "entries");
                // Returns early if the feed is already present, so a second call adds nothing.
                if (feeds.containsKey("feed-backlist")) {
                    return;
                }
                Object gson = field(server, "gson");
                // Parses with the server's own Gson into the classes of existing values
                // (feed-food, entry-food-1), so the new values have the server's types without
                // naming them.
                Method fromJson = gson.getClass().getMethod("fromJson", String.class, Class.class);
                String feed = "{\"id\":\"feed-backlist\",\"title\":\"Backlist\",\"url\":\"https://backlist.example.org/rss\","
                        + "\"link\":\"https://backlist.example.org/\"}";
                feeds.put("feed-backlist", fromJson.invoke(gson, feed, feeds.get("feed-food").getClass()));
                for (int i = 1; i <= 25; i++) {
                    String id = "entry-backlist-" + i;
                    // published for i=1 is now minus 101 days and for i=25 now minus 125 days, so
                    // entry-backlist-1 is the newest and entry-backlist-25 the oldest.
                    String entry = "{\"id\":\"" + id + "\",\"title\":\"Backlist story " + i + "\",\"feed\":" + feed
                            + ",\"url\":\"https://backlist.example.org/" + id + "\",\"published\":"
                            + (System.currentTimeMillis() - TimeUnit.DAYS.toMillis(100 + i)) + "}";
                    entries.put(id, fromJson.invoke(gson, entry, entries.get("entry-food-1").getClass()));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own runtime class, not its superclasses. The
        // result is cast without a check to whatever type the caller assigns it to.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
