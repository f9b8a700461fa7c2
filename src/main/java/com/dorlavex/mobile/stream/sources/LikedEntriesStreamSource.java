/*
 * Fetches the entries a user liked from StreamRepository, either in one call bounded by a page
 * size or page by page from a page number and last rank. Offline reads look up entries stored
 * under "liked_entries", the same name the saving decorator writes under.
 */
package com.dorlavex.mobile.stream.sources;

import com.dorlavex.domain.StreamEntry;
import com.dorlavex.domain.User;
import com.dorlavex.mobile.stream.StreamRepository;
import com.dorlavex.mobile.stream.entrydb.LocalStreamEntryRepository;

import java.util.List;

import rx.Observable;

class LikedEntriesStreamSource implements StreamSource {

	private final StreamRepository streamRepository;
	private final LocalStreamEntryRepository localStreamEntryRepository;

	LikedEntriesStreamSource(StreamRepository streamRepository, LocalStreamEntryRepository localStreamEntryRepository) {
		this.streamRepository = streamRepository;
		this.localStreamEntryRepository = localStreamEntryRepository;
	}

	@Override
	public Observable<List<StreamEntry>> getStreamEntries(User user) {
		// Delegates with page size 0, which the saving decorator stores as a full fetch.
		return getStreamEntries(user, 0);
	}

	@Override
	public Observable<List<StreamEntry>> getStreamEntries(User user, int pageSize) {
		// A full fetch passes 0 for page number and last rank with the page size, while paging
		// passes 0 as the page size instead.
		return streamRepository.getUserLikedEntriesStream(user.getId(), 0, 0, pageSize);
	}

	@Override
	public Observable<List<StreamEntry>> getStreamEntriesPaged(User user, int pageNumber, int lastRank) {
		return streamRepository.getUserLikedEntriesStream(user.getId(), pageNumber, lastRank, 0);
	}

	@Override
	public Observable<List<StreamEntry>> getOfflineStream() {
		// Using getName() keeps the lookup key equal to the key the decorator saves under.
		return localStreamEntryRepository.findAllByName(getName());
	}

	@Override
	public String getName() {
		return "liked_entries";
	}

}
