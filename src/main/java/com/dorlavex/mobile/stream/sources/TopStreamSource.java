/*
 * Fetches a user's default stream from StreamRepository using the predictor name in user settings,
 * either in one call bounded by a page size or page by page from a page number and last rank.
 * Offline reads and the saving decorator both use the name "default".
 */
package com.dorlavex.mobile.stream.sources;

import com.dorlavex.domain.StreamEntry;
import com.dorlavex.domain.User;
import com.dorlavex.mobile.stream.StreamRepository;
import com.dorlavex.mobile.stream.entrydb.LocalStreamEntryRepository;
import com.dorlavex.mobile.user.UserSettingsFacade;

import java.util.List;

import rx.Observable;

class TopStreamSource implements StreamSource {

	private final StreamRepository streamRepository;
	private final LocalStreamEntryRepository localStreamEntryRepository;
	private final UserSettingsFacade settingsFacade;

	/**
	 * The settings facade comes first in the parameters but is stored last; the factory passes it
	 * first.
	 */
	TopStreamSource(UserSettingsFacade userSettingsFacade, StreamRepository streamRepository, LocalStreamEntryRepository localStreamEntryRepository) {
		this.streamRepository = streamRepository;
		this.localStreamEntryRepository = localStreamEntryRepository;
		this.settingsFacade = userSettingsFacade;
	}

	@Override
	public Observable<List<StreamEntry>> getStreamEntries(User user) {
		// Page size 0 is what the saving decorator records as a full fetch.
		return getStreamEntries(user, 0);
	}

	@Override
	public Observable<List<StreamEntry>> getStreamEntries(User user, int pageSize) {
		// The predictor name is read from settings on every call, and a full fetch passes 0 for
		// page number and last rank.
		return streamRepository.getUserStream(user.getId(), 0, 0, this.settingsFacade.getPredictorName(), pageSize);
	}

	@Override
	public Observable<List<StreamEntry>> getStreamEntriesPaged(User user, int pageNumber, int lastRank) {
		// Paging passes 0 as the page size instead.
		return streamRepository.getUserStream(user.getId(), pageNumber, lastRank, this.settingsFacade.getPredictorName(), 0);
	}

	@Override
	public Observable<List<StreamEntry>> getOfflineStream() {
		return localStreamEntryRepository.findAllByName(getName());
	}

	@Override
	public String getName() {
		return "default";
	}
}
