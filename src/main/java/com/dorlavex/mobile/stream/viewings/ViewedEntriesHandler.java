/*
 * Subscribes to three Otto event types and forwards each as an asynchronous server write. Opened
 * stream or feed entries become opened-link FeedRelevance posts, and viewed cards become
 * FeedEntryViewing posts for the user of the active token. Requests run on the io scheduler, a
 * failed request completes empty, and results are logged on the Android main thread. An exception
 * thrown while logging a result is passed to the injected RxExceptionHandler.
 */
package com.dorlavex.mobile.stream.viewings;

import com.dorlavex.domain.FeedEntryViewing;
import com.dorlavex.domain.FeedRelevance;
import com.dorlavex.domain.User;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.events.FeedEntryOpenedEvent;
import com.dorlavex.mobile.events.StreamEntryOpenedEvent;
import com.dorlavex.mobile.events.StreamEntryViewEvent;
import com.dorlavex.mobile.offline.Connectivity;
import com.dorlavex.mobile.offline.OfflineEventRepository;
import com.dorlavex.mobile.stream.FeedRelevanceRepository;
import com.dorlavex.mobile.user.ActiveToken;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.dorlavex.mobile.util.Ln;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Turns Otto bus events into server calls that record opened entries and viewed cards. While
 * offline, every handler records its event for OfflineEventReplay and returns.
 */
@Singleton
public class ViewedEntriesHandler {

    /**
     * Package-private so the generated InjectAdapter can assign them directly; all are null until
     * that adapter's injectMembers has run.
     */
    @Inject EntryViewingsRepository entryViewingsRepository;
    @Inject RxExceptionHandler handlerFactory;
    @Inject ActiveTokenProvider activeTokenProvider;
    @Inject FeedRelevanceRepository feedRelevanceRepository;
    @Inject Connectivity connectivity;
    @Inject Bus bus;
    @Inject OfflineEventRepository offlineEventRepository;

    /**
     * Otto calls this on the thread that posted the event. The user comes from the event itself,
     * so this path does not depend on an active token.
     */
    @Subscribe
    public void on(StreamEntryOpenedEvent event) {
        if (!connectivity.isOnline()) {
            // Stored, and posted again by OfflineEventReplay once the connection returns.
            offlineEventRepository.record(event);
            return;
        }

        User user = event.getUser();
        FeedRelevance feedRelevance = FeedRelevance.createOpenedLinkFor(user, event.getStreamEntry());

        postEntryRelevance(user.getId(), feedRelevance);
    }

    /**
     * Same flow as the stream-entry handler, but the relevance is built from the event's feed
     * entry.
     */
    @Subscribe
    public void on(FeedEntryOpenedEvent event) {
        if (!connectivity.isOnline()) {
            offlineEventRepository.record(event);
            return;
        }

        User user = event.getUser();
        FeedRelevance feedRelevance = FeedRelevance.createOpenedLinkFor(user, event.getFeedEntry());

        postEntryRelevance(user.getId(), feedRelevance);
    }

    /**
     * subscribeOn(io) keeps the HTTP request off the posting thread. onErrorResumeNext turns a
     * failed post into an empty completion, so nothing is logged and handlerFactory never sees a
     * network error.
     */
    private void postEntryRelevance(String userId, FeedRelevance feedRelevance) {
        feedRelevanceRepository.postRelevance(userId, feedRelevance)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(Observable.empty())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(savedFeedEntryRelevance -> {
                    Ln.i("Relevance recorded with the id %s %s", savedFeedEntryRelevance.getId(), savedFeedEntryRelevance.getFeedEntry().getTitle());
                }, handlerFactory);
    }

    @Subscribe
    public void captureViewedCards(StreamEntryViewEvent streamEntryViewEvent) {
        if (!connectivity.isOnline()) {
            offlineEventRepository.record(streamEntryViewEvent);
            return;
        }

        FeedEntryViewing feedEntryViewing = streamEntryViewEvent.getFeedEntryViewing();
        Ln.d("Received event %s %s", feedEntryViewing.getAction(), feedEntryViewing.getFeedEntryId());
        // Unlike the opened-entry handlers, the user comes from the current token. With no token,
        // the viewing is dropped: it is neither sent nor recorded for replay.
        ActiveToken activeToken = activeTokenProvider.getCurrentActiveToken();
        if (activeToken == null) return;

        User user = activeToken.user;

        // Uses the same scheduling and error handling as postEntryRelevance.
        entryViewingsRepository.addUserViewing(user.getId(), feedEntryViewing)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(Observable.empty())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(savedFeedEntryViewing -> {
                    Ln.v("FeedEntryViewing recorded with the id %s %s %s", savedFeedEntryViewing.getId(), savedFeedEntryViewing.getFeedEntryId(), savedFeedEntryViewing.getAction() );
                }, handlerFactory);
    }


}
