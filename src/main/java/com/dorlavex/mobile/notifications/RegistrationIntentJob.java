package com.dorlavex.mobile.notifications;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.facebook.appevents.AppEventsLogger;
import com.dorlavex.mobile.Injector;
import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.squareup.otto.Bus;

import java.io.IOException;

import javax.inject.Inject;

/**
 * Fetches the GCM token, forwards it, subscribes to topics and records completion in
 * SharedPreferences.
 */
public class RegistrationIntentJob extends Job {

    private static final String LOG_TAG = "RegistrationIntentJob";
    private static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
    private static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    private static final String[] TOPICS = {"global", "news"};

    @Inject
    Bus bus;

    @Inject
    Context context;

    /**
     * Fields are injected at construction, so bus and context are set before onRunJob.
     */
    public RegistrationIntentJob() {
        Injector.inject(this);
    }

    @Override
    protected Result onRunJob(Params params) {
        try {
            // Serialises concurrent runs within the process so the token fetch, topic
            // subscriptions and flag write don't interleave.
            synchronized (LOG_TAG) {
                // Initially this call goes out to the network to retrieve the token, subsequent calls
                // are local.
                InstanceID instanceID = InstanceID.getInstance(context);
                String token = instanceID.getToken(GCM_SENDER_ID, GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);

                Log.i(LOG_TAG, "GCM Registration Token received");

                AppEventsLogger.setPushNotificationsRegistrationId(token);

                // Only posts an event; the server call happens asynchronously in
                // NotificationEventHandler and may still fail after this job succeeds.
                sendRegistrationToServer(token);

                // Subscribe to topic channels
                subscribeTopics(token);

                // Remember that the generated token has been handed over for sending to the server.
                markRegistrationAsSent();
            }
        } catch (Exception e) {
            // Any step failing, including after the event was posted, clears the flag.
            Log.d(LOG_TAG, "Failed to complete token refresh", e);
            // Mark the registration as not sent so that it can be attempted again later.
            markRegistrationAsNotSent();
            // FAILURE is not rescheduled by the job library; the next startService call schedules
            // a new run.
            return Result.FAILURE;
        }

        return Result.SUCCESS;
    }

    /**
     * Static, so SharedPreferences is resolved from the injector rather than injected. apply()
     * writes to disk asynchronously.
     */
    public static void markRegistrationAsNotSent() {
        Injector.resolve(SharedPreferences.class).edit().putBoolean(SENT_TOKEN_TO_SERVER, false).apply();
    }

    public static void markRegistrationAsSent() {
        Injector.resolve(SharedPreferences.class).edit().putBoolean(SENT_TOKEN_TO_SERVER, true).apply();
    }

    private void sendRegistrationToServer(String token) {
        bus.post(new GcmRegistrationTokenAvailableEvent(token));
    }

    /**
     * Subscribe to any GCM topics of interest, as defined by the TOPICS constant.
     *
     * @param token GCM token
     * @throws IOException if unable to reach the GCM PubSub service
     */
    private void subscribeTopics(String token) throws IOException {
        // The prefix is required for topic names, so "news" becomes "/topics/news". An IOException
        // stops the remaining topics.
        for (String topic : TOPICS) {
            GcmPubSub pubSub = GcmPubSub.getInstance(context);
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }

    /**
     * LOG_TAG doubles as the job tag. setUpdateCurrent replaces a pending request with that tag,
     * so repeated events don't queue duplicates.
     */
    public static JobRequest createJob() {
        return new JobRequest.Builder(LOG_TAG)
                .setUpdateCurrent(true)
                .startNow()
                .build();
    }
}
