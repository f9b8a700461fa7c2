/*
 * Wraps another StreamSource and writes every list it fetches, full or paged, into the local entry
 * repository under the wrapped source's name, while offline reads pass straight through to the
 * wrapped source. Saving runs in doOnNext, so it happens only when a caller subscribes, and before
 * downstream subscribers receive each list.
 */
package com.dorlavex.mobile.stream.sources;

import com.dorlavex.domain.StreamEntry;
import com.dorlavex.domain.User;
import com.dorlavex.mobile.stream.entrydb.LocalStreamEntryRepository;
import com.dorlavex.mobile.util.Ln;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class LocalDbSavingSourceDecorator implements StreamSource {

	private final StreamSource streamSource;
	private final LocalStreamEntryRepository localStreamEntryRepository;

	public LocalDbSavingSourceDecorator(StreamSource streamSource, LocalStreamEntryRepository localStreamEntryRepository) {
		this.streamSource = streamSource;
		this.localStreamEntryRepository = localStreamEntryRepository;
	}

	@Override
	public Observable<List<StreamEntry>> getStreamEntries(User user) {
		// Calls this class's own two-argument method rather than the wrapped one-argument method,
		// so a full fetch is also saved.
		return getStreamEntries(user, 0);
	}

	@Override
	public Observable<List<StreamEntry>> getStreamEntries(User user, int pageSize) {
		return streamSource
				.getStreamEntries(user, pageSize)
				.doOnNext(new Action1<List<StreamEntry>>() {
					@Override
					public void call(List<StreamEntry> entries) {
						Ln.d("Have to save %s entries", entries.size());
						injectDebugEntries(entries);
						// A full fetch (no limit) stores with the flag set to true, and a page or
						// a limited peek stores with false.
						localStreamEntryRepository.addAll(entries, getName(), pageSize == 0);
					}
				});
	}

	@Override
	public String getName() {
		// Delegating the name keeps saved entries under the same key that most wrapped sources'
		// offline lookups read.
		return streamSource.getName();
	}

	@Override
	public Observable<List<StreamEntry>> getStreamEntriesPaged(User user, int pageNumber, int lastRank) {
		return streamSource
				.getStreamEntriesPaged(user, pageNumber, lastRank)
				.doOnNext(new Action1<List<StreamEntry>>() {
					@Override
					public void call(List<StreamEntry> entries) {
						Ln.d("Have to save %s entries", entries.size());
						injectDebugEntries(entries);
						// Paged results always store with the flag false, the same as a limited
						// fetch.
						localStreamEntryRepository.addAll(entries, getName(), false);
					}
				});
	}

	@Override
	public Observable<List<StreamEntry>> getOfflineStream() {
		return streamSource.getOfflineStream();
	}

	private void injectDebugEntries(List<StreamEntry> entries) {
		entries.size();
	}
}
