package com.dorlavex.mobile.notifications;

import static com.dorlavex.mobile.bookmarks.BookmarksTest.serverBookmarks;
import static com.dorlavex.mobile.bookmarks.BookmarksTest.storyCards;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;

import com.dorlavex.mobile.AppTestCase;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.Jobs;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.stream.EntryIdsStreamActivity;
import com.dorlavex.mobile.tracking.TrackingEvent;
import com.dorlavex.mobile.ui.MainActivity;
import com.dorlavex.mobile.user.ActiveToken;
import com.evernote.android.job.Job;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GcmListenerService;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Job 19: push messages delivered as the push service delivers them show their notifications,
 * whose open, bookmark and dismiss actions do their work; the device's token reaches the server.
 */
public class NotificationsTest extends AppTestCase {

    /** Play services present on the device, as the registration requires. */
    @Implements(GooglePlayServicesUtil.class)
    public static class ShadowPlayServicesPresent {
        @Implementation
        public static int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /** Names of the tracking events the app posts. */
    public static class Tracked {
        /**
         * A copy-on-write list lets events be added from another thread while a test's stream is
         * counting them.
         */
        final List<String> names = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(TrackingEvent event) {
            names.add(event.getName());
        }
    }

    private final Tracked tracked = new Tracked();
    private final Application context = RuntimeEnvironment.getApplication();
    private NotificationManager notificationManager;

    @Before
    public void listen() {
        // Registered before each test so that events posted during the test are counted.
        Injector.resolve(Bus.class).register(tracked);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Delivers a message as the push service does, and waits until the app has handled it. */
    private static void deliver(String... keysAndValues) {
        // The "from" extra marks the message as coming from a topic, as the push service sets it.
        Intent intent = new Intent(GcmListenerService.ACTION_RECEIVE).putExtra("from", "/topics/news");
        // Arguments are read in key and value pairs. An odd count fails with an index error on the
        // last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        // Starts the service with flags 0 and start id 1. The service handles the message and then
        // stops itself, which the wait below watches for.
        DorlavexGcmListenerService service = Robolectric.buildService(DorlavexGcmListenerService.class, intent)
                .create().startCommand(0, 1).get();
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        // Settling after the service stops lets work it handed off finish before the test inspects
        // notifications.
        settle();
    }

    private int count(String trackingName) {
        return (int) tracked.names.stream().filter(trackingName::equals).count();
    }

    /** The notification shown for the server's notification id, or null. */
    private Notification shown(String notificationId) {
        // Uses the app's own mapping from the server's string id to the int Android id, so the
        // lookup finds the notification the app posted.
        int id = BaseNotificationTrait.getAndroidId(notificationId);
        // Returns null once the notification is cancelled, which the bookmark test polls for.
        return shadowOf(notificationManager).getNotification(id);
    }

    private static Intent savedIntent(PendingIntent pendingIntent) {
        return shadowOf(pendingIntent).getSavedIntent();
    }

    @Test
    public void breakingNewsOpensItsStoryAndIsMarkedRead() throws Exception {
        signInStoredUser("push-breaking@example.com");

        deliver("type", "breaking_news", "notification_id", "breaking-1", "title", "Breaking",
                "message", "Harbour city opens its new ferry line", "entry_id", "entry-world-1");

        Notification notification = shown("breaking-1");
        assertEquals("Breaking", notification.extras.getString(Notification.EXTRA_TITLE));
        // Sending the content intent does what a tap on the notification does, including marking
        // the notification read on the server.
        notification.contentIntent.send();
        waitFor(() -> (Boolean) api("isNotificationRead", "breaking-1"));
        // The started-activity queue can hold activities started earlier in the test. It is
        // drained until one carries this entry id, and reaching null means none did.
        Intent opened;
        do {
            opened = shadowOf(context).getNextStartedActivity();
        } while (opened != null && !"entry-world-1".equals(opened.getStringExtra("entryId")));
        assertNotNull(opened);
    }

    @Test
    public void storiesAndSeedingMessagesShowTheirNotifications() {
        signInStoredUser("push-kinds@example.com");

        deliver("type", "missed_stories", "notification_id", "missed-1", "title", "You missed",
                "message", "Two stories", "entry_ids", "entry-world-1,entry-tech-1");
        deliver("type", "rare_stories", "notification_id", "rare-1", "title", "Rare", "message", "One story",
                "entry_ids", "entry-food-1");
        deliver("type", "seeding_ready", "notification_id", "seeding-1", "title", "Ready", "message", "Your stream");

        // Reads the intent wrapped in the PendingIntent without sending it, so nothing is started.
        Intent missed = savedIntent(shown("missed-1").contentIntent);
        assertEquals(EntryIdsStreamActivity.class.getName(), missed.getComponent().getClassName());
        assertArrayEquals(new String[]{"entry-world-1", "entry-tech-1"}, missed.getStringArrayExtra("entryIds"));
        Intent rare = savedIntent(shown("rare-1").contentIntent);
        // Rare stories are checked by the notification_type extra they carry rather than by target
        // component.
        assertEquals("rare_stories", rare.getStringExtra("notification_type"));
        assertEquals(MainActivity.class.getName(), savedIntent(shown("seeding-1").contentIntent).getComponent().getClassName());
        // Each notification's channel must have been created on the manager. A null channel fails
        // with the notification id as the message.
        for (String id : new String[]{"missed-1", "rare-1", "seeding-1"}) {
            assertNotNull(id, notificationManager.getNotificationChannel(shown(id).getChannelId()));
        }
    }

    @Test
    public void missedStoriesOpenTheirStreamAndAreMarkedRead() {
        signInStoredUser("push-open@example.com");
        deliver("type", "missed_stories", "notification_id", "missed-2", "title", "You missed",
                "message", "Two stories", "entry_ids", "entry-world-1,entry-tech-1");

        // Builds the stream activity from the notification's own intent, as a tap would launch it.
        EntryIdsStreamActivity stream = Robolectric.buildActivity(EntryIdsStreamActivity.class,
                savedIntent(shown("missed-2").contentIntent)).setup().get();

        waitFor(() -> (Boolean) api("isNotificationRead", "missed-2"));
        RecyclerView list = stream.findViewById(R.id.stream_cards_recycler_view);
        waitFor(() -> storyCards(list).size() == 2);
    }

    @Test
    public void bookmarkActionBookmarksStoryAndClosesNotification() throws Exception {
        ActiveToken token = signInStoredUser("push-bookmark@example.com");
        deliver("type", "breaking_news", "notification_id", "breaking-2", "title", "Breaking",
                "message", "Harbour city", "entry_id", "entry-world-1");

        // The bookmark action is expected first in the breaking-news notification's actions.
        shown("breaking-2").actions[0].actionIntent.send();

        waitFor(() -> serverBookmarks(token).size() == 1);
        // The bookmark action must also cancel the notification, seen when shown returns null.
        waitFor(() -> shown("breaking-2") == null);
    }

    @Test
    public void dismissingNotificationIsTracked() throws Exception {
        signInStoredUser("push-dismiss@example.com");
        deliver("type", "seeding_ready", "notification_id", "seeding-2", "title", "Ready", "message", "Your stream");

        // The delete intent is what Android fires when the user swipes the notification away.
        shown("seeding-2").deleteIntent.send();

        waitFor(() -> count("NotificationDismissed") == 1);
    }

    @Test
    public void switchedOffOrTestingMessagesAreNotShown() {
        signInStoredUser("push-off@example.com");
        // Missed stories are switched off through the user preference. The rare-stories message
        // below is suppressed by its is_testing flag instead, so size 0 covers both paths.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(context.getString(R.string.pref_missed_stories_notifications), false).commit();

        deliver("type", "missed_stories", "notification_id", "missed-3", "title", "Off", "message", "Two stories",
                "entry_ids", "entry-world-1");
        deliver("type", "rare_stories", "notification_id", "rare-3", "title", "Test", "message", "One story",
                "entry_ids", "entry-food-1", "is_testing", "true");

        assertEquals(0, shadowOf(notificationManager).size());
    }

    @Test
    @Config(shadows = ShadowPlayServicesPresent.class)
    public void deviceTokenReachesServer() throws Exception {
        ActiveToken token = signInStoredUser("push-register@example.com");

        // Runs the job registered under this tag synchronously and checks its result.
        assertEquals(Job.Result.SUCCESS, Jobs.run("RegistrationIntentJob"));

        String deviceToken = InstanceID.getInstance(context).getToken("YOUR_GCM_SENDER_ID",
                GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
        // registeredUser returns null until the registration arrives. equals(null) is false, so
        // the wait keeps polling.
        waitFor(() -> token.user.getId().equals(registeredUser(deviceToken)));
    }

    /** The user the API stand-in holds the device token's registration for, or null. */
    private static String registeredUser(String deviceToken) {
        try {
            Object server = apiServer();
            Field field = server.getClass().getDeclaredField("registrations");
            field.setAccessible(true);
            Object registration;
            // The map is read while holding the server object's own lock.
            synchronized (server) {
                registration = ((Map<?, ?>) field.get(server)).get(deviceToken);
            }
            if (registration == null) {
                return null;
            }
            Field userId = registration.getClass().getDeclaredField("userId");
            userId.setAccessible(true);
            return (String) userId.get(registration);
        } catch (ReflectiveOperationException e) {
            // Missing fields become an unchecked exception, so the caller's wait fails at once.
            throw new IllegalStateException(e);
        }
    }
}
