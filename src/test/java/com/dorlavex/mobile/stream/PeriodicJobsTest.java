/*
 * Runs the two periodic jobs the app schedules, through Jobs.run. The update job fills the local
 * database with the default stream and one stream per user tag. The clean test fixes the Joda
 * clock three weeks back while the update job stores entries, then restores real time. The clean
 * job must then delete the old, unbookmarked entry and keep the bookmarked one.
 */
package com.dorlavex.mobile.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorlavex.domain.Tag;
import com.dorlavex.mobile.AppTestCase;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.Jobs;
import com.dorlavex.mobile.stream.entrydb.CleanLocalDatabasePeriodicJob;
import com.dorlavex.mobile.stream.entrydb.StorLocalStreamEntryRepository;
import com.dorlavex.mobile.stream.sources.StreamSourceFactory;
import com.dorlavex.mobile.topics.TagRepository;
import com.dorlavex.mobile.user.ActiveToken;
import com.evernote.android.job.Job;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Job 14: the periodic jobs the Application schedules, run as android-job runs them: one refreshes
 * the streams into the local database, the other deletes old entries but keeps bookmarks.
 */
public class PeriodicJobsTest extends AppTestCase {

    /**
     * Puts the Joda clock back after every test, so a failure while it is fixed does not leak into
     * other tests.
     */
    @After
    public void realClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    private static int stored(String streamName) {
        // Counts what the repository holds for a stream, from the first value its query emits.
        return Injector.resolve(StorLocalStreamEntryRepository.class).findAllByName(streamName).toBlocking().first().size();
    }

    @Test
    public void updateJobRefreshesStreamsIntoLocalDatabase() {
        ActiveToken token = signInStoredUser("periodic-update@example.com");
        // A freshly signed-in user has nothing stored yet.
        assertEquals(0, stored("default"));

        assertEquals(Job.Result.SUCCESS, Jobs.run(UpdateStreamPeriodicJob.createDefaultUpdateTag()));

        waitFor(() -> stored("default") > 0);
        List<Tag> tags = Injector.resolve(TagRepository.class).getUserTags(token.user.getId()).toBlocking().first();
        StreamSourceFactory sources = Injector.resolve(StreamSourceFactory.class);
        // Each user tag has its own stream source, and each must receive entries.
        for (Tag tag : tags) {
            waitFor(() -> stored(sources.createTagStreamSource(tag).getName()) > 0);
        }
    }

    @Test
    public void cleanJobDeletesOldEntriesButKeepsBookmarks() {
        ActiveToken token = signInStoredUser("periodic-clean@example.com");
        call("POST", "/users/" + token.user.getId() + "/bookmarks", "{\"feed_entry_id\":\"entry-world-1\"}",
                token.accessToken.getAccessToken());
        StorLocalStreamEntryRepository local = Injector.resolve(StorLocalStreamEntryRepository.class);
        // Stored three weeks ago.
        DateTimeUtils.setCurrentMillisFixed(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(21));
        Jobs.run(UpdateStreamPeriodicJob.createDefaultUpdateTag());
        // The bookmarks stream holds the one bookmarked entry; entry-tech-1 arrives in the
        // ordinary stream.
        waitFor(() -> stored("bookmarks") == 1 && local.findOneByEntryId("entry-tech-1").isPresent());
        DateTimeUtils.setCurrentMillisSystem();

        assertEquals(Job.Result.SUCCESS, Jobs.run(CleanLocalDatabasePeriodicJob.createDefaultUpdateTag()));

        // The clean job has finished when run returns: the old entry is gone, but the bookmarked
        // entry survives at the same age.
        assertFalse(local.findOneByEntryId("entry-tech-1").isPresent());
        assertTrue(local.findOneByEntryId("entry-world-1").isPresent());
        assertEquals(0, stored("default"));
        assertEquals(1, stored("bookmarks"));
    }
}
