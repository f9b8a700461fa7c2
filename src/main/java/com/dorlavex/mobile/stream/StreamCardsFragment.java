/*
 * Shows a stream of cards in a RecyclerView with pull-to-refresh, swipe-to-like or dismiss, undo
 * reinsertion and a "new stories" pop-up. Entries come from the StreamSource of the host
 * GeneralStreamActivity: loadStreamEntries builds an observable with StreamDataObservableBuilder
 * (active token, then entries fetched on the io scheduler, with tracking, an offline fallback and
 * an empty list on error) and puts the result into the adapter on the main thread.
 * StreamOnScrollListener compares the entry ids visible before and after each scroll, posts enter
 * and leave view events on the bus and warms up custom-tab URLs. The flags isStarted,
 * shouldReloadFlag and changedStreamEntries carry bus events and reload requests over to the next
 * onResume. onAttach must run before onViewCreated because streamSource is read there, and
 * injection in onCreate must precede any use of the injected fields.
 */
package com.dorlavex.mobile.stream;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsSession;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlavex.domain.FeedEntry;
import com.dorlavex.domain.StreamEntry;
import com.dorlavex.domain.User;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.billing.PremiumSubscriptionStatusChangeEvent;
import com.dorlavex.mobile.bookmarks.events.BookmarkCreateEvent;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.events.GeneralExceptionEvent;
import com.dorlavex.mobile.events.RegularStreamEntryDismissUndoEvent;
import com.dorlavex.mobile.events.RegularStreamEntryLikeUndoEvent;
import com.dorlavex.mobile.events.StreamEntryViewEvent;
import com.dorlavex.mobile.events.UserInfoUpdatedEvent;
import com.dorlavex.mobile.stream.cards.StreamCardEntry;
import com.dorlavex.mobile.stream.cards.StreamCardEntryDataContainer;
import com.dorlavex.mobile.stream.customtabs.ArticleViewIntentFactory;
import com.dorlavex.mobile.stream.customtabs.DorlavexCustomTabs;
import com.dorlavex.mobile.stream.endless.EndlessRecyclerOnScrollListener;
import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.dorlavex.mobile.stream.sources.StreamSource;
import com.dorlavex.mobile.tracking.TrackingEvent;
import com.dorlavex.mobile.ui.EmptyStateView;
import com.dorlavex.mobile.ui.HideExtraOnScrollListener;
import com.dorlavex.mobile.ui.NewStoriesPopUpView;
import com.dorlavex.mobile.ui.Toolbar;
import com.dorlavex.mobile.ui.swipe.SwipeableRecyclerViewTouchListener;
import com.dorlavex.mobile.user.ActiveToken;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.dorlavex.mobile.util.Ln;
import com.dorlavex.mobile.util.Warns;
import com.google.common.base.Optional;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.parceler.Parcels;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import static com.dorlavex.mobile.tracking.TrackingEvent.Category.NAVIGATION;
import static com.dorlavex.mobile.tracking.TrackingEvent.Category.STREAM_ENTRIES;
import static org.joda.time.DateTime.now;

public class StreamCardsFragment extends RxFragment {

    /**
     * Injected fields stay null until Injector.inject runs in onCreate.
     */
    @Inject ActiveTokenProvider activeTokenProvider;
    @Inject Bus bus;
    @Inject RxExceptionHandler exceptionHandlerFactory;
    @Inject CachingLocalStreamEntryRepositoryDecorator localStreamEntryRepository;
    @Inject Context context;
    @Inject ArticleViewIntentFactory articleViewIntentFactory;
    /**
     * View fields are bound by ButterKnife in onCreateView and are null before that.
     */
    @BindView(R.id.empty_state) EmptyStateView emptyStateView;
    @BindView(R.id.stream_cards_recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.stream_cards_swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.popup_new_stories_available) NewStoriesPopUpView newStoriesPopUpView;

    private Toolbar toolbar;
    private AdapterListener adapterListener;
    private StreamCardsAdapter recyclerViewAdapter;
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    private NewStoriesChecker newStoriesChecker;
    private StreamSource streamSource;
    private StreamOnScrollListener streamEntryEntranceListener;
    private LinearLayoutManagerWithExtraSpace mLayoutManager;
    private DorlavexCustomTabs dorlavexCustomTabs;
    /**
     * True only between onStart and onStop; most bus handlers below drop their event while it is
     * false.
     */
    private boolean isStarted = false;
    /**
     * Set by a bookmark event that arrives while stopped and cleared in onResume after a full
     * notifyDataSetChanged.
     */
    private boolean changedStreamEntries = false;
    /**
     * Created with the fragment, so the same observer and its isEmpty state are reused across
     * recreated views.
     */
    private AdaptingListener adaptingListener = new AdaptingListener();
    /**
     * Set by triggerReload and cleared at the start of every loadStreamEntries.
     */
    private boolean shouldReloadFlag = false;

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a GeneralStreamActivity, otherwise this cast throws ClassCastException.
        streamSource = ((GeneralStreamActivity) activity).getStreamSource();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before the uses of context and bus below.
        Injector.inject(this);
        hideLoading();
        dorlavexCustomTabs = new DorlavexCustomTabs(context);
        dorlavexCustomTabs.onCreate();
        this.newStoriesChecker = new NewStoriesChecker(this);
        // Registration lasts from onCreate to onDestroy, so handlers can also run while stopped;
        // that is why they check isStarted.
        bus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = getActivity().getLayoutInflater().inflate(R.layout.stream_cards_fragment, container, false);
        ButterKnife.bind(this, view);
        // The toolbar is looked up in the activity's layout, not in this fragment's view; onStart,
        // scrollToTop and a scroll listener use it.
        this.toolbar = (Toolbar) getActivity().findViewById(R.id.my_awesome_toolbar);
        return view;
    }

    @Override public void onViewCreated(final View view, @android.support.annotation.Nullable Bundle savedInstanceState) {
        mLayoutManager = new LinearLayoutManagerWithExtraSpace(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new FirstAndLastItemDecoration());

        // Restores the entries that onSaveInstanceState stored under the same key; with no saved
        // state this stays null and becomes an empty list below.
        ArrayList streamEntries = savedInstanceState == null ? null : Parcels.unwrap(savedInstanceState.getParcelable(
                "STREAM_ENTRY_IDS_SAVED"));

        if (streamEntries == null) {
            streamEntries = Lists.newArrayList();
        }

        recyclerViewAdapter = new StreamCardsAdapter(this, streamEntries);
        // The observer sees every data change of the adapter and turns it into AdapterListener
        // callbacks.
        recyclerViewAdapter.registerAdapterDataObserver(adaptingListener);
        mRecyclerView.setAdapter(recyclerViewAdapter);
        swipeRefreshLayout.setOnRefreshListener(new ReloadNewsEntriesListener());
        swipeRefreshLayout
                .setProgressViewOffset(false, 0, (int) getResources().getDimension(R.dimen.swipe_refresh_icon_offset));

        // Gets the adapter and stream source so it can load further entries as the list nears its
        // end.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(this, mLayoutManager, recyclerViewAdapter, streamSource);

        streamEntryEntranceListener = new StreamOnScrollListener(mLayoutManager);
        SwipeableRecyclerViewTouchListener touchListener =
                new SwipeableRecyclerViewTouchListener(mRecyclerView,
                        new SwipeableRecyclerViewTouchListener.SwipeListener() {
                            @Override
                            public void onDismissedBySwipeLeft(RecyclerView recyclerView, int position) {
                                // Left swipe dismisses the card; right swipe passes liked=true and
                                // counts as a like.
                                removeItemOnSwipe(recyclerView, position, false);
                            }

                            @Override
                            public void onDismissedBySwipeRight(RecyclerView recyclerView, int position) {
                                removeItemOnSwipe(recyclerView, position, true);
                            }

                            @Override
                            public boolean canSwipe(int position) {
                                // Every position can be swiped, message cards included.
                                return true;
                            }
                        },
                        swipeRefreshLayout, getActivity());

        // Scroll listeners are added in order: entry visibility tracking, swipe handling, endless
        // loading, then hiding the pop-up and the toolbar while scrolling.
        mRecyclerView.addOnItemTouchListener(touchListener);
        mRecyclerView.addOnScrollListener(streamEntryEntranceListener);
        mRecyclerView.addOnScrollListener(touchListener.makeScrollListener());
        mRecyclerView.addOnScrollListener(endlessRecyclerOnScrollListener);
        mRecyclerView.addOnScrollListener(new HideExtraOnScrollListener(newStoriesPopUpView));
        mRecyclerView.addOnScrollListener(new HideExtraOnScrollListener(toolbar));

        setUpNewStoriesPopUp();
    }

    @Override public void onStart() {
        super.onStart();
        isStarted = true;
        toolbar.show();
    }

    @Override public void onResume() {
        super.onResume();
        // Loads when a reload was flagged or the adapter is empty, e.g. on first resume with zero
        // items; otherwise only asks the checker whether newer stories exist.
        if (shouldLoadNewStream()) {
            loadStreamWithLoadingIcon();
        } else {
            newStoriesChecker.check();
        }
        // Applies a redraw deferred by a bookmark event that came in while the fragment was
        // stopped.
        if (changedStreamEntries) {
            recyclerViewAdapter.notifyDataSetChanged();
            changedStreamEntries = false;
        }
    }

    @Override public void onPause() {
        super.onPause();
        // Stops any spinner so it is not still showing when the fragment comes back.
        hideLoading();
    }

    @Override public void onStop() {
        isStarted = false;
        super.onStop();
    }

    @Override public void onDestroy() {
        bus.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the adapter's card entries so onViewCreated can restore the list without a
        // reload.
        outState.putParcelable("STREAM_ENTRY_IDS_SAVED", Parcels.wrap(recyclerViewAdapter.getStreamCardEntries()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe public void on(UserInfoUpdatedEvent event) {
        // Events that arrive while stopped are dropped, and so is the reload they would have
        // caused.
        if (!isStarted) {
            return;
        }
        loadStreamWithLoadingIcon();
    }

    @Subscribe
    public void on(BookmarkCreateEvent event) {
        // Acts only while the fragment is stopped; the flag makes the next onResume redraw all
        // cards.
        if (isStarted) {
            return;
        }

        changedStreamEntries = true;
    }

    @Subscribe
    public void on(PremiumSubscriptionStatusChangeEvent event) {
        // Reloads whatever the lifecycle state, unlike the other handlers.
        loadStreamWithLoadingIcon();
    }

    public List<String> getStreamEntryIds() {
        return recyclerViewAdapter.getStreamEntryIds();
    }

    public int getNumberOfStreamEntries() {
        return recyclerViewAdapter.getItemCount();
    }

    private boolean shouldLoadNewStream() {
        // Example: flag false and 0 items gives true; flag false and 5 items gives false.
        return shouldReloadFlag || recyclerViewAdapter.getItemCount() == 0;
    }

    /**
     * Flags a full reload: done at once while resumed, otherwise by the next onResume.
     */
    public void triggerReload() {
        // The flag is set first so that, if not resumed, the next onResume sees it; a load started
        // here clears it again.
        shouldReloadFlag = true;
        if (isResumed()) {
            loadStreamWithLoadingIcon();
        }
    }

    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    public EmptyStateView getEmptyStateView() {
        return emptyStateView;
    }

    void loadStreamWithLoadingIcon() {
        // Resets the checker before loading so the new-stories state starts over with the fresh
        // list.
        newStoriesChecker.reset();
        showLoadingIcon();
        loadStreamEntries();
    }

    public static StreamCardsFragment createFragment() {
        StreamCardsFragment fragment = new StreamCardsFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    public void clearItemsUsingAnimation() {
        // Both are null until onViewCreated has run, and then nothing is animated or cleared.
        if (mLayoutManager == null || recyclerViewAdapter == null) return;

        int firstItem = mLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLayoutManager.findLastVisibleItemPosition();

        for (int i = firstItem; i <= lastItem; ++i) {
            RecyclerView.ViewHolder vh = mRecyclerView.findViewHolderForLayoutPosition(i);
            if (vh == null || vh.itemView == null) continue;

            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_right_fast);
            // Staggers the starts so lower cards go first: with visible items 3 to 5, item 5
            // starts at 0 ms, item 4 at 50 ms and item 3 at 100 ms.
            animation.setStartOffset((lastItem - i) * 50);

            vh.itemView.startAnimation(animation);
        }

        // Only the last visible holder's animation decides when the list is cleared.
        RecyclerView.ViewHolder lastHolder = mRecyclerView.findViewHolderForAdapterPosition(lastItem);
        if (lastHolder == null || lastHolder.itemView.getAnimation() == null) {
            // Nothing is animating, so clear right away
            recyclerViewAdapter.clear();
            return;
        }

        // Clearing is deferred until that card's slide-out finishes, so its view is not removed
        // mid-animation.
        lastHolder.itemView.getAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}

            @Override public void onAnimationEnd(Animation animation) {
                recyclerViewAdapter.clear();
            }

            @Override public void onAnimationRepeat(Animation animation) {}
        });

    }

    @Subscribe
    public void on(RegularStreamEntryLikeUndoEvent likeUndo) {
        if (!isStarted) {
            return;
        }

        // Puts the liked entry back at the position it had before the swipe.
        reinsertEntry(likeUndo.getStreamEntry(), likeUndo.getPosition());
    }

    @Subscribe
    public void on(RegularStreamEntryDismissUndoEvent dismissUndo) {
        if (!isStarted) {
            return;
        }

        reinsertEntry(dismissUndo.getStreamEntry(), dismissUndo.getPosition());
    }

    private void reinsertEntry(StreamEntry streamEntry, int position) {
        recyclerViewAdapter.insert(position, streamEntry);
        // Posted so it runs after the insert is laid out; the fake zero-distance scroll
        // re-evaluates visibility and emits enter events for the restored card.
        mRecyclerView.post(() -> streamEntryEntranceListener.onScrolled(mRecyclerView, 0, 0));
    }

    public void removeItemOnSwipe(RecyclerView recyclerView, int position, boolean liked) {
        try {
            ActiveToken activeToken = activeTokenProvider.getCurrentActiveToken();
            // Without an active token the swipe is ignored and the card stays in the adapter.
            if (activeToken == null) {
                return;
            }
            User user = activeToken.user;

            // Re-evaluate the visible entries once the list has changed
            mRecyclerView.post(() -> streamEntryEntranceListener.onScrolled(recyclerView, 0, 0));
            // Fetched before remove so it still refers to the swiped card and not to its
            // successor.
            StreamCardEntryDataContainer dataContainer = recyclerViewAdapter.getStreamCardDataContainer(position);
            if (liked) {
                ((GeneralStreamActivity) getActivity()).onStreamEntryLike(user, dataContainer, position);
            } else {
                ((GeneralStreamActivity) getActivity()).onStreamEntryDismiss(user, dataContainer, position);
            }

            // Removes the card only after the activity has handled the like or dismiss with the
            // same position.
            recyclerViewAdapter.remove(position);

        } catch (Exception e) {
            // Any failure is logged as a warning; if it happens before remove, the card stays in
            // the list.
            Warns.w(e);
        }
    }

    private void loadStreamEntries() {
        // Cleared before loading so a trigger arriving during the load flags a fresh reload.
        shouldReloadFlag = false;

        // Order matters: tracking sees the original error, then the offline stream replaces it,
        // and only if that fails as well does an empty list come back.
        new StreamDataObservableBuilder().withTracking(now()).fallBackToOfflineStorage().returnEmptyListOnError()
                .build()
                .doOnUnsubscribe(() -> {
                    Ln.d("doOnUnsubscribe hideLoading");
                    hideLoading();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<StreamEntry>>() {
                    @Override public void call(List<StreamEntry> streamEntries) {
                        Ln.d("New stream entries loaded");
                        hideLoading();
                        // Guards against a result that arrives when the adapter or layout manager
                        // is not set.
                        if (recyclerViewAdapter == null || mLayoutManager == null) return;
                        recyclerViewAdapter.setStreamEntries(streamEntries);
                        // Scrolling is posted so it runs after the adapter has applied the new
                        // entries.
                        swipeRefreshLayout.post(() -> {
                            Ln.d("Resetting UI after loading new stream items");
                            scrollToTop();
                        });
                    }
                }, exceptionHandlerFactory.getHandler());
    }

    private void scrollToTop() {
        mLayoutManager.scrollToPositionWithOffset(0, 0);
        toolbar.show();
        // Resets the endless loader so its paging starts over for the new list.
        endlessRecyclerOnScrollListener.reset();
    }

    synchronized void hideLoading() {
        // The view and its layout may already be gone, for example when called from onCreate or
        // after the view is destroyed.
        if (swipeRefreshLayout == null) {
            return;
        }

        View view = getView();
        if (view == null) {
            return;
        }

        // Posting to the view queues the change on the main thread, whichever thread called this.
        view.post(() -> {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.clearAnimation();
        });
    }

    synchronized void showLoadingIcon() {
        if (swipeRefreshLayout == null) {
            return;
        }
        View view = getView();
        if (view == null) {
            return;
        }
        view.post(() -> swipeRefreshLayout.setRefreshing(true));
    }

    private void setUpNewStoriesPopUp() {
        // A tap scrolls up, reloads the stream with a spinner and posts a tracking event.
        this.newStoriesPopUpView.setOnClickListener(view -> {
            scrollToTop();
            loadStreamWithLoadingIcon();
            bus.post(TrackingEvent.create("NewStoriesPopUpClicked").setCategory(NAVIGATION).setInteractive(true).build());
        });

        // Observed on the main thread and tied to the lifecycle, so the subscription ends with the
        // fragment.
        this.newStoriesChecker.getNewStoriesAvailability()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(hasNewStories -> {
                    // true shows and activates the pop-up and tracks that it was shown; false
                    // hides and deactivates it without tracking.
                    if(hasNewStories) {
                        newStoriesPopUpView.setActive(true);
                        newStoriesPopUpView.show();
                        bus.post(TrackingEvent.create("NewStoriesPopUpShown").setCategory(NAVIGATION).setInteractive(false).build());
                    }else {
                        newStoriesPopUpView.setActive(false);
                        newStoriesPopUpView.hide();
                    }
                }, exceptionHandlerFactory);
    }

    /**
     * Lays out a fixed number of extra pixels beyond the visible area, so cards just off screen
     * are prepared ahead of scrolling.
     */
    private static class LinearLayoutManagerWithExtraSpace extends LinearLayoutManager {

        private Context context;

        public LinearLayoutManagerWithExtraSpace(Context context) {
            super(context);
            this.context = context;
        }

        @Override protected int getExtraLayoutSpace(RecyclerView.State state) {
            return context.getResources().getDimensionPixelSize(R.dimen.stream_extra_space);
        }
    }

    /**
     * Keeps the set of entry ids seen at the last scroll and turns the difference with the current
     * set into enter and leave events.
     */
    class StreamOnScrollListener extends RecyclerView.OnScrollListener {
        private final LinearLayoutManager layoutManager;
        private Set<String> lastSetOfItems = Sets.newHashSet();
        private boolean isScrolled = false;

        public StreamOnScrollListener(LinearLayoutManager layoutManager) {
            this.layoutManager = layoutManager;
        }

        /**
         * Covers from the first visible item to the last completely visible one, so a partly shown
         * bottom card is not counted; e.g. first 2, last complete 4 gives positions 2, 3 and 4.
         */
        Set<String> getVisibleStreamEntries() {
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int lastCompletelyVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
            Set<String> visibleItems = Sets.newHashSet();
            while (firstVisibleItem <= lastCompletelyVisibleItem &&
                    firstVisibleItem < recyclerViewAdapter.getItemCount()) {
                try {
                    Optional<StreamEntry> streamEntry = recyclerViewAdapter.getStreamCardDataContainer(firstVisibleItem).getStreamEntry();
                    // Cards with no stream entry, such as message cards, add no id.
                    if (streamEntry.isPresent()) {
                        visibleItems.add(streamEntry.get().getFeedEntry().getId());
                    }
                } catch (IndexOutOfBoundsException e) {
                    // An index out of range is reported on the bus and the loop moves on to the
                    // next position.
                    bus.post(new GeneralExceptionEvent(e));
                }
                firstVisibleItem++;
            }

            return visibleItems;
        }

        @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // With an empty adapter the last set is kept unchanged.
            if (recyclerViewAdapter.isEmpty()) return;
            isScrolled = true;

            Set<String> currentSetOfItems = getVisibleStreamEntries();

            // Sets.difference gives views of both sets; e.g. last {a,b} and now {b,c} means c
            // entered and a left.
            Set<String> onlyVisibled = Sets.difference(currentSetOfItems, lastSetOfItems);
            Set<String> onlyInvisibled = Sets.difference(lastSetOfItems, currentSetOfItems);

            for (String id : onlyVisibled) {
                Optional<StreamEntry> streamEntryOptional = localStreamEntryRepository.findOneByEntryId(id);
                if (!streamEntryOptional.isPresent()) {
                    Warns.w("Stream entry id not available");
                    continue;
                }
                ActiveToken activeToken = activeTokenProvider.getCurrentActiveToken();
                if (activeToken == null) {
                    // Returning here skips the rest, including the update of lastSetOfItems, so
                    // the same ids are compared again on the next scroll.
                    return;
                }
                User user = activeToken.user;
                bus.post(StreamEntryViewEvent.createEnter(streamEntryOptional.get(), user));

                // Only entering entries warm up their article URL.
                preloadWebView(streamEntryOptional.get().getFeedEntry());
            }

            for (String id : onlyInvisibled) {
                Optional<StreamEntry> streamEntryOptional = localStreamEntryRepository.findOneByEntryId(id);
                if (!streamEntryOptional.isPresent()) {
                    Warns.w("Stream entry id not available");
                    continue;
                }
                ActiveToken activeToken = activeTokenProvider.getCurrentActiveToken();
                if (activeToken == null) {
                    return;
                }
                User user = activeToken.user;
                bus.post(StreamEntryViewEvent.createLeave(streamEntryOptional.get(), user));
            }

            // Stored only after both loops have finished, so the next call diffs against this
            // scroll's result.
            lastSetOfItems = currentSetOfItems;

            // Preload logic
            doPreload();

        }

        private void preloadWebView(FeedEntry feedEntry) {
            CustomTabsSession session = dorlavexCustomTabs.getSession();
            // Without a custom-tabs session nothing is warmed up.
            if(session == null) return;
            Uri uri = articleViewIntentFactory.getFeedEntryUri(feedEntry);
            Ln.d("Warming up url %s", uri);
            session.mayLaunchUrl(uri, null, null);
        }

        private void doPreload() {
            int lastItem = layoutManager.findLastVisibleItemPosition();
            // The adapter decides what to preload from the last visible position.
            recyclerViewAdapter.preload(lastItem);
        }

    }

    private class ReloadNewsEntriesListener implements SwipeRefreshLayout.OnRefreshListener {
        /**
         * Pull-to-refresh needs no showLoadingIcon because SwipeRefreshLayout already shows its
         * spinner for a user pull.
         */
        @Override public void onRefresh() {
            newStoriesChecker.reset();
            loadStreamEntries();
        }
    }

    /**
     * Every callback is a no-op by default, so a subclass overrides only the ones it needs.
     */
    public abstract static class AdapterListener {

        public void onEmpty() {}

        public void onAdded() {}

        public void onNonEmpty() {}
    }

    private class FirstAndLastItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);

            // The first card gets a top margin equal to the theme's actionBarSize, read on each
            // call, or 0 if the theme lacks it.
            if (position == 0) {
                // Add some top padding including the height of the tool bar to the first item of the RV
                int[] actionBarSizeAttr = new int[]{ R.attr.actionBarSize };

                TypedArray ta = getContext().getTheme().obtainStyledAttributes(actionBarSizeAttr);
                int actionBarHeight = ta.getDimensionPixelSize(0, 0);
                ta.recycle();

                outRect.top = actionBarHeight;
            }

            // The last card is the one at state.getItemCount() - 1; it gets
            // stream_entry_vertical_spacing as a bottom margin.
            if (position == state.getItemCount() - 1) {
                // Add some bottom padding to the last item of the RV
                int offset = context.getResources().getDimensionPixelSize(R.dimen.stream_entry_vertical_spacing);
                outRect.bottom = offset;
            }
        }
    }

    /**
     * Each with... method wraps obs in place and returns this, so the order of calls sets the
     * order of the operators; build returns the current chain.
     */
    class StreamDataObservableBuilder {
        /**
         * Created when the builder is made: each active token emission is mapped to that user's
         * stream entries, fetched on the io scheduler, with unsubscription on the main thread and
         * tied to the fragment lifecycle.
         */
        Observable<List<StreamEntry>> obs = activeTokenProvider.activeToken()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ActiveToken, Observable<List<StreamEntry>>>() {
                    @Override public Observable<List<StreamEntry>> call(ActiveToken activeToken) {
                        Ln.d("Preparing to fetch entries for %s %s", activeToken.accessToken.getUserId(),
                                activeToken.accessToken.getUserEmail());
                        User user = activeToken.user;
                        return streamSource.getStreamEntries(user);
                    }
                }).compose(bindToLifecycle());

        /**
         * Duration runs from the given start time to completion or failure, and both events carry
         * the stream source's name.
         */
        private StreamDataObservableBuilder withTracking(final DateTime time) {
            obs = obs.doOnCompleted(() -> bus
                    .post(TrackingEvent.create("StreamLoadingCompleted").setCategory(STREAM_ENTRIES).setInteractive(false)
                            .put("Name", streamSource.getName())
                            .setDuration(time, now()).build()))
                    .doOnError(e -> bus.post(
                            TrackingEvent.create("StreamLoadingFailed").setCategory(STREAM_ENTRIES).put("Name", streamSource.getName())
                                    .setInteractive(false)
                                    .setDuration(time, now()).build()));
            return this;
        }

        public StreamDataObservableBuilder fallBackToOfflineStorage() {
            // On any upstream error the offline stream of the same source is used in its place.
            obs = obs.onErrorResumeNext(streamSource.getOfflineStream());
            return this;
        }

        public StreamDataObservableBuilder returnEmptyListOnError() {
            // Any error still left is logged, posted as a GeneralExceptionEvent and turned into an
            // empty list, so the subscriber sees no error from the chain up to here.
            obs = obs.onErrorReturn(e -> {
                Ln.e(e, "Could not load stream items");
                bus.post(new GeneralExceptionEvent(e));
                return Collections.emptyList();
            });
            return this;
        }

        public Observable<List<StreamEntry>> build() {
            return obs;
        }

    }

    /**
     * onNonEmpty fires only on an empty-to-filled change seen in onChanged. onEmpty fires every
     * time no story is left.
     */
    class AdaptingListener extends RecyclerView.AdapterDataObserver {
        /**
         * Starts true so the first onChanged that finds stories fires onNonEmpty.
         */
        private boolean isEmpty = true;

        @Override public void onChanged() {
            if (recyclerViewAdapter == null || adapterListener == null) {
                return;
            }

            if (hasStories() && isEmpty) {
                adapterListener.onNonEmpty();
                isEmpty = false;
            }

            // Checked after the change above, so an empty list fires onEmpty on every onChanged,
            // not just on the transition.
            if (!hasStories()) {
                adapterListener.onEmpty();
                isEmpty = true;
            }
        }

        /**
         * Message cards are no stories: a list left with only those counts as empty.
         */
        private boolean hasStories() {
            return Iterables.any(recyclerViewAdapter.getStreamCardEntries(), StreamCardEntry::isStreamEntry);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (recyclerViewAdapter == null || adapterListener == null) {
                return;
            }

            // Fires for any insert once the adapter holds at least one item, message cards
            // included.
            if (recyclerViewAdapter.getItemCount() > 0) {
                adapterListener.onAdded();
            }
        }

        @Override public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (recyclerViewAdapter == null || adapterListener == null) {
                return;
            }

            // A removal that leaves only message cards or nothing fires onEmpty and marks the list
            // empty again.
            if (!hasStories()) {
                adapterListener.onEmpty();
                isEmpty = true;
            }
        }
    }
}
