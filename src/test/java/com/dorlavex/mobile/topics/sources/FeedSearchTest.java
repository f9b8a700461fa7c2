/*
 * Exercises the sources screen and its feed search against the API server the test case provides.
 * openSourcesAndSearch signs a user in, loads that user's topics through the app's repository and
 * starts the sources screen; openSearch then opens the search fragment and fills the searchView
 * and results fields, so the two must run in that order. Server state is checked by fetching the
 * user's record over the API, while screen state is read from adapters and view visibility. Two
 * tests hold the API server's lock to keep a request pending across a rotation or a pause.
 */
package com.dorlavex.mobile.topics.sources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorlavex.domain.Tag;
import com.dorlavex.mobile.AppTestCase;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.topics.TagRepository;
import com.dorlavex.mobile.user.ActiveToken;
import com.google.common.collect.Lists;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hanks.library.AnimateCheckBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 17 and 18: the user's own sources are listed; the search finds feeds, and a row's check box
 * subscribes to a found feed and unsubscribes from it on the server; an empty result says why.
 */
public class FeedSearchTest extends AppTestCase {

    /**
     * Set by openSourcesAndSearch and used by me() to authorise its API call.
     */
    private ActiveToken token;
    private ActivityController<SourcesEditActivity> controller;
    private SourcesEditActivity sources;
    /**
     * Null until openSearch has run.
     */
    private SearchView searchView;
    private ListView results;

    /**
     * Blocks on the first list the repository emits and copies it into an ArrayList for the
     * intent, then fully starts the screen.
     */
    private void openSourcesAndSearch(String email) {
        token = signInStoredUser(email);
        ArrayList<Tag> tags = Lists.newArrayList(Injector.resolve(TagRepository.class)
                .getUserTags(token.user.getId()).toBlocking().first());
        Intent intent = SourcesEditActivity.buildIntent(RuntimeEnvironment.getApplication(), token.user, tags);
        controller = Robolectric.buildActivity(SourcesEditActivity.class, intent).setup();
        sources = controller.get();
    }

    private void openSearch() {
        // The add-feed menu item replaces the screen's content with the search; the wait covers
        // both the fragment's view and the search view appearing.
        shadowOf(sources).clickMenuItem(R.id.topic_edit_menu_add_feed);
        waitFor(() -> searchFragment() != null && findSearchView(sources.getWindow().getDecorView()) != null);
        // The search view is looked for across the whole window rather than only in the fragment's
        // view.
        searchView = findSearchView(sources.getWindow().getDecorView());
        results = (ListView) searchFragment().getView().findViewById(R.id.topic_edit_feed_list);
    }

    /**
     * Returns null until the fragment in the container is a FeedSearchFragment whose view exists,
     * so waits can poll it without a NullPointerException.
     */
    private FeedSearchFragment searchFragment() {
        Fragment top = sources.getSupportFragmentManager().findFragmentById(R.id.container_minus_toolbar);
        return top instanceof FeedSearchFragment && top.getView() != null ? (FeedSearchFragment) top : null;
    }

    /**
     * Depth-first in child order; returns the first SearchView met, or null when the tree holds
     * none.
     */
    private static SearchView findSearchView(View view) {
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SearchView found = findSearchView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible texts of the search's empty state, title first. */
    private String emptyStateText() {
        ViewGroup emptyState = (ViewGroup) searchFragment().getView().findViewById(R.id.empty_state);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < emptyState.getChildCount(); i++) {
            View child = emptyState.getChildAt(i);
            // Button extends TextView, so buttons are excluded explicitly; hidden texts are
            // skipped too.
            if (child instanceof TextView && !(child instanceof Button) && child.getVisibility() == View.VISIBLE) {
                text.append(((TextView) child).getText()).append('|');
            }
        }
        // Hidden empty state yields "". With only the first hint showing the result is "hint|",
        // exactly as the first search test expects.
        return emptyState.getVisibility() == View.VISIBLE ? text.toString() : "";
    }

    private JsonObject me() {
        // Fetches the signed-in user's record with the access token from sign-in.
        return new JsonParser().parse(call("GET", "/users/me", null, token.accessToken.getAccessToken())).getAsJsonObject();
    }

    private boolean listed(String feedId, String list) {
        // Matches the id with its quotes so "feed-food" is not found inside a longer id such as
        // "feed-food-2". A record lacking the named field makes get() return null and this call
        // throw.
        return me().get(list).toString().contains("\"" + feedId + "\"");
    }

    @Test
    public void subscribesToAFoundFeedAndUnsubscribes() {
        openSourcesAndSearch("search-subscribe@example.com");
        ListView subscriptions = (ListView) sources.findViewById(R.id.topic_edit_feed_list);
        // The signed-in user starts with four sources; the count also shows the list has loaded.
        waitFor(() -> subscriptions.getAdapter().getCount() == 4);

        openSearch();
        searchView.setQuery("kitchen", false);
        waitFor(() -> results.getAdapter().getCount() == 1);
        View row = results.getAdapter().getView(0, null, results);
        assertEquals("Kitchen Table", ((TextView) row.findViewById(R.id.topic_edit_feed_name)).getText().toString());
        // The only match is not yet subscribed, so its check box starts unchecked.
        assertFalse(((AnimateCheckBox) row.findViewById(R.id.checkBox)).isChecked());

        // A tap on the row itself, not on its box, subscribes.
        row.performClick();
        waitFor(() -> listed("feed-food", "subscriptions"));
        // The list of the user's sources under the search takes the new one in.
        waitFor(() -> subscriptions.getAdapter().getCount() == 5);

        // A fresh row is built because the earlier view shows the state from before the
        // subscription.
        View again = results.getAdapter().getView(0, null, results);
        AnimateCheckBox box = (AnimateCheckBox) again.findViewById(R.id.checkBox);
        waitFor(box::isChecked);
        // The box now undoes the subscription: the feed must move into the unsubscribed list and
        // leave the subscriptions.
        box.performClick();
        waitFor(() -> listed("feed-food", "unsubscribed"));
        assertFalse(listed("feed-food", "subscriptions"));
    }

    @Test
    public void anEmptyResultSaysWhyAndAnAddressCanBeReported() {
        openSourcesAndSearch("search-empty@example.com");
        openSearch();
        String hint = sources.getString(R.string.feed_search_empty_state_description_first_hint);
        // Before any query only the first hint is visible.
        assertEquals(hint + "|", emptyStateText());

        searchView.setQuery("zzqqxx", false);
        String noResults = sources.getString(R.string.topic_search_empty_state_title_no_results);
        // startsWith, because the no-results title is followed by further description text.
        waitFor(() -> emptyStateText().startsWith(noResults + "|"));
        Button action = (Button) ((com.dorlavex.mobile.ui.EmptyStateView) searchFragment().getView()
                .findViewById(R.id.empty_state)).getActionButton();
        // A plain-word query offers no report action.
        assertEquals(View.GONE, action.getVisibility());

        // A query shaped like a web address turns the action on and adds the URL-specific
        // description.
        searchView.setQuery("www.nowhere.example", false);
        waitFor(() -> action.getVisibility() == View.VISIBLE);
        assertTrue(emptyStateText().contains(sources.getString(R.string.topic_search_empty_state_description_url_query)));
        action.performClick();
        // Read without waiting, so the tap must start the chooser at once.
        Intent chooser = shadowOf(sources).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The wrapped mail intent goes to the app's contact address and names the searched address
        // in its subject.
        assertEquals("mailto:hello@app.example", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("www.nowhere.example"));
    }

    /** Restored after the app's process was gone, the screen lists the user's sources again. */
    @Test
    public void aRestoredSourcesScreenListsTheUsersSources() {
        openSourcesAndSearch("sources-restore@example.com");
        Bundle state = new Bundle();
        // Saving into a bundle and building a new instance from the same intent and that bundle
        // models a restore after the process was gone; the list must still reach four sources.
        controller.saveInstanceState(state);
        SourcesEditActivity restored = Robolectric.buildActivity(SourcesEditActivity.class, sources.getIntent())
                .setup(state).get();
        ListView subscriptions = (ListView) restored.findViewById(R.id.topic_edit_feed_list);
        waitFor(() -> subscriptions.getAdapter().getCount() == 4);
    }

    /** Turned, the screen's two lists no longer hold the screen that was left. */
    @Test
    public void aTurnedScreensListsHoldNotTheOldOne() {
        openSourcesAndSearch("sources-turn@example.com");
        // The search is opened first so both fragment lists exist before the recreate.
        openSearch();
        controller.recreate();
        int lists = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped.
            View list = fragment.getView() == null ? null : fragment.getView().findViewById(R.id.topic_edit_feed_list);
            if (list != null) {
                // Each list's adapter must be an ArrayAdapter, or this cast throws; its context
                // must not be the destroyed instance.
                assertNotSame(sources, ((ArrayAdapter<?>) ((ListView) list).getAdapter()).getContext());
                lists++;
            }
        }
        // Exactly two lists: the user's sources and the search results.
        assertEquals(2, lists);
    }

    /** A search still running when the screen pauses leaves later searches their results. */
    @Test
    public void aSearchRunningOverAPauseLeavesLaterResultsShown() {
        openSourcesAndSearch("search-pause@example.com");
        openSearch();
        ProgressBar progress = (ProgressBar) searchFragment().getView().findViewById(R.id.feed_search_progress_bar);
        // The API stand-in answers no request while its lock is held here.
        synchronized (apiServer()) {
            // This query's request stays unanswered while the lock is held, so the progress bar
            // stays up.
            searchView.setQuery("zzqqxx", false);
            waitFor(() -> progress.getVisibility() == View.VISIBLE);
            // Pausing with the request still open is the case under test; the answer arrives only
            // after the lock is released.
            controller.pause();
        }
        controller.resume();
        // A new search after resuming must still fill the results, regardless of the earlier
        // pending one.
        searchView.setQuery("kitchen", false);
        waitFor(() -> results.getAdapter().getCount() == 1);
    }
}
