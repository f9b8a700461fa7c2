/*
 * Fetches a user's bookmarked entries from StreamRepository, either in one call bounded by a page
 * size or page by page using a page number and last rank, and reads the offline copy from the
 * local repository's bookmarked set. The factory wraps it in LocalDbSavingSourceDecorator, which
 * saves each fetched list under getName.
 */
package com.dorlavex.mobile.stream.sources;

import com.dorlavex.domain.StreamEntry;
import com.dorlavex.domain.User;
import com.dorlavex.mobile.stream.StreamRepository;
import com.dorlavex.mobile.stream.entrydb.LocalStreamEntryRepository;

import java.util.List;

import rx.Observable;

class BookmarkStreamSource implements StreamSource {

	private final StreamRepository streamRepository;
	private final LocalStreamEntryRepository localStreamEntryRepository;

	BookmarkStreamSource(StreamRepository streamRepository, LocalStreamEntryRepository localStreamEntryRepository) {
		this.streamRepository = streamRepository;
		this.localStreamEntryRepository = localStreamEntryRepository;
	}

	@Override
	public Observable<List<StreamEntry>> getStreamEntries(User user) {
		// Page size 0 is the value the saving decorator treats as a full fetch.
		return getStreamEntries(user, 0);
	}

	@Override
	public Observable<List<StreamEntry>> getStreamEntries(User user, int pageSize) {
		// A full fetch passes 0 for page number and last rank, while paging passes 0 as the page
		// size, so the two modes never combine.
		return streamRepository.getUserBookmarkedStream(user.getId(), 0, 0, pageSize);
	}

	@Override
	public Observable<List<StreamEntry>> getStreamEntriesPaged(User user, int pageNumber, int lastRank) {
		return streamRepository.getUserBookmarkedStream(user.getId(), pageNumber, lastRank, 0);
	}

	@Override
	public Observable<List<StreamEntry>> getOfflineStream() {
		// Offline reads use findAllBookmarked rather than looking up by getName() as the other
		// sources do.
		return localStreamEntryRepository.findAllBookmarked();
	}

	@Override
	public String getName() {
		return "bookmarks";
	}
}
