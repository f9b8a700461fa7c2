/*
 * Stores stream entries in a local SQLite database through StorIO and reads them back as domain
 * StreamEntry objects. Entries live in the stream_entries table as JSON plus flag columns, while
 * stream_loadings ties each entry id to a stream name and a rank; findAllByName joins the two.
 * Writes turn StreamEntry into LocalStreamEntry and go through StreamEntryPutResolver, and reads
 * come back through StreamEntryGetResolver, which rebuilds each object from the stored JSON.
 * addAll works on an io thread and reports errors to an exception handler, while findOneByEntryId
 * and deleteOldEntriesButNotBookmarks block the calling thread.
 */
package com.dorlavex.mobile.stream.entrydb;

import com.dorlavex.domain.StreamEntry;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.util.Ln;
import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.operations.delete.PreparedDeleteByQuery;
import com.pushtorefresh.storio.sqlite.operations.get.PreparedGetListOfObjects;
import com.pushtorefresh.storio.sqlite.operations.put.PutResult;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;
import com.pushtorefresh.storio.sqlite.queries.Query;
import com.pushtorefresh.storio.sqlite.queries.RawQuery;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@Singleton
public class StorLocalStreamEntryRepository implements LocalStreamEntryRepository {

    /**
     * Must be injected before any method runs; every query and write goes through this instance.
     */
    @Inject
    StorIOSQLite storIOSQLite;

    @Inject
    StreamEntryGetResolver streamEntryGetResolver;

    @Inject
    StreamEntryPutResolver streamEntryPutResolver;

    @Inject
    StreamEntryDeleteResolver streamEntryDeleteResolver;

    /**
     * Writes stream_loadings rows that tie an entry to a stream name; only addAll uses it.
     */
    @Inject
    LocalStreamLoadingPutResolver localStreamLoadingPutResolver;

    /**
     * Only save uses this instance's handler; addAll passes the static
     * RxExceptionHandler.exceptionHandler() instead.
     */
    @Inject
    RxExceptionHandler rxExceptionHandler;

    /**
     * Emits the first stored entry whose entry_id matches, then completes. An empty result throws
     * inside flatMap, so subscribers receive an error rather than an empty stream; with several
     * matching rows, first() keeps the first one the query returns.
     */
    public Observable<StreamEntry> rxFindOneByEntryId(final String entryId)
    {
        return getStreamEntriesStor(entryId).createObservable().flatMap(new Func1<List<LocalStreamEntry>, Observable<LocalStreamEntry>>() {
            @Override
            public Observable<LocalStreamEntry> call(List<LocalStreamEntry> localEntries) {
                if (localEntries.isEmpty()) {
                    throw new RuntimeException("No entries found");
                } else {
                    return Observable.from(localEntries);
                }
            }
        }).map(new Func1<LocalStreamEntry, StreamEntry>() {
            @Override
            public StreamEntry call(LocalStreamEntry localStreamEntry) {
                return localStreamEntry.streamEntry;
            }
        }).first();
    }

    /**
     * Runs the same query synchronously and returns absent when no row matches, otherwise the
     * first row's entry. Lists.transform gives a lazy view, so only the element read by get(0) is
     * converted.
     */
    public Optional<StreamEntry> findOneByEntryId(final String entryId) {

        List<StreamEntry> streamEntries = Lists.transform(getStreamEntriesStor(entryId).executeAsBlocking(), new Function<LocalStreamEntry, StreamEntry>() {
            @Override
            public StreamEntry apply(LocalStreamEntry input) {
                return input.streamEntry;
            }
        });

        if (streamEntries.isEmpty()) {
            return Optional.absent();
        }

        return Optional.of(streamEntries.get(0));
    }

    /**
     * Shared by both lookups: a prepared but not yet executed query on stream_entries filtered by
     * entry_id, with rows mapped through StreamEntryGetResolver.
     */
    private PreparedGetListOfObjects<LocalStreamEntry> getStreamEntriesStor(String entryId) {
        return storIOSQLite.get()
                        .listOfObjects(LocalStreamEntry.class)
                        .withQuery(Query.builder()
                                .table("stream_entries")
                                .where("entry_id = ?")
                                .whereArgs(entryId)
                                .build())
                        .withGetResolver(streamEntryGetResolver)
                        .prepare();
    }

    /**
     * Returns at once; the batch is written later on an io thread. Inside one outer transaction it
     * upserts the entries, optionally removes every stream_loadings row for streamName, then
     * writes one loading row per entry. If any step throws, setTransactionSuccessful is skipped
     * and endTransaction rolls the whole batch back, and the error goes to the static handler.
     * With deleteOld true the stream afterwards lists only this batch; with false, the old
     * loadings stay alongside the new ones. Rows in stream_entries are never removed here.
     */
    @Override
    public void addAll(final List<StreamEntry> entries, final String streamName, final boolean deleteOld) {

        Ln.d("Adding entries to the database %s, %s", entries.size(), streamName);

        // Both subscribeOn and observeOn use the io scheduler, so the mapping and all database
        // work run off the caller's thread.
        Observable.just(entries)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Func1<List<StreamEntry>, List<LocalStreamEntry>>() {
                    @Override
                    public List<LocalStreamEntry> call(List<StreamEntry> streamEntries) {
                        // A lazy Guava view, so LocalStreamEntry.create runs again each time an
                        // element is read, including when StorIO walks the list during the put.
                        return Lists.transform(streamEntries, new Function<StreamEntry, LocalStreamEntry>() {
                            @Override
                            public LocalStreamEntry apply(StreamEntry entry) {
                                return LocalStreamEntry.create(entry);
                            }
                        });
                    }
                })
                .doOnNext(new Action1<List<LocalStreamEntry>>() {
                    @Override
                    public void call(List<LocalStreamEntry> localStreamEntries) {
                        Ln.d("Start saving of entries");
                        // The outer transaction makes the entry writes, the deletion and the
                        // loading writes commit or roll back together; the useTransaction(true)
                        // puts nest inside it.
                        storIOSQLite.internal().beginTransaction();
                        Ln.d("Transaction started");

                        try {
                            // Insert items
                            storIOSQLite.put()
                                    .objects(localStreamEntries)
                                    .withPutResolver(streamEntryPutResolver)
                                    .useTransaction(true)
                                    .prepare()
                                    .executeAsBlocking();
                            Ln.d("LocalStreamEntries saved");

                            // Clears this stream's loadings before the new ones are written; the
                            // matching stream_entries rows are kept.
                            if (deleteOld) {
                                // Delete old
                                storIOSQLite.delete()
                                        .byQuery(DeleteQuery.builder()
                                                .table("stream_loadings")
                                                .where("stream_name = ?")
                                                .whereArgs(streamName)
                                                .build())
                                        .prepare()
                                        .executeAsBlocking();

                                Ln.d("Old entries deleted");
                            }

                            // Built from the original entries rather than the mapped local ones,
                            // with one loading per entry, each tagged with streamName.
                            List<LocalStreamLoading> loadings = Lists.transform(entries, new Function<StreamEntry, LocalStreamLoading>() {
                                @Override
                                public LocalStreamLoading apply(StreamEntry entry) {
                                    return LocalStreamLoading.create(entry, streamName);
                                }
                            });

                            storIOSQLite.put()
                                    .objects(loadings)
                                    .withPutResolver(localStreamLoadingPutResolver)
                                    .useTransaction(true)
                                    .prepare()
                                    .executeAsBlocking();

                            Ln.d("localStreamLoadings saved");

                            // SUCCESS
                            storIOSQLite.internal().setTransactionSuccessful();

                        } finally {
                            // Runs on success and failure alike, committing only when
                            // setTransactionSuccessful was reached and rolling back otherwise.
                            storIOSQLite.internal().endTransaction();
                            Ln.d("Transaction completed");
                        }

                    }
                })
                .subscribe(new Action1<List<LocalStreamEntry>>() {
                    @Override
                    public void call(List<LocalStreamEntry> localStreamEntries) {
                        Ln.d("Saved stream entries %s", localStreamEntries.size());
                    }
                }, RxExceptionHandler.exceptionHandler());
    }

    /**
     * Synchronously deletes unbookmarked entries created before createdMillis, then loadings
     * created before it outside the bookmarks stream. StreamEntryPutResolver stamps created_millis
     * with the current time on every write, so a re-saved entry counts as new. For example, with
     * createdMillis one hour ago, an unbookmarked entry last written two hours ago is removed,
     * while one rewritten ten minutes ago is kept.
     */
    public void deleteOldEntriesButNotBookmarks(long createdMillis) {
        PreparedDeleteByQuery deleteEntriesQuery = storIOSQLite.delete()
                .byQuery(DeleteQuery.builder()
                        .table("stream_entries")
                        .where("created_millis < ? AND is_bookmarked = ?")
                        .whereArgs(createdMillis, 0)
                        .build())
                .prepare();

        // executeAsBlocking runs the delete inside this log call, so removing the log line would
        // also remove the delete.
        Ln.i("Deleted %s stream entries", deleteEntriesQuery.executeAsBlocking().numberOfRowsDeleted());


        // Loadings are filtered by their own created_millis and stream_name, not by whether their
        // entry survived the first delete.
        PreparedDeleteByQuery deleteLoadingsQuery = storIOSQLite.delete()
                .byQuery(DeleteQuery.builder()
                        .table("stream_loadings")
                        .where("created_millis < ? AND stream_name != ?")
                        .whereArgs(createdMillis, "bookmarks")
                        .build())
                .prepare();

        Ln.i("Deleted %s stream loadings", deleteLoadingsQuery.executeAsBlocking().numberOfRowsDeleted());
    }


    /**
     * Gives one list of the joined rows for streamName, skipping dismissed entries, ordered by
     * ascending rank and capped at 200. take(1) ends the stream after that first list, so
     * subscribers get a snapshot rather than later updates.
     */
    @Override
    public Observable<List<StreamEntry>> findAllByName(String streamName) {

        return storIOSQLite.get()
                    .listOfObjects(LocalStreamEntry.class)
                    .withQuery(RawQuery.builder()
                            .query("SELECT * FROM stream_entries JOIN stream_loadings ON stream_entries.entry_id = stream_loadings.entry_id " +
                                    "WHERE stream_loadings.stream_name = ? AND stream_entries.is_dismissed = 0 ORDER BY stream_loadings.rank ASC LIMIT 200")
                            .args(streamName).build())
                    .withGetResolver(streamEntryGetResolver)
                    .prepare()
                    .createObservable()
                    .take(1)
                    .map(new Func1<List<LocalStreamEntry>, List<StreamEntry>>() {
                        @Override
                        public List<StreamEntry> call(List<LocalStreamEntry> localEntries) {
                            return Lists.transform(localEntries, new Function<LocalStreamEntry, StreamEntry>() {
                                @Override
                                public StreamEntry apply(LocalStreamEntry entry) {
                                    return entry.streamEntry;
                                }
                            });
                        }
                    });
    }

    /**
     * Emits a single list of bookmarked entries with the newest created_millis first; since each
     * write resets created_millis, a re-saved bookmark moves to the top.
     */
    @Override
    public Observable<List<StreamEntry>> findAllBookmarked() {
        return storIOSQLite.get()
                .listOfObjects(LocalStreamEntry.class)
                .withQuery(Query.builder()
                        .table("stream_entries")
                        .where("is_bookmarked = 1")
                        .orderBy("created_millis DESC").build())
                .withGetResolver(streamEntryGetResolver)
                .prepare()
                .createObservable()
                .take(1)
                .map(new Func1<List<LocalStreamEntry>, List<StreamEntry>>() {
                    @Override
                        public List<StreamEntry> call(List<LocalStreamEntry> localEntries) {
                            return Lists.transform(localEntries, new Function<LocalStreamEntry, StreamEntry>() {
                                        @Override
                                public StreamEntry apply(LocalStreamEntry entry) {
                                    return entry.streamEntry;
                                }
                            });
                        }
                    });
    }

    /**
     * Writes one entry through StreamEntryPutResolver, which refreshes its created_millis. Errors
     * reach the injected handler instead of being thrown to the caller.
     */
    public void save(StreamEntry entry) {
        LocalStreamEntry localEntry = LocalStreamEntry.create(entry);
        storIOSQLite.put()
                .object(localEntry)
                .withPutResolver(streamEntryPutResolver)
                .prepare()
                .createObservable()
                .subscribe(new Action1<PutResult>() {
                    @Override
                    public void call(PutResult putResult) {
                        Ln.d("Entry updated for record (updated %s)", putResult.numberOfRowsUpdated());
                    }
                    }, rxExceptionHandler.getHandler());
    }
}
