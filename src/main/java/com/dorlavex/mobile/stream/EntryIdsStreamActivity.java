/*
 * Shows a fixed list of entries, named by id in the launching intent, as stream cards under a
 * title from the same intent. onCreate builds the stream source from the ids before the superclass
 * starts, then attaches a StreamCardsFragment on first creation. When the intent marks a
 * notification launch, handleNotificationSource gets the active token in the background, then
 * posts a tracking event and a NotificationReadEvent on the main thread. Bookmark and
 * similar-article events are handled by GeneralStreamActivity through re-annotated overrides.
 */
package com.dorlavex.mobile.stream;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dorlavex.domain.User;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.bookmarks.events.BookmarkCountChangedEvent;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.notifications.NotificationReadEvent;
import com.dorlavex.mobile.notifications.NotificationType;
import com.dorlavex.mobile.stream.events.ShowSimilarArticlesEvent;
import com.dorlavex.mobile.stream.sources.StreamSource;
import com.dorlavex.mobile.stream.sources.StreamSourceFactory;
import com.dorlavex.mobile.topics.events.BookmarkEntryMenuPressedEvent;
import com.dorlavex.mobile.tracking.TrackingEvent;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.dorlavex.mobile.util.Warns;
import com.google.common.base.Strings;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Displays Stream entries based on Entry IDs
 */
public class EntryIdsStreamActivity extends GeneralStreamActivity {
    @Inject
    ActiveTokenProvider activeTokenProvider;

    @Inject
    RxExceptionHandler exceptionHandlerFactory;

    private StreamCardsFragment streamCardsFragment;
    private StreamSource streamSource;

    /**
     * The extra keys set here are the ones onCreate and handleNotificationSource read back, so a
     * change on one side must be matched on the other.
     */
    public static Intent buildIntentForNotification(Context context, String title, String[] entryIds, String id, NotificationType type) {
        Intent intent = new Intent(context, EntryIdsStreamActivity.class);
        intent.putExtra("entryIds", entryIds);
        intent.putExtra("title", title);
        intent.putExtra("isForNotification", true);
        // The type is stored as its backend string and turned back into an enum with
        // NotificationType.fromBackendString.
        intent.putExtra("notification_type", type.backendType());
        intent.putExtra("notificationId", id);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        // Null if the intent has no "entryIds" extra; it is passed to the factory unchanged.
        String[] entryIds = getIntent().getStringArrayExtra("entryIds");
        // Created before super.onCreate, so getStreamSource() already returns it while the
        // superclass sets itself up.
        streamSource = Injector.resolve(StreamSourceFactory.class)
                .createEntryIdsStreamSource(entryIds);
        super.onCreate(savedInstanceState);

        // A new instance each time, but it is attached only when savedInstanceState is null;
        // otherwise the fragment manager keeps the one it restored.
        streamCardsFragment = StreamCardsFragment.createFragment();
        setTitle(title);

        if (savedInstanceState == null) {
            addFragment(R.id.container, streamCardsFragment);
        }

        handleNotificationSource();
    }

    private void handleNotificationSource() {
        boolean isNotificationArticle = getIntent().getBooleanExtra("isForNotification", false);
        if (!isNotificationArticle) {
            return;
        }

        final String id = getIntent().getStringExtra("notificationId");
        // A notification launch without an id is logged as a warning, and nothing is tracked or
        // marked as read.
        if (Strings.isNullOrEmpty(id)) {
            Warns.w("We are here because of notification but notification id isn't present");
            return;
        }

        final String stringType = getIntent().getStringExtra("notification_type");
        // stringType may be null if the extra is missing; it goes to fromBackendString and into
        // the tracking event unchanged.
        final NotificationType type = NotificationType.fromBackendString(stringType);

        // The token is fetched on the io scheduler and delivered on the main thread, so the bus
        // posts and the user field access happen on the UI thread.
        activeTokenProvider.activeToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(token -> {
                    User user = token.user;

                    // The tracking event names the user, the notification id and its raw backend
                    // type string.
                    bus.post(TrackingEvent.create("NotificationStreamEntryOpened")
                            .setCategory(TrackingEvent.Category.NOTIFICATIONS)
                            .put("UserID", user.getId())
                            .put("NotificationID", id)
                            .put("Type", stringType)
                            .build());
                    bus.post(new NotificationReadEvent(id, user, type));
                }, exceptionHandlerFactory.getHandler());
    }

    @Override
    public void addFragment(int containerId, Fragment fragment) {
        // Overrides the superclass version: the fragment is added with no back-stack entry, so
        // Back leaves the activity instead of removing the fragment. commit() runs asynchronously.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).disallowAddToBackStack().commit();
    }

    @Override
    public StreamSource getStreamSource() {
        return streamSource;
    }

    @Override
    @Subscribe
    public void on(BookmarkEntryMenuPressedEvent bookmarkEntryMenuPressedEvent) {
        super.on(bookmarkEntryMenuPressedEvent);
    }

    @Override
    @Subscribe
    public void on(BookmarkCountChangedEvent bookmarkCountChangedEvent) {
        super.on(bookmarkCountChangedEvent);
    }

    @Override
    @Subscribe
    public void on(ShowSimilarArticlesEvent showSimilarArticlesEvent) {
        super.on(showSimilarArticlesEvent);
    }

    @Override
    public String getTrackingLabel() {
        // The label that identifies this screen in tracking, as opposed to the other stream
        // activities.
        return "by-entry";
    }
}
