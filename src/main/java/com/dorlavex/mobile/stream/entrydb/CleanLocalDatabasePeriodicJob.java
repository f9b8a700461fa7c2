/*
 * Schedules and runs a periodic job that calls deleteOldEntriesButNotBookmarks on the local stream
 * entry repository. It passes a cutoff of now minus 14 days in epoch milliseconds. The static
 * builder creates the request under a fixed tag, and onRunJob does the work.
 */
package com.dorlavex.mobile.stream.entrydb;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.util.Ln;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class CleanLocalDatabasePeriodicJob extends Job {

	public static String createDefaultUpdateTag() {
		return "CleanLocalDatabasePeriodicJob;";
	}

	public static JobRequest createPeriodicUpdateJob() {
		String tag = createDefaultUpdateTag();
		// Runs about once a day with a ten-minute flex window, charging or not; setUpdateCurrent
		// replaces a pending request with the same tag instead of adding another.
		JobRequest request = new JobRequest.Builder(tag)
				.setUpdateCurrent(true)
				.setPeriodic(TimeUnit.DAYS.toMillis(1), TimeUnit.MINUTES.toMillis(10))
				.setRequiresCharging(false)
				.build();
		return request;
	}

	@Override
	protected Result onRunJob(Params params) {
		StorLocalStreamEntryRepository localStreamEntryRepository = Injector.resolve(StorLocalStreamEntryRepository.class);

		Ln.i("Starting update for stream %s", params.getTag());

		try {
			DateTime dateTime = new DateTime();
			DateTime dateTimeFourteenDaysAgo = dateTime.minusDays(14);
			long millis = dateTimeFourteenDaysAgo.getMillis();
			localStreamEntryRepository.deleteOldEntriesButNotBookmarks(millis);

		} catch (Exception e) {
			Ln.e(e);
			return Result.FAILURE;
		}

		Ln.i("Cleared entries successfully %s", params.getTag());
		return Result.SUCCESS;
	}
}
