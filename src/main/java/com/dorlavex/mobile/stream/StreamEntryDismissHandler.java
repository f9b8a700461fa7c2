/*
 * Turns like and dismiss events from the Otto bus, and their undo events, into feed relevance
 * values on stream entries, keeping the local store and the backend in step. A like sets the
 * entry's relevance to like, a dismiss sets it to dislike, and either undo clears it to an empty
 * value, reusing the entry's existing relevance object when it has one. The backend path posts the
 * relevance on the io scheduler, then on the main thread stores the relevance the server returns
 * on the entry and saves it locally.
 */
package com.dorlavex.mobile.stream;

import android.content.Context;

import com.dorlavex.domain.FeedRelevance;
import com.dorlavex.domain.StreamEntry;
import com.dorlavex.domain.User;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.events.RegularStreamEntryDismissEvent;
import com.dorlavex.mobile.events.RegularStreamEntryDismissUndoEvent;
import com.dorlavex.mobile.events.RegularStreamEntryLikeEvent;
import com.dorlavex.mobile.events.RegularStreamEntryLikeUndoEvent;
import com.dorlavex.mobile.offline.Connectivity;
import com.dorlavex.mobile.offline.OfflineEventRepository;
import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.dorlavex.mobile.util.Ln;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Each event type has two subscribers. on() writes the new relevance to the local store and skips
 * recovered events. onOnline() posts it to the backend when online and does not check
 * isRecovered; offline, it records the event for OfflineEventReplay.
 */
@Singleton
public class StreamEntryDismissHandler {

    @Inject
    Context context;

    @Inject
    Connectivity connectivity;

    @Inject
    FeedRelevanceRepository feedRelevanceRepository;

    @Inject
    CachingLocalStreamEntryRepositoryDecorator localStreamEntryRepository;

    @Inject
    RxExceptionHandler exceptionHandlerFactory;

    @Inject
    Bus bus;

    @Inject
    OfflineEventRepository offlineEventRepository;

    @Subscribe
    public void on(RegularStreamEntryLikeUndoEvent event) {
        if (event.isRecovered()) {
            return;
        }
        // Both undo events share this local path, which clears the relevance value whether the
        // undo was of a like or of a dismiss.
        handleDismissOfflineUndo(event.getStreamEntry());
    }

    @Subscribe
    public void onOnline(RegularStreamEntryLikeUndoEvent event) {
        if (!connectivity.isOnline()) {
            // Stored, and posted again by OfflineEventReplay once the connection returns.
            offlineEventRepository.record(event);
            return;
        }
        final StreamEntry streamEntry = event.getStreamEntry();
        final User user = event.getUser();
        // Undoing a like sends an empty relevance, which clears the value rather than sending a
        // dislike.
        FeedRelevance feedRelevance = createFeedRelevanceEmpty(user, streamEntry);
        saveFeedRelevanceOnBackend(streamEntry, feedRelevance, user);
    }

    @Subscribe
    public void on(RegularStreamEntryLikeEvent event) {
        if (event.isRecovered()) {
            return;
        }
        StreamEntry streamEntry = event.getStreamEntry();
        // The relevance is set on the event's own entry object, and that same object is then saved
        // to the local store.
        streamEntry.setFeedRelevance(createFeedRelevanceLike(event.getUser(), streamEntry));
        localStreamEntryRepository.save(streamEntry);
    }

    @Subscribe
    public void onOnline(RegularStreamEntryLikeEvent event) {
        if (!connectivity.isOnline()) {
            // Stored, and posted again by OfflineEventReplay once the connection returns.
            offlineEventRepository.record(event);
            return;
        }
        final StreamEntry streamEntry = event.getStreamEntry();
        final User user = event.getUser();
        // createFeedRelevanceLike reuses the entry's relevance object, so if on() has already run
        // for this event, the same object is updated again rather than a second one being created.
        FeedRelevance feedRelevance = createFeedRelevanceLike(user, streamEntry);
        saveFeedRelevanceOnBackend(streamEntry, feedRelevance, user);
    }

    @Subscribe
    public void on(RegularStreamEntryDismissUndoEvent event) {
        if (event.isRecovered()) {
            return;
        }
        handleDismissOfflineUndo(event.getStreamEntry());
    }

    @Subscribe
    public void onOnline(RegularStreamEntryDismissUndoEvent event) {
        if (!connectivity.isOnline()) {
            // Stored, and posted again by OfflineEventReplay once the connection returns.
            offlineEventRepository.record(event);
            return;
        }
        final StreamEntry streamEntry = event.getStreamEntry();
        final User user = event.getUser();
        FeedRelevance feedRelevance = createFeedRelevanceEmpty(user, streamEntry);
        saveFeedRelevanceOnBackend(streamEntry, feedRelevance, user);
    }

    @Subscribe
    public void on(RegularStreamEntryDismissEvent event) {
        if (event.isRecovered()) {
            return;
        }
        // Dismiss builds its relevance from the whole event, because createFeedRelevance takes
        // both the user and the entry from the event.
        StreamEntry streamEntry = event.getStreamEntry();
        streamEntry.setFeedRelevance(createFeedRelevance(event));
        localStreamEntryRepository.save(streamEntry);
    }

    @Subscribe
    public void onOnline(RegularStreamEntryDismissEvent event) {
        if (!connectivity.isOnline()) {
            // Stored, and posted again by OfflineEventReplay once the connection returns.
            offlineEventRepository.record(event);
            return;
        }
        final StreamEntry streamEntry = event.getStreamEntry();
        final User currentUser = event.getUser();
        final FeedRelevance feedRelevance = createFeedRelevance(event);
        saveFeedRelevanceOnBackend(streamEntry, feedRelevance, currentUser);
    }

    private void handleDismissOfflineUndo(StreamEntry streamEntry) {
        final FeedRelevance feedRelevance = streamEntry.getFeedRelevance();
        if (feedRelevance != null) {
            // An undo keeps the relevance object and clears only its value; an entry with no
            // relevance is saved unchanged.
            feedRelevance.setValue("");
        }
        localStreamEntryRepository.save(streamEntry);
    }

    private void saveFeedRelevanceOnBackend(final StreamEntry streamEntry, FeedRelevance feedRelevance, final User user) {
        String currentUserId = user.getId();
        feedRelevanceRepository.postRelevance(currentUserId, feedRelevance)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(Observable.<FeedRelevance>empty())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FeedRelevance>() {
                    // Runs on the main thread: the server's relevance replaces the one sent, and
                    // the entry is saved locally again.
                    @Override
                    public void call(FeedRelevance feedRelevance) {
                        Ln.i("FeedRelevance was set for entry %s value \"%s\"", streamEntry.getFeedEntry().getId(), feedRelevance.getValue());
                        streamEntry.setFeedRelevance(feedRelevance);
                        localStreamEntryRepository.save(streamEntry);
                    }
                }, exceptionHandlerFactory.getHandler());
    }

    /**
     * Reuses the entry's existing relevance object and changes only its value to dislike; a new
     * dislike relevance is built for the event's user only when none exists, and the empty and
     * like variants below follow the same rule.
     */
    private FeedRelevance createFeedRelevance(RegularStreamEntryDismissEvent event) {
        final StreamEntry streamEntry = event.getStreamEntry();
        User currentUser = event.getUser();
        FeedRelevance feedRelevance = streamEntry.getFeedRelevance();
        if (feedRelevance == null) {
            feedRelevance = FeedRelevance.createDislikeFor(currentUser, streamEntry);
        } else {
            feedRelevance.setValue("dislike");
        }
        return feedRelevance;
    }

    private FeedRelevance createFeedRelevanceEmpty(User currentUser, StreamEntry streamEntry) {
        FeedRelevance feedRelevance = streamEntry.getFeedRelevance();
        if (feedRelevance == null) {
            feedRelevance = FeedRelevance.createEmptyFor(currentUser, streamEntry);
        } else {
            feedRelevance.setValue("");
        }
        return feedRelevance;
    }

    private FeedRelevance createFeedRelevanceLike(User currentUser, StreamEntry streamEntry) {
        FeedRelevance feedRelevance = streamEntry.getFeedRelevance();
        if (feedRelevance == null) {
            feedRelevance = FeedRelevance.createLikeFor(currentUser, streamEntry);
        } else {
            feedRelevance.setValue("like");
        }
        return feedRelevance;
    }
}
