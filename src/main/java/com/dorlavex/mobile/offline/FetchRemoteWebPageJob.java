/*
 * Job that saves one entry's page for offline reading. It reads the entry id from its tag and
 * loads the entry from the local store. It then blocks on WebSaverObservable until the observable
 * emits a path, ends empty or times out. Only a non-empty path counts as success.
 */
package com.dorlavex.mobile.offline;

import android.content.Context;

import com.dorlavex.domain.StreamEntry;
import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.dorlavex.mobile.util.Ln;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.google.common.base.Optional;
import com.squareup.otto.Bus;

import java.util.concurrent.TimeUnit;

/**
 * Saves the page of one locally stored entry for offline reading, through WebSaverObservable. The
 * entry id travels in the tag, for example "FetchRemoteWebPageJob;abc;".
 */
public class FetchRemoteWebPageJob extends Job {

    private static final String TAG = "FetchRemoteWebPageJob";

    /**
     * The saver itself saves whatever has loaded after a minute, so this only ends a load that
     * never reports progress.
     */
    private static final long TIMEOUT_MINUTES = 2;

    private final Context context;
    private final Bus bus;
    private final CachingLocalStreamEntryRepositoryDecorator localStreamEntryRepository;

    public FetchRemoteWebPageJob(Context context, Bus bus, CachingLocalStreamEntryRepositoryDecorator localStreamEntryRepository) {
        this.context = context;
        this.bus = bus;
        this.localStreamEntryRepository = localStreamEntryRepository;
    }

    /**
     * Blocks this job thread while the page loads on the main thread. An empty path, a missing
     * entry or a timeout is a failure, and the job is not retried.
     */
    @Override
    protected Result onRunJob(Params params) {
        // Same tag layout as DeleteWebPageJob: the id is the second ';'-separated part.
        String feedEntryId = params.getTag().split(";")[1];
        // Only the local store is asked, so an entry never stored locally cannot be saved.
        Optional<StreamEntry> streamEntry = localStreamEntryRepository.findOneByEntryId(feedEntryId);
        if (!streamEntry.isPresent()) {
            Ln.w("Entry %s is not stored locally, its page is not saved", feedEntryId);
            return Result.FAILURE;
        }

        try {
            // The first emitted path is taken. If the stream ends without one, firstOrDefault
            // gives "", which counts as failure below.
            String path = new WebSaverObservable(context, bus, streamEntry.get())
                    .observable()
                    .timeout(TIMEOUT_MINUTES, TimeUnit.MINUTES)
                    .toBlocking()
                    .firstOrDefault("");
            return path.isEmpty() ? Result.FAILURE : Result.SUCCESS;
        } catch (RuntimeException e) {
            Ln.w(e, "Saving the page of %s failed", feedEntryId);
            return Result.FAILURE;
        }
    }

    public static JobRequest createForTask(String feedEntryId) {
        // Same tag shape and replace rule as DeleteWebPageJob, so fetch and delete requests for
        // one entry remain separate jobs.
        return new JobRequest.Builder(TAG + ";" + feedEntryId + ";")
                .setUpdateCurrent(true)
                .startNow()
                .build();
    }
}
