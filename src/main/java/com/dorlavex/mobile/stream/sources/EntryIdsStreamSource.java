/*
 * Builds a stream from a fixed array of entry ids given at construction. The full fetch asks
 * StreamRepository for those ids with an optional page size, paging yields nothing, and the
 * offline stream reads whatever is stored under the shared name "by-entry".
 */
package com.dorlavex.mobile.stream.sources;

import com.dorlavex.domain.StreamEntry;
import com.dorlavex.domain.User;
import com.dorlavex.mobile.stream.StreamRepository;
import com.dorlavex.mobile.stream.entrydb.LocalStreamEntryRepository;
import com.google.common.collect.Lists;

import java.util.List;

import rx.Observable;

class EntryIdsStreamSource implements StreamSource {

	private final String[] entryIds;
	private final StreamRepository streamRepository;
	private final LocalStreamEntryRepository localStreamEntryRepository;

	EntryIdsStreamSource(String[] entryIds, StreamRepository streamRepository, LocalStreamEntryRepository localStreamEntryRepository) {
		// The array is kept without copying, so changes to the caller's array show up in later
		// fetches.
		this.entryIds = entryIds;
		this.streamRepository = streamRepository;
		this.localStreamEntryRepository = localStreamEntryRepository;
	}

	@Override
	public Observable<List<StreamEntry>> getStreamEntries(User user) {
		return getStreamEntries(user, 0);
	}

	@Override
	public Observable<List<StreamEntry>> getStreamEntries(User user, int pageSize) {
		return streamRepository.getStreamByEntryIds(user.getId(), entryIds, pageSize);
	}

	@Override
	public Observable<List<StreamEntry>> getStreamEntriesPaged(User user, int pageNumber, int lastRank) {
		// Any page number and last rank yield a single empty list, which the saving decorator still
		// hands to addAll.
		return Observable.just(Lists.<StreamEntry>newArrayList());
	}

	@Override
	public Observable<List<StreamEntry>> getOfflineStream() {
		// Every instance shares this name whatever its ids, so offline reads return entries saved
		// by any of them.
		return localStreamEntryRepository.findAllByName(getName());
	}

	@Override
	public String getName() {
		return "by-entry";
	}
}
