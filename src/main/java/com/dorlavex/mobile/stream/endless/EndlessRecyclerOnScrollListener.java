/*
 * Drives endless paging of a stream card list. Each scroll checks whether the last fully visible
 * card is within 25 of the adapter's end; if so, it requests the next page from the stream source
 * for the active user and hands the entries to the adapter. The loading flag blocks further
 * requests until the current one delivers, fails or completes, and an empty page turns paging off
 * until reset() is called. Completed and failed loads are posted as timed tracking events on the
 * bus.
 */
package com.dorlavex.mobile.stream.endless;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorlavex.domain.User;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.stream.StreamCardsAdapter;
import com.dorlavex.mobile.stream.StreamCardsFragment;
import com.dorlavex.mobile.stream.cards.StreamCardEntry;
import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.dorlavex.mobile.stream.sources.StreamSource;
import com.dorlavex.mobile.tracking.TrackingEvent;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.dorlavex.mobile.util.Ln;
import com.dorlavex.mobile.util.Warns;
import com.google.common.collect.Collections2;
import com.squareup.otto.Bus;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.inject.Inject;

import org.joda.time.DateTime;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

	@Inject CachingLocalStreamEntryRepositoryDecorator localStreamEntryRepository;
	@Inject ActiveTokenProvider activeTokenProvider;
	@Inject Bus bus;

	private final Lock lock = new ReentrantLock();

	private boolean loading = false;
	private boolean loadingIsEnabled = true;
	/**
	 * Incremented before each request, so the first requested page is 1; reset() puts it back to
	 * 0.
	 */
	private int currentPage = 0;
	private LinearLayoutManager mLayoutManager;
	private final StreamCardsFragment streamCardsFragment;
	private final StreamCardsAdapter mAdapter;
	private Subscription streamEntryLoadSubscription;

	private final StreamSource streamSource;

	public EndlessRecyclerOnScrollListener(StreamCardsFragment streamCardsFragment, LinearLayoutManager llm, StreamCardsAdapter adapter, StreamSource streamSource) {
		this.mLayoutManager = llm;
		this.streamCardsFragment = streamCardsFragment;
		this.mAdapter = adapter;
		this.streamSource = streamSource;
		Injector.inject(this);
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		// Skips the check while a page is in flight or after the stream has ended.
		if (loading || !loadingIsEnabled) {
			return;
		}

		lock.lock();
		try {
			// Example: with 100 items and last fully visible position 80, 105 > 100 loads a page;
			// at position 70, 95 is not greater. The method returns -1 when no item is fully
			// visible, which loads whenever the adapter holds fewer than 24 items.
			if (mLayoutManager.findLastCompletelyVisibleItemPosition() + 25 > mAdapter.getItemCount()) {
				// End has been reached
				currentPage++;
				loading = true;
				onLoadMore(currentPage);
			}
		} finally {
			lock.unlock();
		}
	}

	public void onLoadMore(int currentPage) {
		final DateTime startOfStreamLoading = DateTime.now();

		// Cancels any earlier request so only the newest page's result reaches the adapter.
		if (streamEntryLoadSubscription != null) {
			streamEntryLoadSubscription.unsubscribe();
		}

		// The token lookup and page fetch run on the io scheduler, and results are delivered on
		// the main thread, where the adapter is changed.
		streamEntryLoadSubscription = activeTokenProvider.activeToken()

			.flatMap(activeToken -> {
				User user = activeToken.user;
				// The number of stories shown when the request runs, which the server skips; message
				// cards are not among its stories. Example: 40 stories shown means a last rank of 40.
				int lastRank = Collections2.filter(mAdapter.getStreamCardEntries(), StreamCardEntry::isStreamEntry).size();

				return streamSource.getStreamEntriesPaged(user, currentPage, lastRank);
			})
			.subscribeOn(Schedulers.io())
			.onErrorReturn(throwable -> {
				Warns.w(throwable);
				bus.post(TrackingEvent.create("EndlessStreamLoadingFailed")
						.setCategory(TrackingEvent.Category.STREAM_ENTRIES)
						.setInteractive(false)
						.setDuration(startOfStreamLoading, DateTime.now())
						.build());
				// A failed page is no end of the stream: null leaves loading on for the next scroll.
				return null;
			})
			.compose(streamCardsFragment.bindToLifecycle())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(newStreamEntries -> {
					// Cleared first, so even a null or empty page unblocks the next scroll.
					loading = false;
					if (newStreamEntries == null) {
						return;
					}
					// An empty page ends paging until reset().
					if (newStreamEntries.isEmpty()) {
						loadingIsEnabled = false;
					}

					if (mAdapter == null || mLayoutManager == null) {
						return;
					}

					Ln.d("Loaded %s entries for endless stream", newStreamEntries.size());
					bus.post(TrackingEvent.create("EndlessStreamLoadingCompleted")
							.setCategory(TrackingEvent.Category.STREAM_ENTRIES)
							.setInteractive(false)
							.setDuration(startOfStreamLoading, DateTime.now())
							.build());
					mAdapter.addNotExistingStreamEntries(newStreamEntries);
				}, RxExceptionHandler.exceptionHandler(),
				// The lifecycle binding ends a request at onPause with a completion and no page;
				// paging must not stay blocked then.
				() -> loading = false
			);
	}

	/**
	 * Restores the initial state so the next load asks for page 1 again; a request already running
	 * is not cancelled here.
	 */
	public void reset() {
		currentPage = 0;
		loadingIsEnabled = true;
		loading = false;
	}
}
