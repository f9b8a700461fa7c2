/*
 * Tells StorIO how to delete one LocalStreamEntry: the row in stream_entries whose entry_id equals
 * the object's entryId.
 */
package com.dorlavex.mobile.stream.entrydb;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StreamEntryDeleteResolver extends DefaultDeleteResolver<LocalStreamEntry> {


    @Inject
    public StreamEntryDeleteResolver() {
        super();
    }

    /**
     * Only entryId is read, so any two objects sharing it target the same row.
     */
    @Override
    protected DeleteQuery mapToDeleteQuery(LocalStreamEntry entry) {
        return DeleteQuery.builder()
                .table("stream_entries")
                .where("entry_id = ?")
                .whereArgs(entry.entryId)
                .build();
    }
}
