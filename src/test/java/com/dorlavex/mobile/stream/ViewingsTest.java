/*
 * Tests that the app reports the cards a user sees and the story the user opens. It checks the
 * server's metadata.is_viewed and feed_relevance.is_opened for single entries through serverEntry,
 * and the counters kept in the "stats-tracker" shared preferences. The fixed screen size decides
 * which cards count as shown: after the first load entry-world-1 is viewed, while entry-sport-3 is
 * viewed only once the list is scrolled to it. The offline test relies on setOnline's broadcast to
 * release the reports held while the connection was off.
 */
package com.dorlavex.mobile.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;

import com.dorlavex.mobile.ui.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 15: the cards a user sees are posted as entry viewings and an opened story as an opened
 * relevance, at once online and after the connection returns when offline; the stats counters
 * count opened and viewed stories and keep them. A phone's screen, on which a whole story card
 * fits below the add-feed card.
 */
@Config(qualifiers = "w360dp-h740dp")
public class ViewingsTest extends StreamTestCase {

    private static final String FERRY = "Harbour city opens its new ferry line";
    private static final String KEEPER = "Young keeper signs a three-year deal";

    @Test
    public void shownCardsAreViewedAndATappedOneOpenedOnTheServer() {
        token = signInStoredUser("viewer@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = cards(main);
        // The top card's viewing arrives asynchronously, so the test waits. The card further down
        // has not been shown yet and must not be marked viewed.
        waitFor(() -> viewed("entry-world-1"));
        assertFalse(viewed("entry-sport-3"));

        card(list, FERRY).performClick();
        waitFor(() -> opened("entry-world-1"));
    }

    @Test
    public void offlineViewsAndOpensReachTheServerWhenTheConnectionReturns() {
        token = signInStoredUser("offline-viewer@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = cards(main);
        // Going offline before scrolling means the view and the open of KEEPER's story cannot be
        // sent yet.
        setOnline(false);
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return titles(list).contains(KEEPER);
        });
        card(list, KEEPER).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Gives any pending work time to run, so the two false checks below are not passing merely
        // because nothing has run.
        settle();
        assertFalse(viewed("entry-sport-3"));
        assertFalse(opened("entry-sport-3"));

        // Only the returning connection may deliver the held view and open.
        setOnline(true);
        waitFor(() -> viewed("entry-sport-3") && opened("entry-sport-3"));
    }

    @Test
    public void openedAndViewedStoriesAreCountedAndKept() {
        token = signInStoredUser("counted@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = cards(main);
        card(list, FERRY).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return titles(list).contains(KEEPER);
        });
        // The counters are written whenever a screen starts, here the opened story's.
        Robolectric.buildActivity(MainActivity.class).setup();
        SharedPreferences stats = RuntimeEnvironment.getApplication().getSharedPreferences("stats-tracker", Context.MODE_PRIVATE);
        // Exactly one story was opened; the view count only needs to be at least one, since how
        // many cards count as seen depends on the layout.
        assertEquals(1, stats.getInt("openedEntries", 0));
        assertTrue(stats.getInt("viewedEntries", 0) >= 1);
    }

    private boolean viewed(String entryId) {
        // Expects a metadata object on the entry; if it is missing, getAsJsonObject returns null
        // and this throws a NullPointerException.
        return serverEntry(entryId).getAsJsonObject("metadata").get("is_viewed").getAsBoolean();
    }

    private boolean opened(String entryId) {
        JsonObject entry = serverEntry(entryId);
        // An entry with no relevance counts as not opened.
        return entry.has("feed_relevance") && entry.getAsJsonObject("feed_relevance").get("is_opened").getAsBoolean();
    }
}
