/*
 * Defines the stream entry store: bulk adds under a stream name, optionally deleting old entries,
 * and reactive queries by name or bookmark.
 */
package com.dorlavex.mobile.stream.entrydb;

import com.dorlavex.domain.StreamEntry;

import java.util.List;

import rx.Observable;

public interface LocalStreamEntryRepository {
	void addAll(List<StreamEntry> entries, String streamName, boolean deleteOld);

	Observable<List<StreamEntry>> findAllByName(String streamName);

	Observable<List<StreamEntry>> findAllBookmarked();
}
