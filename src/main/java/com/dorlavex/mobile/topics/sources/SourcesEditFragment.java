/*
 * Shows the list of feeds that come from the SourceOrigin supplied by the host activity, and
 * fetches that list once for each fragment instance. The instance is retained, so the adapter and
 * the fetch flag survive view rebuilds, while the view fields are bound again each time. A
 * DataSetObserver keeps the empty-state view matched to the adapter. While the fragment is
 * started, subscribe events from the bus add feeds to the list, and the empty-state button asks
 * the host to open search.
 */
package com.dorlavex.mobile.topics.sources;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlavex.domain.Feed;
import com.dorlavex.domain.Tag;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.topics.FeedRepository;
import com.dorlavex.mobile.topics.TagRepository;
import com.dorlavex.mobile.topics.events.FeedSubscribedEvent;
import com.dorlavex.mobile.ui.EmptyStateView;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

public class SourcesEditFragment extends RxFragment {

    /**
     * Filled by Injector.inject in onCreate and null before it; bus is first used in onStart and
     * the handler in the first fetch.
     */
    @Inject SourceOriginFactory sourceOriginFactory;
    @Inject Bus bus;
    @Inject TagRepository tagRepository;
    @Inject ActiveTokenProvider activeTokenProvider;
    @Inject FeedRepository feedRepository;
    @Inject RxExceptionHandler exceptionHandlerFactory;

    /**
     * Bound by ButterKnife in onCreateView, so they are null in onCreate and before a view exists.
     */
    @BindView(R.id.topic_edit_feed_list) ListView mFeedListView;
    @BindView(R.id.empty_state) EmptyStateView mEmptyStateView;
    @BindView(R.id.feed_search_progress_bar) ProgressBar progressBar;

    private FeedListAdapter mFeedListAdapter;
    /**
     * True until a fetch succeeds. It is set back to true when a subscribed feed has no id, which
     * forces a full refetch.
     */
    private boolean feedListNeedsFetching = true;

    /**
     * Stays NULL_ORIGIN when the host activity does not implement CanSupplySourceOrigin.
     */
    private SourceOrigin sourceOrigin = SourceOriginFactory.NULL_ORIGIN;

    /**
     * Puts the tag into the arguments and retains the instance across configuration changes.
     */
    public static SourcesEditFragment buildFragmentForTag(Tag tag) {
        Bundle args = new Bundle();
        args.putSerializable("tag", tag);

        SourcesEditFragment sourcesEditFragment = new SourcesEditFragment();
        sourcesEditFragment.setArguments(args);
        sourcesEditFragment.setRetainInstance(true);

        return sourcesEditFragment;
    }

    /**
     * Same as the tag variant but with no arguments.
     */
    public static Fragment buildFragment() {
        SourcesEditFragment sourcesEditFragment = new SourcesEditFragment();
        sourcesEditFragment.setRetainInstance(true);

        return sourcesEditFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Injector.inject(this);

        // Because the instance is retained, this usually runs once, so the origin is taken from
        // the first host only.
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof CanSupplySourceOrigin) {
            CanSupplySourceOrigin sourceOriginActivity = (CanSupplySourceOrigin) fragmentActivity;
            sourceOrigin = sourceOriginActivity.getSourceOrigin();
        }

        // Created here rather than in onCreateView so that a retained instance keeps its items
        // when the view is rebuilt; so it holds the application context, not the activity.
        mFeedListAdapter = new FeedListAdapter(fragmentActivity.getApplicationContext(), sourceOrigin);
        // Any adapter change, such as add, clear or addAll, then updates the empty-state view.
        mFeedListAdapter.registerDataSetObserver(new EmptyStateViewObserver());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sources_edit, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Taps on the empty-state action are sent to the host through showSearch.
        mEmptyStateView.getActionButton().setOnClickListener((_view) -> showSearch());

        mFeedListView.setAdapter(mFeedListAdapter);

        // Sets the empty state from items already held. A fresh fetch then hides the empty-state
        // view again while loading.
        updateEmptyStateViewVisibility();
        // On a rebuilt view the flag is usually already false, so the adapter's existing items are
        // shown without a new request.
        fetchFeedListOnce();
    }

    private void showSearch() {
        FragmentActivity activity = getActivity();
        // Does nothing when the host cannot show search.
        if (activity instanceof CanShowSearchActivity) {
            ((CanShowSearchActivity) activity).showSearch();
        }
    }

    private class EmptyStateViewObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            updateEmptyStateViewVisibility();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so events only arrive while the
        // fragment is started.
        bus.register(this);
    }

    @Override
    public void onStop() {
        bus.unregister(this);
        super.onStop();
    }

    @Subscribe
    public void on(FeedSubscribedEvent event) {
        Feed feed = event.getFeed();
        // A feed without an id is not added directly; instead the whole list is fetched again.
        if (!feed.hasId()) {
            feedListNeedsFetching = true;
            fetchFeedListOnce();
        } else if (mFeedListAdapter.getPosition(feed) < 0) {
            // Feed not yet in list, so add it.
            mFeedListAdapter.add(feed);
        }
    }

    /**
     * For example, the first view has the flag true, so it fetches, and success sets the flag
     * false. After a rotation the rebuilt view returns here at once and keeps the items.
     */
    private void fetchFeedListOnce() {
        if (!feedListNeedsFetching) {
            return;
        }

        mEmptyStateView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Results are observed on the main thread because they touch views. On error only the
        // progress bar is hidden, and the flag stays true so a later call tries again. A fetch
        // still running when the view goes is dropped; the flag is still true, so the next view
        // fetches again.
        sourceOrigin.getFeeds()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError((throwable) -> progressBar.setVisibility(View.GONE))
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(feeds -> {
                    feedListNeedsFetching = false;
                    // The list is cleared first so a refetch replaces the items instead of
                    // appending duplicates.
                    mFeedListAdapter.clear();
                    mFeedListAdapter.addAll(feeds);
                    progressBar.setVisibility(View.GONE);
                    updateEmptyStateViewVisibility();
                    }, exceptionHandlerFactory.getHandler()
                );
    }

    /**
     * Called from onViewCreated, after each successful fetch, and from the data set observer.
     */
    private void updateEmptyStateViewVisibility() {
        if (mFeedListAdapter.isEmpty()) {
            mEmptyStateView.setVisibility(View.VISIBLE);
        } else {
            mEmptyStateView.setVisibility(View.GONE);
        }
    }
}
