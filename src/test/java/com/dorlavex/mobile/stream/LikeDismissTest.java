/*
 * Drives swipes on stream cards and checks three places: the card list, the local entry repository
 * and the server's stored relevance. The swipe direction picks the verdict: the false argument
 * dismisses and the true argument likes. The undo action on the snackbar reverses the latest
 * swipe. Server checks poll with waitFor, because the verdict is sent asynchronously, or only once
 * setOnline(true) restores the connection.
 */
package com.dorlavex.mobile.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.dorlavex.mobile.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Job 9: a swipe left dismisses a card, a swipe right likes it; the snackbar's undo brings the
 * card back; the verdict is kept on the entry locally and sent to the server, or, while offline,
 * sent once the connection returns.
 */
public class LikeDismissTest extends StreamTestCase {

    private static final String FERRY = "Harbour city opens its new ferry line";
    private static final String BATTERY = "A smaller battery that charges in minutes";

    @Test
    public void swipeLeftDismissesTheCardAndTellsTheServer() {
        token = signInStoredUser("dismiss@example.com");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = cards(activity);
        swipe(list, card(list, FERRY), false);
        // The verdict reaches the server asynchronously, so poll until it does.
        waitFor(() -> "dislike".equals(serverRelevance("entry-world-1")));
        assertFalse(titles(list).contains(FERRY));
        CachingLocalStreamEntryRepositoryDecorator local = Injector.resolve(CachingLocalStreamEntryRepositoryDecorator.class);
        // The locally stored entry carries the same verdict the server got.
        assertEquals("dislike", local.findOneByEntryId("entry-world-1").get().getFeedRelevance().getValue());
    }

    @Test
    public void undoPutsTheLikedCardBackAndClearsTheVerdict() {
        token = signInStoredUser("undo@example.com");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = cards(activity);
        // Recorded before the swipe so the undo can be shown to restore the card at the same
        // index.
        int position = titles(list).indexOf(BATTERY);
        swipe(list, card(list, BATTERY), true);
        waitFor(() -> "like".equals(serverRelevance("entry-tech-1")));
        assertFalse(titles(list).contains(BATTERY));

        View undo = activity.findViewById(android.support.design.R.id.snackbar_action);
        undo.performClick();
        // Undo sends an empty relevance, which clears the verdict on the server.
        waitFor(() -> "".equals(serverRelevance("entry-tech-1")));
        waitFor(() -> titles(list).contains(BATTERY));
        assertEquals(position, titles(list).indexOf(BATTERY));
    }

    @Test
    public void offlineDismissAndUndoReachTheServerWhenTheConnectionReturns() {
        token = signInStoredUser("offline-dismiss@example.com");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = cards(activity);
        setOnline(false);
        swipe(list, card(list, FERRY), false);
        swipe(list, card(list, BATTERY), false);
        // Undoes the latest swipe, the one on BATTERY, while still offline.
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        settle();
        // null means the server never received anything for this entry, unlike "" for a cleared
        // verdict.
        assertEquals(null, serverRelevance("entry-world-1"));

        setOnline(true);
        waitFor(() -> "dislike".equals(serverRelevance("entry-world-1")));
        waitFor(() -> "".equals(serverRelevance("entry-tech-1")));
        // Settling and checking again shows no queued dislike for BATTERY reaches the server after
        // its undo and overwrites the cleared verdict.
        settle();
        assertEquals("", serverRelevance("entry-tech-1"));
    }
}
