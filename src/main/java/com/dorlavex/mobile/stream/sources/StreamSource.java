/*
 * Defines how a named stream of entries is fetched for a user (in full, with a page size, or by
 * page) and how it is read back from the local store offline.
 */
package com.dorlavex.mobile.stream.sources;

import com.dorlavex.domain.StreamEntry;
import com.dorlavex.domain.User;

import java.util.List;

import rx.Observable;

public interface StreamSource {

	Observable<List<StreamEntry>> getStreamEntries(User user);

	Observable<List<StreamEntry>> getStreamEntries(User user, int pageSize);

	String getName();

	Observable<List<StreamEntry>> getStreamEntriesPaged(User user, int pageNumber, int lastRank);

	/**
	 * @return Observable with stream from local DB.
	 */
	Observable<List<StreamEntry>> getOfflineStream();
}
