/*
 * A SQLite open helper that gives the platform a custom cursor factory, the file name
 * "dorlavex.db" and version 1. Every query cursor is built by SQLiteCursorFactory, which can log
 * the statement before returning a standard SQLiteCursor. The platform helper decides which
 * callback runs: onCreate runs when the file has no schema yet and builds stream_entries and
 * stream_loadings. onUpgrade and onDowngrade run when the stored version differs from 1, and both
 * leave the schema untouched.
 */
package com.dorlavex.mobile.sql;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQuery;

import com.dorlavex.mobile.util.Ln;

/**
 * Opens the local "dorlavex.db" file at schema version 1 and creates its two tables. The
 * lifecycle overrides below only log the calling thread, then hand over to the platform helper.
 */
public class DorlavexSQLiteOpenHelper extends SQLiteOpenHelper {

    /**
     * Every cursor the database opens passes through newCursor, so query logging can be switched
     * in one place without changing callers.
     */
    public static class SQLiteCursorFactory implements SQLiteDatabase.CursorFactory {

        /**
         * When true, each new cursor logs its SQL text and the calling thread at verbose level.
         */
        private boolean debugQueries = false;

        @Override
        public Cursor newCursor(SQLiteDatabase db,
                                SQLiteCursorDriver masterQuery, String editTable,
                                SQLiteQuery query) {
            if (debugQueries) {
                Ln.v("SQL: %s, %s", query.toString(), Thread.currentThread());
            }
            // Returns the same cursor type the platform builds by default, so the factory adds
            // nothing beyond the optional log line.
            return new SQLiteCursor(masterQuery, editTable, query);
        }

    }


    public DorlavexSQLiteOpenHelper(Context context) {
        // The version number is what triggers the callbacks: a fresh file leads to onCreate, and a
        // stored version other than 1 leads to onUpgrade or onDowngrade.
        super(context, "dorlavex.db", new SQLiteCursorFactory(), 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes a second run harmless. entry_id is the primary key, so inserting an
        // existing id fails unless the insert names a conflict rule. The flag columns default to 0
        // (false).
        db.execSQL("CREATE TABLE IF NOT EXISTS " +
                "   stream_entries  (entry_id VARCHAR(24) PRIMARY KEY, " +
                "   feed_id TEXT, " +
                "   published_millis INTEGER, " +
                "   created_millis INTEGER, " +
                "   is_viewed BOOL DEFAULT 0, " +
                "   is_dismissed BOOL DEFAULT 0, " +
                "   is_sponsored BOOL DEFAULT 0, " +
                "   is_bookmarked BOOL DEFAULT 0, " +
                "   stream_entry_json TEXT " +
                ");");

        // INTEGER PRIMARY KEY aliases the rowid, so SQLite assigns id when an insert omits it.
        // entry_id is plain TEXT with no key, so one entry can appear in many loading rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS " +
                "   stream_loadings  (id INTEGER PRIMARY KEY, " +
                "   entry_id TEXT, " +
                "   stream_name TEXT, " +
                "   server_request_id TEXT, " +
                "   score REAL, " +
                "   rank INTEGER, " +
                "   created_millis INTEGER " +
                ");");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public String getDatabaseName() {
        Ln.v("getDatabaseName %s", Thread.currentThread());
        return super.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        Ln.v("setWriteAheadLoggingEnabled %s", Thread.currentThread());
        super.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        Ln.v("getWritableDatabase %s", Thread.currentThread());
        return super.getWritableDatabase();
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        Ln.v("getReadableDatabase %s", Thread.currentThread());
        return super.getReadableDatabase();
    }

    /**
     * Synchronized to match the platform method it overrides, so close cannot interleave with
     * another synchronized call on this helper.
     */
    @Override
    public synchronized void close() {
        Ln.v("close %s", Thread.currentThread());
        super.close();
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        Ln.v("onConfigure %s", Thread.currentThread());
        super.onConfigure(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        Ln.v("onOpen %s", Thread.currentThread());
        super.onOpen(db);
    }
}
