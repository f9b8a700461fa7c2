/*
 * pending filters JobManager's requests by tag prefix. run takes the single match, wraps it in the
 * library's JobProxy.Common together with a PlatformJobService built by Robolectric, executes it
 * on a new thread and waits through AppTestCase.waitFor. The JobManager instance must exist, so an
 * Application must have been created.
 */
package com.dorlavex.mobile;

import static org.junit.Assert.assertEquals;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;

import org.robolectric.Robolectric;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

/**
 * Runs scheduled android-job requests the way the library's own service does when the system
 * starts it: the job creator makes the job from the request's tag and the library's executor runs
 * it. Nothing here starts them by itself, as no system scheduler runs on the host.
 */
public final class Jobs {

    private Jobs() {
    }

    /** The pending requests whose tag starts with the prefix. */
    public static List<JobRequest> pending(String tagPrefix) {
        return JobManager.instance().getAllJobRequests().stream()
                .filter(request -> request.getTag().startsWith(tagPrefix))
                .collect(Collectors.toList());
    }

    /**
     * Runs the one pending request whose tag starts with the prefix, on a worker thread while the
     * main looper keeps running, and gives its result.
     */
    public static Job.Result run(String tagPrefix) {
        List<JobRequest> requests = pending(tagPrefix);
        // Fails, with the prefix as the message, when no request or more than one request matches.
        assertEquals(tagPrefix, 1, requests.size());
        JobRequest request = requests.get(0);
        JobProxy.Common common = new JobProxy.Common(Robolectric.setupService(PlatformJobService.class),
                new JobCat("Jobs"), request.getJobId());
        AtomicReference<Job.Result> result = new AtomicReference<>();
        // Runs off the test thread, so that thread stays free to run the main looper while the job
        // works.
        new Thread(() -> result.set(common.executeJobRequest(request, null))).start();
        // A null result means the job has not finished; waitFor fails after its time limit.
        AppTestCase.waitFor(() -> result.get() != null);
        return result.get();
    }
}
