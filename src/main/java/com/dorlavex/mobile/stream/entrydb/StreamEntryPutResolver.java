/*
 * Maps a LocalStreamEntry to a stream_entries row for StorIO puts. The update query finds the row
 * by entry_id, and the insert query names only the table. Both use the same column values, with
 * the whole StreamEntry stored as Gson JSON for StreamEntryGetResolver to read back.
 */
package com.dorlavex.mobile.stream.entrydb;

import android.content.ContentValues;

import com.google.gson.Gson;
import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class StreamEntryPutResolver extends DefaultPutResolver<LocalStreamEntry> {

    final Gson gson;

    @Inject
    public StreamEntryPutResolver(Gson gson) {
        super();
        this.gson = gson;
    }

    @Override
    protected InsertQuery mapToInsertQuery(LocalStreamEntry entry) {
        return InsertQuery.builder()
                .table("stream_entries")
                .build();
    }

    /**
     * Matching on entry_id lets a repeated put of the same entry overwrite its row instead of
     * adding another.
     */
    @Override
    protected UpdateQuery mapToUpdateQuery(LocalStreamEntry entry) {
        return UpdateQuery.builder()
                .table("stream_entries")
                .where("entry_id = ?")
                .whereArgs(entry.entryId)
                .build();
    }

    @Override
    protected ContentValues mapToContentValues(LocalStreamEntry entry) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("entry_id", entry.entryId);
        contentValues.put("feed_id", entry.feedId);
        contentValues.put("stream_entry_json", gson.toJson(entry.streamEntry));
        contentValues.put("is_bookmarked", entry.isBookmarked);
        contentValues.put("is_viewed", entry.isViewed);
        contentValues.put("is_sponsored", entry.isSponsored);
        contentValues.put("is_dismissed", entry.isDismissed);
        contentValues.put("published_millis", entry.published);
        // Stamped with the time of each write rather than a time taken from the entry, so an
        // update refreshes it too. The repository's age-based delete and its bookmark ordering
        // both read this column.
        contentValues.put("created_millis", new DateTime().getMillis());
        return contentValues;
    }

}
