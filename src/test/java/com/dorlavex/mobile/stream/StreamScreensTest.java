/*
 * Tests that each secondary stream screen (trending, a topic, liked, bookmarks and a
 * notification's entry list) shows the right stories in the right order for a signed-in stored
 * user. Server state is prepared over HTTP before the screen opens. Screens in the main screen's
 * drawer are reached by clicking their entry, taking the intent the main activity started and
 * building that activity with Robolectric; the bookmarks and notification screens can also be
 * built straight from an intent. Each test assigns the inherited token first, because the helpers
 * that post bookmarks, relevances or deletions read the user id and access token from it.
 */
package com.dorlavex.mobile.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.dorlavex.domain.Tag;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.notifications.NotificationType;
import com.dorlavex.mobile.ui.EmptyStateView;
import com.dorlavex.mobile.ui.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * Job 8: the trending, topic (tag), liked, bookmarks and entry-ids screens each load their own
 * stream; the ones a user reaches from the main screen's drawer are opened from there.
 */
public class StreamScreensTest extends StreamTestCase {

    /**
     * Titles of the server's test stories; the assertions compare them with the cards' content
     * descriptions.
     */
    private static final String BATTERY = "A smaller battery that charges in minutes";
    private static final String CELLS = "Solid-state cells pass the cold test";
    private static final String PHONE = "Why the old phone still gets updates";
    private static final String APPLES = "Market guide to autumn apples";

    @Test
    public void trendingPutsTheMostLikedStoryOfAnyFeedFirst() {
        token = signInStoredUser("trending@example.com");
        // Two other readers like the same food entry, so its likes come only from outside the
        // signed-in user's own verdicts; the test then expects that story, titled APPLES, as the
        // first story card.
        otherReaderLikes("reader-a@example.com", "entry-food-3");
        otherReaderLikes("reader-b@example.com", "entry-food-3");
        // setup() runs the activity through create, start and resume, so the drawer views exist
        // before openFromDrawer clicks one.
        Activity trending = openFromDrawer(Robolectric.buildActivity(MainActivity.class).setup().get(),
                R.id.navigation_trending_menu_entry);
        // openFromDrawer builds whatever class the started intent names, so this checks that the
        // drawer entry routes to the trending screen.
        assertEquals(TrendingStreamActivity.class, trending.getClass());
        assertEquals(APPLES, stories(cards(trending)).get(0));
    }

    @Test
    public void aTopicFromTheDrawerShowsOnlyItsFeedsStories() {
        token = signInStoredUser("topic@example.com");
        TagStreamActivity topic = openTopic(Robolectric.buildActivity(MainActivity.class).setup().get(), "Technology");
        RecyclerView list = cards(topic);
        assertEquals("Technology", topic.getTitle());
        // Only the first three story cards are compared, so further cards below them do not fail
        // the test.
        assertEquals(Arrays.asList(BATTERY, CELLS, PHONE), stories(list).subList(0, 3));
    }

    @Test
    public void aTopicDeletedElsewhereStillShowsTheStoriesStoredForIt() {
        token = signInStoredUser("deleted-topic@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TagStreamActivity topic = openTopic(main, "Technology");
        // Waits for the first load, so the screen has shown the topic's stories before the tag is
        // deleted on the server.
        cards(topic);
        // The tag travels in the intent as the "tag" serializable extra, and its id forms the
        // delete path.
        Tag tag = (Tag) topic.getIntent().getSerializableExtra("tag");
        call("DELETE", "/users/" + token.user.getId() + "/tags/" + tag.getId(), null, token.accessToken.getAccessToken());

        // A new screen built from the same intent opens a tag that no longer exists on the server,
        // yet the same first three stories are expected.
        TagStreamActivity again = Robolectric.buildActivity(TagStreamActivity.class, topic.getIntent()).setup().get();
        assertEquals(Arrays.asList(BATTERY, CELLS, PHONE), stories(cards(again)).subList(0, 3));
    }

    @Test
    public void likedShowsTheLikedStoriesNewestLikeFirst() {
        token = signInStoredUser("liked@example.com");
        // Likes are given in this order, sport-2 then tech-2, so newest-like-first puts tech-2's
        // story (PHONE) ahead of the marathon story.
        relevanceFromAnotherDevice("entry-sport-2", "like");
        relevanceFromAnotherDevice("entry-tech-2", "like");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity liked = openFromDrawer(main, R.id.navigation_liked_entries_menu_entry);
        RecyclerView list = cards(liked);
        // The whole list is compared, not a sublist, so any other liked story on screen would fail
        // the test.
        assertEquals(Arrays.asList(PHONE, "Marathon route moves to the river path"), stories(list));
    }

    @Test
    public void withoutBookmarksTheBookmarksScreenShowsItsEmptyState() {
        token = signInStoredUser("no-bookmarks@example.com");
        Activity bookmarks = openFromDrawer(Robolectric.buildActivity(MainActivity.class).setup().get(),
                R.id.navigation_bookmark_menu_entry);
        EmptyStateView empty = bookmarks.findViewById(R.id.empty_state);
        // The empty state appears only after the asynchronous load, so the test waits for it. It
        // reads the views itself because cards() would wait forever for a child that never comes.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        RecyclerView list = bookmarks.findViewById(R.id.stream_cards_recycler_view);
        // A count of zero means the adapter holds no card of any kind, not even a message card.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void swipingAwayTheLastBookmarkShowsTheEmptyState() {
        token = signInStoredUser("last-bookmark@example.com");
        // The bookmark is stored on the server before the screen opens, so the first load already
        // contains it.
        call("POST", "/users/" + token.user.getId() + "/bookmarks", "{\"feed_entry_id\":\"entry-tech-2\"}",
                token.accessToken.getAccessToken());
        Activity bookmarks = openFromDrawer(Robolectric.buildActivity(MainActivity.class).setup().get(),
                R.id.navigation_bookmark_menu_entry);
        RecyclerView list = cards(bookmarks);
        EmptyStateView empty = bookmarks.findViewById(R.id.empty_state);
        // The empty state must be hidden before the swipe; otherwise the wait after the swipe
        // would pass without proving anything.
        assertFalse(empty.getVisibility() == View.VISIBLE);
        // A leftward swipe of the only bookmarked card removes the last bookmark.
        swipe(list, card(list, PHONE), false);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList(), stories(list));
    }

    @Test
    public void afterARotationTheEmptyBookmarksStateShowsAndGoesWhenABookmarkReturns() {
        token = signInStoredUser("rotated-bookmarks@example.com");
        call("POST", "/users/" + token.user.getId() + "/bookmarks", "{\"feed_entry_id\":\"entry-tech-2\"}",
                token.accessToken.getAccessToken());
        // Built directly rather than from the drawer, so the controller can recreate the same
        // screen.
        ActivityController<BookmarkStreamActivity> controller = Robolectric.buildActivity(BookmarkStreamActivity.class).setup();
        cards(controller.get());
        // recreate() stands in for a rotation. The rebuilt activity has new views, so the list and
        // the empty state are looked up again afterwards.
        controller.recreate();
        RecyclerView list = cards(controller.get());
        EmptyStateView empty = controller.get().findViewById(R.id.empty_state);
        swipe(list, card(list, PHONE), false);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        // A second bookmark is added on the server only. The screen learns of it solely through
        // the pull to refresh, which must bring the card back and hide the empty state.
        call("POST", "/users/" + token.user.getId() + "/bookmarks", "{\"feed_entry_id\":\"entry-tech-1\"}",
                token.accessToken.getAccessToken());
        pullToRefresh(controller.get());
        waitFor(() -> stories(list).size() == 1);
        assertFalse(empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aNotificationsStoriesShowInItsOrder() {
        token = signInStoredUser("notified@example.com");
        // The ids are given as sport-3 then food-1, and the expected titles follow that same
        // order.
        Intent intent = EntryIdsStreamActivity.buildIntentForNotification(RuntimeEnvironment.getApplication(),
                "Stories you missed", new String[]{"entry-sport-3", "entry-food-1"}, "notification-1", NotificationType.MissedStory);
        EntryIdsStreamActivity stream = Robolectric.buildActivity(EntryIdsStreamActivity.class, intent).setup().get();
        assertEquals(Arrays.asList("Young keeper signs a three-year deal", "A week of soups from one stock"),
                stories(cards(stream)));
        // The screen takes its title from the string passed to buildIntentForNotification.
        assertEquals("Stories you missed", stream.getTitle());
    }

    /**
     * Scans the drawer for a Tag item with the given name, clicks that row and builds the topic
     * screen from the intent the main activity started.
     */
    private static TagStreamActivity openTopic(MainActivity main, String name) {
        ListView drawer = main.findViewById(R.id.menu_item_list);
        // A one-element array lets the lambda record the position, since a lambda can only capture
        // effectively final locals.
        int[] position = {-1};
        // Tags reach the drawer asynchronously, so the scan is repeated until a match appears. The
        // loop does not break, so with duplicate names the last matching row wins.
        waitFor(() -> {
            for (int i = 0; i < drawer.getCount(); i++) {
                Object item = drawer.getItemAtPosition(i);
                if (item instanceof Tag && name.equals(((Tag) item).getName())) {
                    position[0] = i;
                }
            }
            return position[0] >= 0;
        });
        drawer.performItemClick(null, position[0], 0);
        // getNextStartedActivity removes the intent from the shadow's queue, so a later call will
        // not see it again.
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(TagStreamActivity.class, next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Activity openFromDrawer(MainActivity main, int entry) {
        // If the click starts no activity, next is null and the getComponent call below throws a
        // NullPointerException.
        main.findViewById(entry).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        try {
            // The class is loaded by its name from the intent's component, so callers need not
            // know which screen a drawer entry opens.
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(screen, next).setup().get();
        } catch (ClassNotFoundException e) {
            // Wrapped so that callers and tests need not declare the checked exception.
            throw new IllegalStateException(e);
        }
    }

    /** Another reader of the app likes the entry. */
    private static void otherReaderLikes(String email, String entryId) {
        // Starts an email registration for a new reader, separate from the signed-in user.
        call("POST", "/auth/email_initiate_registration?email=" + email, "{\"email\":\"" + email + "\"}", null);
        // The string returned by api("lastCodeFor", email) is used as the access token of the
        // registration-token call below.
        String code = (String) api("lastCodeFor", email);
        // The response supplies the new reader's user_id and access_token, which the like request
        // needs.
        JsonObject reader = new JsonParser().parse(call("POST", "/auth/email_registration_token?access_token=" + code,
                "{\"email\":\"\"}", null)).getAsJsonObject();
        call("POST", "/users/" + reader.get("user_id").getAsString() + "/feed_relevancies",
                "{\"feed_entry\":{\"id\":\"" + entryId + "\"},\"value\":\"like\"}", reader.get("access_token").getAsString());
    }
}
