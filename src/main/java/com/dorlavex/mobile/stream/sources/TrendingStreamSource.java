/*
 * Fetches a user's trending stream through the same StreamRepository.getUserStream call as the
 * default stream, but with a fixed predictor name instead of the one in user settings. Full
 * fetches use a page size, paging uses page number and last rank, and entries are stored and read
 * offline under "trending".
 */
package com.dorlavex.mobile.stream.sources;

import com.dorlavex.domain.StreamEntry;
import com.dorlavex.domain.User;
import com.dorlavex.mobile.stream.StreamRepository;
import com.dorlavex.mobile.stream.entrydb.LocalStreamEntryRepository;

import java.util.List;

import rx.Observable;

class TrendingStreamSource implements StreamSource {

	private final StreamRepository streamRepository;
	private final LocalStreamEntryRepository localStreamEntryRepository;

	TrendingStreamSource(StreamRepository streamRepository, LocalStreamEntryRepository localStreamEntryRepository) {
		this.streamRepository = streamRepository;
		this.localStreamEntryRepository = localStreamEntryRepository;
	}

	@Override
	public Observable<List<StreamEntry>> getStreamEntries(User user) {
		return getStreamEntries(user, 0);
	}

	@Override
	public Observable<List<StreamEntry>> getStreamEntries(User user, int pageSize) {
		// A full fetch passes 0 for page and last rank, and paging passes 0 as the page size.
		return streamRepository.getUserStream(user.getId(), 0, 0, "TractionPredictor", pageSize);
	}

	@Override
	public Observable<List<StreamEntry>> getStreamEntriesPaged(User user, int pageNumber, int lastRank) {
		// The fixed predictor means changes to user settings never affect this stream.
		return streamRepository.getUserStream(user.getId(), pageNumber, lastRank, "TractionPredictor", 0);
	}

	@Override
	public Observable<List<StreamEntry>> getOfflineStream() {
		// This is the same lookup key that getName gives the saving decorator.
		return localStreamEntryRepository.findAllByName(getName());
	}

	@Override
	public String getName() {
		return "trending";
	}

}
