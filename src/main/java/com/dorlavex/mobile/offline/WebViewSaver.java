/*
 * Maps feed entry ids to web archive paths in the app cache directory and manages those files. A
 * request event on the bus schedules a FetchRemoteWebPageJob for the entry's feed id. delete
 * removes the archive for an id, and isOfflineVersionAvailable checks whether it exists. All of
 * these paths come from getFilename.
 */
package com.dorlavex.mobile.offline;

import android.app.Activity;
import android.content.Context;

import com.dorlavex.domain.FeedEntry;
import com.dorlavex.mobile.util.Ln;
import com.squareup.otto.Subscribe;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class WebViewSaver {

    @Inject
    Context context;

    @Subscribe
    public void on(CacheStreamEntryWebViewRequestEvent event) {

        // This only schedules the job by feed entry id. No page is fetched or saved here.
        FetchRemoteWebPageJob.createForTask(event.streamEntry.getFeedEntry().getId()).schedule();
    }


    public void delete(String feedEntryId) {
        String fullFileName = getFilename(context, feedEntryId);

        File file = new File(fullFileName);

        // A missing file is a no-op, so delete can be called for entries that were never saved.
        if (!file.exists()) {
            Ln.d("File doesn't exist - quiting %s", file);
            return;
        }

        // The boolean from File.delete goes only into the log, so a failed removal is not reported
        // to the caller.
        Ln.d("File deleted %s %s", file, file.delete());
    }

    public static String getFilename(Context context, FeedEntry feedEntry) {
        return getFilename(context, feedEntry.getId());
    }

    /**
     * For id "42" and cache directory /data/cache, this returns "/data/cache/web_archive_42.mht".
     * The id goes into the name unchanged.
     */
    public static String getFilename(Context context, String feedEntryId) {
        String filename = context.getCacheDir().getAbsolutePath() + File.separator;
        filename += "web_archive_" + feedEntryId + ".mht";
        return filename;
    }

    public static boolean isOfflineVersionAvailable(Activity context, FeedEntry entry) {
        String filename = getFilename(context, entry);
        File outputFile = new File(filename);
        return outputFile.exists();
    }
}
