/*
 * Builds a job object for a tag handed in by the job library, matching by substring and passing
 * the injected dependencies to the jobs that need them. The fields must be injected before create
 * is called.
 */
package com.dorlavex.mobile;

import android.content.Context;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.dorlavex.mobile.notifications.RegistrationIntentJob;
import com.dorlavex.mobile.offline.DeleteWebPageJob;
import com.dorlavex.mobile.offline.FetchRemoteWebPageJob;
import com.dorlavex.mobile.offline.WebViewSaver;
import com.dorlavex.mobile.stream.UpdateStreamPeriodicJob;
import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.dorlavex.mobile.stream.entrydb.CleanLocalDatabasePeriodicJob;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Maps job tags to new job instances for the evernote job library. The injected fields are filled
 * by DorlavexJobCreator$$InjectAdapter, and three of the jobs are built from them.
 */
public class DorlavexJobCreator implements JobCreator {

    @Inject
    Context context;

    @Inject
    WebViewSaver webViewSaver;

    @Inject
    Bus bus;

    @Inject
    CachingLocalStreamEntryRepositoryDecorator localStreamEntryRepository;

    @Override
    public Job create(String tag) {
        // Checks run in order and the first name the tag contains wins. A tag such as
        // "UpdateStreamPeriodicJob-7" returns an UpdateStreamPeriodicJob, and a tag containing two
        // names takes the earlier check.
        if (tag.contains("UpdateStreamPeriodicJob")) {
            return new UpdateStreamPeriodicJob();
        }
        if (tag.contains(CleanLocalDatabasePeriodicJob.createDefaultUpdateTag())) {
            return new CleanLocalDatabasePeriodicJob();
        }
        if (tag.contains("DeleteWebPageJob")) {
            // Only this job and FetchRemoteWebPageJob use the injected fields. If injection has
            // not happened, they are built with nulls.
            return new DeleteWebPageJob(context, webViewSaver, bus);
        }
        if (tag.contains("FetchRemoteWebPageJob")) {
            return new FetchRemoteWebPageJob(context, bus, localStreamEntryRepository);
        }
        if (tag.contains("RegistrationIntentJob")) {
            return new RegistrationIntentJob();
        }

        // null tells the job library that this creator has no job for the tag.
        return null;
    }
}
