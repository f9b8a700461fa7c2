/*
 * Checks app start-up: launching LoginActivity with nobody signed in routes to onboarding and
 * leaves exactly one job request for each of two periodic tags. A stored signed-in user is routed
 * to the main stream instead.
 */
package com.dorlavex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorlavex.mobile.login.LoginActivity;
import com.dorlavex.mobile.onboarding.OnboardingActivity;
import com.dorlavex.mobile.ui.MainActivity;
import com.evernote.android.job.JobManager;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Job 1: the Application builds the graph and schedules the periodic jobs; the launcher sends a new
 * user to onboarding and a returning one to the main stream.
 */
public class StartTest extends AppTestCase {

    @Test
    public void newUserSeesOnboardingAndPeriodicJobsAreScheduled() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No waiting here, so the onboarding intent must already be queued once setup() returns.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        // Exactly one request per tag, so scheduling at start-up must not stack duplicates.
        assertTrue(JobManager.instance().getAllJobRequestsForTag(com.dorlavex.mobile.stream.UpdateStreamPeriodicJob.createDefaultUpdateTag()).size() == 1);
        assertTrue(JobManager.instance().getAllJobRequestsForTag("CleanLocalDatabasePeriodicJob;").size() == 1);
    }

    @Test
    public void returningUserReachesTheMainStream() {
        signInStoredUser("returning@example.com");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // peek leaves the intent queued, so the getNextStartedActivity call below still finds it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
