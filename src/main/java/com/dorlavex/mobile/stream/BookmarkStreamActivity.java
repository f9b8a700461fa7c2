/*
 * Shows the user's saved (bookmarked) entries as stream cards on top of GeneralStreamActivity. It
 * builds a bookmark stream source before the superclass starts and attaches one
 * StreamCardsFragment. The fragment's empty and non-empty callbacks switch an empty-state view and
 * the menu's clear button between states. Clearing asks for confirmation, then posts
 * ClearBookmarksEvent and animates the cards away. Dismissing or liking a card posts
 * BookmarkDismissEvent on the bus.
 */
package com.dorlavex.mobile.stream;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.dorlavex.domain.StreamEntry;
import com.dorlavex.domain.User;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.bookmarks.events.BookmarkDismissEvent;
import com.dorlavex.mobile.bookmarks.events.ClearBookmarksEvent;
import com.dorlavex.mobile.stream.cards.StreamCardEntryDataContainer;
import com.dorlavex.mobile.stream.events.ShowSimilarArticlesEvent;
import com.dorlavex.mobile.stream.sources.StreamSource;
import com.dorlavex.mobile.stream.sources.StreamSourceFactory;
import com.dorlavex.mobile.ui.EmptyStateView;
import com.dorlavex.mobile.user.ActiveToken;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * Inherits the bus, addFragment and the other stream handling from GeneralStreamActivity.
 */
public class BookmarkStreamActivity extends GeneralStreamActivity {

    @Inject
    ActiveTokenProvider activeTokenProvider;

    /**
     * Null until onCreateOptionsMenu runs, which is why every use first checks for null.
     */
    MenuItem bookmarksClearButton;
    
    private StreamCardsFragment streamCardsFragment;
    private StreamSource streamSource;

    public static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, BookmarkStreamActivity.class);
        // With CLEAR_TOP and SINGLE_TOP together, an instance already in the task is brought
        // forward and the activities above it are finished, instead of a second copy being
        // started.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Resolved before super.onCreate, so getStreamSource() already returns it while the
        // superclass's onCreate runs.
        streamSource = Injector.resolve(StreamSourceFactory.class).createBookmarkStreamSource();

        super.onCreate(savedInstanceState);

        // On recreation the fragment manager has already restored the fragment; the listener goes
        // on that one.
        streamCardsFragment = findStreamCardsFragment();
        if (streamCardsFragment == null) {
            // No fragment found means a first launch; the new fragment is attached further down
            // only in that case.
            streamCardsFragment = StreamCardsFragment.createFragment();
        }
        // Set on every create, whether the fragment is new or restored, so the callbacks always
        // reach this activity instance.
        streamCardsFragment.setAdapterListener(new StreamCardsFragment.AdapterListener() {
            @Override
            public void onEmpty() {
                showEmptyStateUi();
            }

            @Override
            public void onNonEmpty() {
                hideEmptyStateUi();
            }
        });
        setTitle(getResources().getString(R.string.menu_saved_news_label));

        // On recreation the fragment manager has already restored the fragment, so adding it again
        // would put two in the container.
        if (savedInstanceState == null) {
            addFragment(R.id.container, streamCardsFragment);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bookmark_stream, menu);
        bookmarksClearButton = menu.findItem(R.id.menu_clear_bookmarks);
        // The clear button starts enabled only when cards exist. With no fragment yet it keeps the
        // menu's default state, and the adapter callbacks update it later.
        StreamCardsFragment streamCardsFragment = findStreamCardsFragment();
        if (streamCardsFragment != null) {
            bookmarksClearButton.setEnabled(streamCardsFragment.getNumberOfStreamEntries() > 0);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItemId = item.getItemId();
        if (menuItemId == R.id.menu_clear_bookmarks) {
            clearBookmarks();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void clearBookmarks() {
        // Looked up when the dialog is built; the click handler uses this captured reference,
        // which may be null.
        final StreamCardsFragment streamCardsFragment = findStreamCardsFragment();
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.clear_bookmarks_confirm_title))
                .setMessage(getString(R.string.clear_bookmarks_confirm_message))
                .setPositiveButton(getString(R.string.clear_button_label),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActiveToken activeToken = activeTokenProvider.getCurrentActiveToken();
                                // Without an active token, tapping Clear just closes the dialog
                                // and sends nothing.
                                if (activeToken == null) {
                                    return;
                                }
                                // The bus event carries the clear request for the user, and the
                                // local animation removes the cards on screen without waiting for
                                // a reload.
                                bus.post(new ClearBookmarksEvent(activeToken.user));
                                if (streamCardsFragment != null) {
                                    streamCardsFragment.clearItemsUsingAnimation();
                                }
                            }
                        })
                .setNegativeButton(getString(R.string.cancel_button_label), null)
                .create();
        alertDialog.show();
    }

    @SuppressWarnings("deprecation")
    private void showEmptyStateUi() {
        if (bookmarksClearButton != null) {
            bookmarksClearButton.setEnabled(false);
        }
        // Getting the empty state view out of the containing fragment.
        EmptyStateView emptyStateView = streamCardsFragment.getEmptyStateView();
        if (emptyStateView != null) {
            emptyStateView.setImage(
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ic_bookmark_outline_grey_300_150dp, null));
            emptyStateView.setTitle(getString(R.string.empty_bookmarks_title));
            emptyStateView.setDescription(getString(R.string.empty_bookmarks_message));
            emptyStateView.setVisibility(View.VISIBLE);
            emptyStateView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.placeholder_fade_in));
        }
    }

    @SuppressWarnings("deprecation")
    private void hideEmptyStateUi() {
        if (bookmarksClearButton != null) {
            bookmarksClearButton.setEnabled(true);
        }
        EmptyStateView emptyStateView = streamCardsFragment.getEmptyStateView();
        if (emptyStateView != null) {
            // Stops any running fade-in before hiding, so an unfinished animation cannot leave the
            // view visible.
            emptyStateView.clearAnimation();
            emptyStateView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public StreamSource getStreamSource() {
        return streamSource;
    }

    @Override
    public void onStreamEntryDismiss(User user, StreamCardEntryDataContainer entry, int position) {
        // Cards without a stream entry are ignored, since the event needs the entry and its
        // bookmark.
        if (!entry.getStreamEntry().isPresent()) {
            return;
        }
        StreamEntry streamEntry = entry.getStreamEntry().get();
        bus.post(new BookmarkDismissEvent(user, streamEntry, streamEntry.getBookmark()));
    }

    /**
     * On this screen a like posts the same BookmarkDismissEvent as a dismiss, with the entry and
     * its bookmark.
     */
    @Override
    public void onStreamEntryLike(User user, StreamCardEntryDataContainer entry, int position) {
        if (!entry.getStreamEntry().isPresent()) {
            return;
        }
        StreamEntry streamEntry = entry.getStreamEntry().get();
        bus.post(new BookmarkDismissEvent(user, streamEntry, streamEntry.getBookmark()));
    }

    @Override
    @Subscribe
    public void on(ShowSimilarArticlesEvent showSimilarArticlesEvent) {
        super.on(showSimilarArticlesEvent);
    }
}
