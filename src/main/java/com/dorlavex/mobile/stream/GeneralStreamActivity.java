/*
 * Abstract base activity for card-stream screens. It adds a bottom sheet fragment, shows the
 * bookmark count badge in the toolbar, and handles launcher and other new intents. It turns like
 * and dismiss actions into bus events, each with a tracking event and an undoable snackbar. Its
 * on(...) handlers carry no @Subscribe here, so subclasses override them with @Subscribe to
 * receive bus events. The subclass must supply getStreamSource, which NewStoriesChecker reaches
 * through the fragment's activity.
 */
package com.dorlavex.mobile.stream;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.dorlavex.domain.StreamEntry;
import com.dorlavex.domain.User;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.bookmarks.BookmarkEventHandler;
import com.dorlavex.mobile.bookmarks.events.BookmarkCountChangedEvent;
import com.dorlavex.mobile.events.Event;
import com.dorlavex.mobile.events.RegularStreamEntryDismissEvent;
import com.dorlavex.mobile.events.RegularStreamEntryLikeEvent;
import com.dorlavex.mobile.stream.cards.StreamCardEntryDataContainer;
import com.dorlavex.mobile.stream.events.ShowSimilarArticlesEvent;
import com.dorlavex.mobile.stream.sources.StreamSource;
import com.dorlavex.mobile.topics.events.BookmarkEntryMenuPressedEvent;
import com.dorlavex.mobile.tracking.TrackingEvent;
import com.dorlavex.mobile.ui.BottomSheetFragment;
import com.dorlavex.mobile.ui.BottomSheetLayout;
import com.dorlavex.mobile.ui.Toolbar;
import com.dorlavex.mobile.ui.activities.DorlavexFragmentActivity;
import com.dorlavex.mobile.util.Ln;
import com.dorlavex.mobile.util.UIUtils;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public abstract class GeneralStreamActivity extends DorlavexFragmentActivity {

    @Inject
    BookmarkEventHandler bookmarkEventHandler;
    /**
     * Kept so that a new like or dismiss closes the previous snackbar, leaving at most one undo on
     * screen.
     */
    private Snackbar lastSnackbar;

    @BindView(R.id.co_ordinated_layout_main)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.bottom_sheet_container)
    BottomSheetLayout bottomSheetLayout;

    /**
     * Set only in onCreateOptionsMenu; while it is null, count-change events are ignored.
     */
    private View bookmarkButtonActionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        // The bottom sheet's content; restored by the fragment manager on recreation.
        if (savedInstanceState == null) {
            // Added only on first creation; on recreation the fragment manager restores it, so
            // adding it again would duplicate it.
            addFragment(R.id.bottom_sheet_container, new BottomSheetFragment());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.general_stream, menu);

        MenuItem bookmarksMenuItem = menu.findItem(R.id.menu_bookmarked_entries);
        // If the inflated menu has no bookmarks item, the menu is still shown but no badge view is
        // kept.
        if (bookmarksMenuItem == null) {
            return true;
        }

        bookmarkButtonActionView = bookmarksMenuItem.getActionView();
        TextView bookmarksCounterTv = (TextView) bookmarkButtonActionView.findViewById(R.id.toolbar_bookmark_count);
        View bookmarksBubbleView = bookmarkButtonActionView.findViewById(R.id.menu_bookmark_button_bubble);

        if (bookmarksCounterTv != null && bookmarksBubbleView != null) {
            int bookmarkedEntriesCount = bookmarkEventHandler.getBookmarkCount();
            // Only a positive count sets the text and shows the bubble; a count of zero leaves
            // both as inflated.
            if (bookmarkedEntriesCount > 0) {
                bookmarksCounterTv.setText(bookmarkedEntriesCount + "");
                bookmarksBubbleView.setVisibility(View.VISIBLE);
            }
            // The listener holds only the bus, and on(BookmarkEntryMenuPressedEvent) reacts to the
            // event it posts.
            bookmarkButtonActionView.findViewById(R.id.menu_bookmark_counter)
                    .setOnClickListener(new BookmarkButtonListener(bus));
        }

        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        StreamCardsFragment fragment = findStreamCardsFragment();
        // Without the stream fragment in R.id.container, no intent is handled, including launcher
        // intents.
        if (fragment == null) {
            return;
        }

        if (Intent.ACTION_MAIN.equals(intent.getAction()) && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            // Opened from the launcher: close this activity unless it is the root of the task
            if (!isTaskRoot()) {
                finish();
            }
            return;
        }

        // Any intent other than a launcher MAIN intent reloads the cards.
        fragment.triggerReload();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open bottom sheet and leaves the activity only when the sheet is
        // hidden.
        if (bottomSheetLayout.isVisible()) {
            bottomSheetLayout.hide();
        } else {
            super.onBackPressed();
        }
    }

    StreamCardsFragment findStreamCardsFragment() {
        // The cast assumes R.id.container holds a StreamCardsFragment; the result is null if the
        // container is empty.
        return (StreamCardsFragment) getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public void onStreamEntryDismiss(final User user, StreamCardEntryDataContainer streamcardDataContainer, int position) {
        // A card with no stream entry produces no event, no tracking and no snackbar.
        if (!streamcardDataContainer.getStreamEntry().isPresent()) {
            return;
        }
        final StreamEntry streamEntry = streamcardDataContainer.getStreamEntry().get();
        RegularStreamEntryDismissEvent event = new RegularStreamEntryDismissEvent(user, streamEntry, position);
        // The action event is posted first, then tracking, then the snackbar whose undo posts the
        // event's own undo event.
        bus.post(event);

        bus.post(TrackingEvent.create("StreamEntryDismissed")
                .setCategory(TrackingEvent.Category.STREAM_ENTRIES)
                .putStreamEntryProperties(streamEntry)
                .build());
        showSnackbarWithUndo(getString(R.string.stream_entry_marked_irrelevant_label), event.getUndoEvent());
    }

    public void onStreamEntryLike(final User user, StreamCardEntryDataContainer streamcardDataContainer, int position) {
        if (!streamcardDataContainer.getStreamEntry().isPresent()) {
            return;
        }
        final StreamEntry streamEntry = streamcardDataContainer.getStreamEntry().get();
        final RegularStreamEntryLikeEvent event = new RegularStreamEntryLikeEvent(user, streamEntry, position);
        bus.post(event);

        bus.post(TrackingEvent.create("RegularStreamEntryLike")
                .setCategory(TrackingEvent.Category.STREAM_ENTRIES)
                .putStreamEntryProperties(streamEntry)
                .build());
        showSnackbarWithUndo(getString(R.string.stream_entry_marked_interesting_label), event.getUndoEvent());
    }

    /**
     * Dismisses any earlier snackbar, then shows a long snackbar whose Undo action posts undoEvent
     * when clicked.
     */
    private void showSnackbarWithUndo(String label, final Event undoEvent) {
        if (lastSnackbar != null) {
            lastSnackbar.dismiss();
        }
        Snackbar snackbar = Snackbar.make(coordinatorLayout, label, Snackbar.LENGTH_LONG)
                .setAction(R.string.snackbar_undo_label, view -> bus.post(undoEvent));
        TextView snackbarText = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        // Recolors the snackbar's message text using the theme attribute textOnPrimaryColor.
        snackbarText.setTextColor(UIUtils.getColorFromAttribute(this, R.attr.textOnPrimaryColor));
        lastSnackbar = snackbar;
        snackbar.show();
    }

    public void on(BookmarkEntryMenuPressedEvent event) {
        Ln.d("BookmarkEntryMenuPressedEvent");
        startActivity(BookmarkStreamActivity.buildIntent(this));
    }

    /**
     * Updates the badge from the event's count: above zero shows bubble and number, zero or less
     * hides the bubble. It pulses the button unless the update is silent.
     */
    public void on(BookmarkCountChangedEvent event) {
        int bookmarkedEntriesCount = event.currentBookmarkCount;
        if (bookmarkButtonActionView == null) {
            return;
        }

        TextView bookmarksCounterTv = (TextView) bookmarkButtonActionView.findViewById(R.id.toolbar_bookmark_count);
        View bookmarksBubbleView = bookmarkButtonActionView.findViewById(R.id.menu_bookmark_button_bubble);

        if (bookmarksCounterTv != null && bookmarksBubbleView != null) {
            if (bookmarkedEntriesCount > 0) {
                bookmarksBubbleView.setVisibility(View.VISIBLE);
                bookmarksCounterTv.setText(bookmarkedEntriesCount + "");
            } else {
                // INVISIBLE keeps the bubble's layout space, so the button does not shift when the
                // count reaches zero.
                bookmarksBubbleView.setVisibility(View.INVISIBLE);
            }

            if (!event.silentUpdate) {
                Toolbar toolbar = getToolbar();
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.pulse);
                // When the toolbar is hidden, show it and delay the pulse
                if (toolbar != null && !toolbar.isVisible()) {
                    anim.setStartOffset(350);
                    toolbar.show();
                }
                bookmarkButtonActionView.startAnimation(anim);
            }
        }
    }

    public void on(ShowSimilarArticlesEvent event) {
        // Opens the bottom sheet whose content was added in onCreate.
        bottomSheetLayout.show();
    }

    @Override
    public int getMainLayoutId() {
        return R.layout.activity_stream_cards;
    }

    /**
     * Source of stream entries; NewStoriesChecker casts the fragment's activity to this class to
     * call it.
     */
    abstract StreamSource getStreamSource();

    /**
     * Static, so it holds no reference to the activity, only to the bus.
     */
    private static class BookmarkButtonListener implements View.OnClickListener {
        private final Bus bus;

        public BookmarkButtonListener(Bus bus) {
            this.bus = bus;
        }

        @Override
        public void onClick(View v) {
            // Posts the navigation event before the tracking event.
            bus.post(new BookmarkEntryMenuPressedEvent());
            bus.post(TrackingEvent.create("BookmarkEntryMenuPressed")
                .setCategory(TrackingEvent.Category.NAVIGATION)
                .build());
        }
    }
}
