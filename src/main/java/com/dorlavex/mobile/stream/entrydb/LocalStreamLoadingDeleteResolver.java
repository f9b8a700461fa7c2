/*
 * Deletes stream_loadings rows by entry id alone, so every row for that entry goes, whatever its
 * stream name.
 */
package com.dorlavex.mobile.stream.entrydb;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

public class LocalStreamLoadingDeleteResolver extends DefaultDeleteResolver<LocalStreamLoading> {

	@Override
	protected DeleteQuery mapToDeleteQuery(LocalStreamLoading localStreamLoading) {
		return DeleteQuery.builder()
				.table("stream_loadings")
				.where("entry_id = ?")
				.whereArgs(new String[]{localStreamLoading.entryId})
				.build();
	}
}
