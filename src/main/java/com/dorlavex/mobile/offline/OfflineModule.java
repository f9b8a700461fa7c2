/*
 * A Dagger module that supplies the @OfflineDB SnappyDB store as a singleton, opened in the app
 * cache directory with Kryo's JavaSerializer as the default serializer. If opening fails, the
 * "snappydb" folder under the cache directory is cleared and opening is tried once more. If that
 * also fails, both errors are logged and null is provided, which OfflineEventRepository handles as
 * a missing store.
 */
package com.dorlavex.mobile.offline;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.esotericsoftware.kryo.serializers.JavaSerializer;
import com.dorlavex.mobile.util.Ln;
import com.snappydb.DB;
import com.snappydb.SnappyDB;
import com.snappydb.SnappydbException;

import dagger.Provides;

import java.io.File;

import javax.inject.Singleton;

@dagger.Module(library = true, complete = false, injects = {
        FetchRemoteWebPageJob.class,
        DeleteWebPageJob.class,
        WebViewSaver.class
})
public class OfflineModule {

    // Because of @Singleton, later injections reuse the result of the first call.
    @Provides
    @Singleton
    @OfflineDB
    DB provideSnappyDB(Context context) {

        final String cachePath = context.getCacheDir().getAbsolutePath();

        try {
            return createSnappyDb(context, cachePath);
        } catch (SnappydbException e) {
            Ln.e(e);

            try {
                // On failure, the "snappydb" folder under the cache directory is deleted and
                // opening is retried once. Its files go first, as a folder that holds any is not
                // deleted.
                File dbPath = new File(cachePath + File.separator + "snappydb");
                File[] dbFiles = dbPath.listFiles();
                if (dbFiles != null) {
                    for (File dbFile : dbFiles) {
                        dbFile.delete();
                    }
                }
                // Only the folder's direct files were removed, so the folder delete fails if it
                // holds a subfolder. Opening is retried either way.
                dbPath.delete();
                return createSnappyDb(context, cachePath);
            } catch (SnappydbException e1) {
                // The second failure is both reported and logged, then falls through to return
                // null.
                Crashlytics.logException(e1);
                Ln.e(e1);
            }

        }

        return null;
    }

    private DB createSnappyDb(Context context, String cachePath) throws SnappydbException {
        DB snappyDB = new SnappyDB.Builder(context)
                .directory(cachePath)
                .build();

        // Types with no serializer of their own are written with Java serialization, so stored
        // objects such as offline events must be Serializable.
        snappyDB.getKryoInstance().setDefaultSerializer(JavaSerializer.class);

        return snappyDB;
    }

}
