/*
 * Maps a LocalStreamLoading to the stream_loadings table for StorIO puts. The update query matches
 * on both entry id and stream name. The same content values serve insert and update, so an update
 * rewrites every column listed here.
 */
package com.dorlavex.mobile.stream.entrydb;

import android.content.ContentValues;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

/**
 * Insert {@link LocalStreamLoading} into database
 * — if an item with same {@link LocalStreamLoading#streamName}+{@link LocalStreamLoading#entryId}
 * already exists, update it.
 */
@Singleton
public class LocalStreamLoadingPutResolver extends DefaultPutResolver<LocalStreamLoading> {
	/**
	 * Dagger builds the single instance through this empty constructor.
	 */
	@Inject
	public LocalStreamLoadingPutResolver() {

	}

	@Override
	protected InsertQuery mapToInsertQuery(LocalStreamLoading localStreamLoading) {
		return InsertQuery.builder()
				.table("stream_loadings")
				.build();
	}

	@Override
	protected UpdateQuery mapToUpdateQuery(LocalStreamLoading localStreamLoading) {
		return UpdateQuery.builder()
				.table("stream_loadings")
				.where("entry_id = ? and stream_name = ?")
				.whereArgs(new String[]{localStreamLoading.entryId, localStreamLoading.streamName})
				.build();
	}

	@Override
	protected ContentValues mapToContentValues(LocalStreamLoading localStreamLoading) {
		final ContentValues contentValues = new ContentValues();

		contentValues.put("entry_id", localStreamLoading.entryId);
		contentValues.put("server_request_id", localStreamLoading.serverRequestId);
		// The time of each put, not of the loading itself, so every update also moves
		// created_millis forward.
		contentValues.put("created_millis", new DateTime().getMillis());
		contentValues.put("score", localStreamLoading.score);
		contentValues.put("rank", localStreamLoading.rank);
		contentValues.put("stream_name", localStreamLoading.streamName);

		return contentValues;
	}
}
