/*
 * Job that removes one entry's saved page through WebViewSaver. The entry id is packed into the
 * job tag and read back when the job runs.
 */
package com.dorlavex.mobile.offline;

import android.content.Context;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.squareup.otto.Bus;

/**
 * Deletes the page saved for offline reading of one feed entry. The entry id travels in the tag,
 * for example "DeleteWebPageJob;abc;".
 */
public class DeleteWebPageJob extends Job {

    private static final String TAG = "DeleteWebPageJob";

    private final Context context;
    private final WebViewSaver webViewSaver;
    private final Bus bus;

    public DeleteWebPageJob(Context context, WebViewSaver webViewSaver, Bus bus) {
        this.context = context;
        this.webViewSaver = webViewSaver;
        this.bus = bus;
    }

    @Override
    protected Result onRunJob(Params params) {
        // "DeleteWebPageJob;abc;".split(";") gives ["DeleteWebPageJob", "abc"], so index 1 is the
        // id; an id holding ';' would be cut short.
        webViewSaver.delete(params.getTag().split(";")[1]);
        return Result.SUCCESS;
    }

    /**
     * One pending request per entry: a second request for the same entry replaces the first.
     */
    public static JobRequest createForTask(String feedEntryId) {
        // The tag also serves as the key that setUpdateCurrent uses to find an earlier request.
        return new JobRequest.Builder(TAG + ";" + feedEntryId + ";")
                .setUpdateCurrent(true)
                .startNow()
                .build();
    }
}
