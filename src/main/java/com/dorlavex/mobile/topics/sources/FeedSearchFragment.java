/*
 * Feed search screen: the user types a query into an action-bar SearchView and the matching feeds
 * are listed through a FeedListAdapter. Text changes are debounced, trimmed and kept in
 * savedLastQuery. Any query of three or more characters goes to FeedRepository. requestCounter
 * makes sure that only the response that arrives while no other search is pending fills the list.
 * The empty-state view changes with the last query: a hint, a no-results message, or for URL
 * queries a button that starts a feedback email. Injector.inject must run in onCreate before any
 * injected field or the options menu is used.
 */
package com.dorlavex.mobile.topics.sources;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlavex.domain.Feed;
import com.dorlavex.domain.Tag;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.topics.FeedRepository;
import com.dorlavex.mobile.ui.EmptyStateView;
import com.jakewharton.rxbinding.support.v7.widget.RxSearchView;
import com.jakewharton.rxbinding.support.v7.widget.SearchViewQueryTextEvent;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FeedSearchFragment extends RxFragment {

	@Inject
	FeedRepository feedRepository;

	@Inject
	SearchManager searchManager;

	@Inject
	RxExceptionHandler exceptionHandlerFactory;

	@Inject
	SourceOriginFactory sourceOriginFactory;

	@BindView(R.id.topic_edit_feed_list) ListView mFeedListView;
	@BindView(R.id.empty_state) EmptyStateView mEmptyStateView;
	@BindView(R.id.feed_search_progress_bar) ProgressBar progressBar;
	private SearchView mSearchView;
	private FeedListAdapter mFeedListAdapter;

	private Subscription mQueryChangeSubscription;
	/**
	 * Counts searches that have been started but have not yet answered. It is incremented in
	 * loadFeedList and decremented as each response arrives.
	 */
	private AtomicInteger requestCounter = new AtomicInteger(0);
	private String savedLastQuery = "";

	/**
	 * Stays NULL_ORIGIN unless the host activity supplies an origin. The null origin ignores
	 * subscribe calls and reports every feed as not subscribed.
	 */
	private SourceOrigin origin = SourceOriginFactory.NULL_ORIGIN;

	/**
	 * A retained instance keeps the adapter, the saved query and the request counter across
	 * configuration changes. This variant sets no arguments.
	 */
	public static FeedSearchFragment buildFragment() {
		FeedSearchFragment feedSearchFragment = new FeedSearchFragment();
		feedSearchFragment.setRetainInstance(true);
		return feedSearchFragment;
	}

	/**
	 * Same as buildFragment, but also stores the tag as a Serializable in the arguments under the
	 * key "tag".
	 */
	public static FeedSearchFragment buildFragmentForTag(Tag tag) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("tag", tag);
		FeedSearchFragment feedSearchFragment = new FeedSearchFragment();
		feedSearchFragment.setArguments(bundle);
		feedSearchFragment.setRetainInstance(true);

		return feedSearchFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// setHasOptionsMenu is required for onCreateOptionsMenu to be called. That callback is the
		// only place the search view and its query subscription are set up.
		Injector.inject(this);
		setHasOptionsMenu(true);

		FragmentActivity activity = getActivity();
		if (activity instanceof CanSupplySourceOrigin) {
			origin = ((CanSupplySourceOrigin) activity).getSourceOrigin();
		}

		// The adapter keeps whichever origin was resolved above. It outlives the activity, as the
		// instance is retained, so it holds the application context.
		mFeedListAdapter = new FeedListAdapter(activity.getApplicationContext(), origin);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_feed_search, container, false);
		ButterKnife.bind(this, view);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The empty state is evaluated here because a retained adapter may already hold results
		// when the view is rebuilt.
		progressBar.setVisibility(View.GONE);
		mFeedListView.setAdapter(mFeedListAdapter);
		updateEmptyStateViewVisibility();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.feed_search, menu);

		setUpSearchView(menu);
	}

	/**
	 * The search action view is expanded at once, so the screen opens straight into typing.
	 */
	private void setUpSearchView(Menu menu) {
		MenuItem searchItem = menu.findItem(R.id.feed_search);
		searchItem.expandActionView();

		MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
			@Override
			public boolean onMenuItemActionExpand(MenuItem item) {
				return true;
			}

			@Override
			public boolean onMenuItemActionCollapse(MenuItem item) {
				// Collapsing the search leaves the screen by popping the back stack. Returning
				// false tells the menu not to collapse the item itself.
				FragmentManager fragmentManager = getFragmentManager();
				if (fragmentManager == null) {
					return false;
				}

				fragmentManager.popBackStackImmediate();

				return false;
			}
		});

		mSearchView = (SearchView) searchItem.getActionView();
		mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
		// Putting back the saved text with submit set to false restores the query after recreation
		// without submitting it.
		mSearchView.setQuery(this.savedLastQuery, false);

		setUpSearchViewListeners();
	}

	private void setUpSearchViewListeners() {
		// RxBinding emits the current text as soon as it is subscribed, and skip(1) drops that
		// event, so restoring the query does not start a search. debounce waits for 500 ms of
		// quiet, so typing "rust" quickly gives one search. observeOn moves the event back to the
		// main thread, because debounce delivers it on another thread and the handler touches
		// views.
		mQueryChangeSubscription = RxSearchView
			.queryTextChangeEvents(mSearchView)
			.skip(1)
			.debounce(500, TimeUnit.MILLISECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(handleSearchTermChange(), exceptionHandlerFactory);
	}

	@Override
	public void onDestroy() {
		// Stays null if the options menu was never created.
		if (mQueryChangeSubscription != null) {
			mQueryChangeSubscription.unsubscribe();
		}

		super.onDestroy();
	}

	/**
	 * Queries shorter than three characters leave the list as it is. For example "ab" does
	 * nothing, while "abc" starts a search.
	 */
	private void loadFeedList(String query) {
		if (query.length() < 3) {
			return;
		}

		requestCounter.incrementAndGet();

		// Old results are cleared before loading. The empty state is made INVISIBLE rather than
		// GONE, so it keeps its space while the progress bar shows.
		mFeedListAdapter.clear();
		progressBar.setVisibility(View.VISIBLE);
		mEmptyStateView.setVisibility(View.INVISIBLE);

		// A failed search is turned into an empty list, so it ends in the no-results empty state
		// rather than in the error handler. bindUntilEvent stops delivery once the fragment is
		// destroyed. Trace: "abc" then "abcd" raise the counter to 2. The first response to arrive
		// lowers it to 1 and is dropped. The second lowers it to 0 and is shown.
		feedRepository
			.searchFeeds(query)
			.compose(bindUntilEvent(FragmentEvent.DESTROY))
			.onErrorResumeNext(Observable.just(Collections.<Feed>emptyList()))
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(feeds -> {
				// Only the last pending request updates the list
				if (requestCounter.decrementAndGet() > 0) {
					return;
				}

				// Appends to the adapter, which was cleared when this request started.
				mFeedListAdapter.addAll(feeds);
				progressBar.setVisibility(View.GONE);
				updateEmptyStateViewVisibility();
			}, exceptionHandlerFactory);
	}

	private Action1<SearchViewQueryTextEvent> handleSearchTermChange() {
		return event -> {
			// The trimmed text is saved even when it is too short to search, so
			// updateEmptyStateViewText can show the hint. For example "  ab " becomes "ab", which
			// has two characters and does not search.
			savedLastQuery = event.queryText().toString().trim();
			loadFeedList(savedLastQuery);
		};
	}

	private void updateEmptyStateViewVisibility() {
		if (mFeedListAdapter.isEmpty()) {
			updateEmptyStateViewText();
			mEmptyStateView.setVisibility(View.VISIBLE);
		} else {
			mEmptyStateView.setVisibility(View.GONE);
		}
	}

	/**
	 * Three cases. Fewer than three characters shows the hint with an image. A query that is not a
	 * URL shows the keyword no-results text. A URL query shows the URL no-results text with an
	 * action button.
	 */
	private void updateEmptyStateViewText() {
		if (savedLastQuery.length() < 3) {
			mEmptyStateView.setTitle(null);
			mEmptyStateView.setDescription(getResources().getString(R.string.feed_search_empty_state_description_first_hint));
			mEmptyStateView.setImage(getResources().getDrawable(R.drawable.ic_search_black_150dp));
			mEmptyStateView.setButtonText(null);
		} else if (!queryIsUrl()) {
			mEmptyStateView.setTitle(getResources().getString(R.string.topic_search_empty_state_title_no_results));
			mEmptyStateView.setDescription(getResources().getString(R.string.topic_search_empty_state_description_keyword_query));
			mEmptyStateView.setImage(null);
			mEmptyStateView.setButtonText(null);
		} else if (queryIsUrl()) {
			mEmptyStateView.setTitle(getResources().getString(R.string.topic_search_empty_state_title_no_results));
			mEmptyStateView.setDescription(getResources().getString(R.string.topic_search_empty_state_description_url_query));
			mEmptyStateView.setImage(null);
			mEmptyStateView.setButtonText(getResources().getString(R.string.topic_search_empty_state_button_text_url_query));
			// Setting the listener again on each call replaces the earlier one, so only one
			// feedback action is attached.
			mEmptyStateView.getActionButton().setOnClickListener(view -> sendFeedback());
		}
	}

	/**
	 * Both the subject and body templates are formatted with the last query. ACTION_SENDTO with a
	 * mailto URI limits the chooser to email apps. If no app can handle it, a toast is shown
	 * instead of crashing.
	 */
	private void sendFeedback() {
		String subject = String.format(getString(R.string.feedback_feed_search_url_not_found_subject), savedLastQuery);
		String body = String.format(getString(R.string.feedback_feed_search_url_not_found_body), savedLastQuery);

		Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
		emailIntent.setData(Uri.parse("mailto:hello@app.example"));
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		emailIntent.putExtra(Intent.EXTRA_TEXT, body);

		try {
			startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.feedback_chooser_title)));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getContext(), R.string.feedback_error_no_email_clients_installed, Toast.LENGTH_SHORT).show();
		}
	}

	private boolean queryIsUrl() {
		// matches() requires the whole query to be a URL; text that only contains a URL does not
		// count.
		return Patterns.WEB_URL.matcher(savedLastQuery).matches();
	}

}
