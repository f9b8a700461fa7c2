/*
 * Rebuilds a LocalStreamEntry from a query row, using only the JSON in the stream_entry_json
 * column, which Gson parses back into a StreamEntry.
 */
package com.dorlavex.mobile.stream.entrydb;

import android.database.Cursor;

import com.dorlavex.domain.StreamEntry;
import com.google.gson.Gson;
import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StreamEntryGetResolver extends DefaultGetResolver<LocalStreamEntry> {

    final Gson gson;

    @Inject
    public StreamEntryGetResolver(Gson gson) {
        super();
        this.gson = gson;
    }

    /**
     * Flag columns such as is_bookmarked are not read; the local object comes from the parsed
     * entry alone. A result without the stream_entry_json column gives index -1, and getString
     * then fails.
     */
    @Override
    public LocalStreamEntry mapFromCursor(Cursor cursor) {
        String json = cursor.getString(cursor.getColumnIndex("stream_entry_json"));
        return LocalStreamEntry.create(gson.fromJson(json, StreamEntry.class));
    }

}
