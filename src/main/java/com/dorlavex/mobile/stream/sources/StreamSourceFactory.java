/*
 * Builds each kind of stream source from the three injected services and wraps it in
 * LocalDbSavingSourceDecorator, so every source returned saves what it fetches into the same local
 * repository its own offline read uses. Each call makes a new source and decorator; only the
 * injected services are shared.
 */
package com.dorlavex.mobile.stream.sources;

import com.dorlavex.domain.Tag;
import com.dorlavex.mobile.stream.StreamRepository;
import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.dorlavex.mobile.user.UserSettingsFacade;

import java.io.Serializable;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Used to specify concrete types of StreamSources from which the stream can be received.
 **/
@Singleton
public class StreamSourceFactory implements Serializable {

	@Inject StreamRepository streamRepository;
	@Inject UserSettingsFacade userSettingsFacade;
	/**
	 * The caching decorator is passed wherever a LocalStreamEntryRepository is expected, both to
	 * the sources and to the saving decorator.
	 */
	@Inject CachingLocalStreamEntryRepositoryDecorator localStreamEntryRepository;

	public StreamSource createTrendingStreamSource() {
		StreamSource original = new TrendingStreamSource(streamRepository, localStreamEntryRepository);
		return wrapLocalDb(original);
	}

	public StreamSource createDefaultStreamSource() {
		StreamSource original = new TopStreamSource(userSettingsFacade, streamRepository, localStreamEntryRepository);
		return wrapLocalDb(original);
	}

	public StreamSource createBookmarkStreamSource() {
		StreamSource original = new BookmarkStreamSource(streamRepository, localStreamEntryRepository);
		return wrapLocalDbNullWear(original);
	}

	public StreamSource createLikedEntriesStreamSource() {
		StreamSource original = new LikedEntriesStreamSource(streamRepository, localStreamEntryRepository);
		return wrapLocalDbNullWear(original);
	}

	public StreamSource createTagStreamSource(Tag tag) {
		// The tag's id and prototype name are read later, on each call, not here.
		StreamSource original = new TagStreamSource(tag, userSettingsFacade, streamRepository, localStreamEntryRepository);
		return wrapLocalDbNullWear(original);
	}

	public StreamSource createEntryIdsStreamSource(String[] entryIds) {
		StreamSource original = new EntryIdsStreamSource(entryIds, streamRepository, localStreamEntryRepository);
		return wrapLocalDbNullWear(original);
	}

	/**
	 * wrapLocalDb and wrapLocalDbNullWear build the same decorator with the same arguments.
	 */
	private StreamSource wrapLocalDb(StreamSource source) {
		return new LocalDbSavingSourceDecorator(source, localStreamEntryRepository);
	}

	private StreamSource wrapLocalDbNullWear(StreamSource source) {
		return new LocalDbSavingSourceDecorator(source, localStreamEntryRepository);
	}

}
