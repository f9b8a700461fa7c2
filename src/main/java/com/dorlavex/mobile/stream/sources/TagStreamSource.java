/*
 * Fetches a user's stream for one tag from StreamRepository, passing the predictor name from user
 * settings, either bounded by a page size or page by page. Its name, the tag's prototype name or
 * else its id, is both the key the saving decorator writes under and the key offline reads look
 * up.
 */
package com.dorlavex.mobile.stream.sources;

import com.dorlavex.domain.StreamEntry;
import com.dorlavex.domain.Tag;
import com.dorlavex.domain.User;
import com.dorlavex.mobile.stream.StreamRepository;
import com.dorlavex.mobile.stream.entrydb.LocalStreamEntryRepository;
import com.dorlavex.mobile.user.UserSettingsFacade;
import com.google.common.base.Strings;

import java.util.List;

import rx.Observable;

class TagStreamSource implements StreamSource {

	private final Tag tag;
	private final StreamRepository streamRepository;
	private final LocalStreamEntryRepository localStreamEntryRepository;
	private final UserSettingsFacade settingsFacade;

	/**
	 * Parameters come in a different order from the fields; the factory passes tag, settings,
	 * stream repository, local repository.
	 */
	TagStreamSource(Tag tag, UserSettingsFacade settingsFacade, StreamRepository streamRepository, LocalStreamEntryRepository localStreamEntryRepository) {
		this.tag = tag;
		this.streamRepository = streamRepository;
		this.localStreamEntryRepository = localStreamEntryRepository;
		this.settingsFacade = settingsFacade;
	}

	@Override
	public Observable<List<StreamEntry>> getStreamEntries(User user, int pageSize) {
		// The predictor name is read on each call, so a changed setting applies to the next
		// request. Page number and last rank are 0 here.
		return streamRepository.getUserStreamByTag(user.getId(), tag.getId(), 0, 0, settingsFacade.getPredictorName(), pageSize);
	}

	@Override
	public Observable<List<StreamEntry>> getStreamEntries(User user) {
		return getStreamEntries(user, 0);
	}

	@Override
	public String getName() {
		String taggedListId = tag.getPrototypeName();
		// A null or empty prototype name falls back to the id: a tag with prototype name "news" is
		// named "news", while one with none uses its id. Tags sharing a prototype name share
		// stored entries.
		if (!Strings.isNullOrEmpty(taggedListId)) {
			return taggedListId;
		}
		return tag.getId();
	}

	@Override
	public Observable<List<StreamEntry>> getStreamEntriesPaged(User user, int pageNumber, int lastRank) {
		// Paging passes 0 as the page size.
		return streamRepository.getUserStreamByTag(user.getId(), tag.getId(), pageNumber, lastRank, this.settingsFacade.getPredictorName(), 0);
	}

	@Override
	public Observable<List<StreamEntry>> getOfflineStream() {
		return localStreamEntryRepository.findAllByName(getName());
	}
}
