/*
 * Detects whether the server has newer stories than the ones the fragment shows. check pushes a
 * request through a subject throttled to one fetch per four minutes. Each fetch takes the first
 * five entries from the activity's stream source and compares their ids with the shown ids. The
 * result is emitted on newStoriesAvailability and cached, and a cached true stops further checks
 * until reset.
 */
package com.dorlavex.mobile.stream;

import com.dorlavex.domain.StreamEntry;
import com.dorlavex.domain.User;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.user.ActiveToken;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.dorlavex.mobile.util.Ln;
import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class NewStoriesChecker {

    private final StreamCardsFragment fragment;

    @Inject RxExceptionHandler exceptionHandlerFactory;
    @Inject ActiveTokenProvider activeTokenProvider;

    private final PublishSubject<Boolean> newStoriesAvailability = PublishSubject.create();
    /**
     * Written by the subscriber, possibly on an io thread, and read by check on the caller's
     * thread, hence volatile.
     */
    private volatile boolean newStoriesAreAvailableCached = false;
    private PublishSubject<Object> fetchInitiator;

    public NewStoriesChecker(StreamCardsFragment fragment) {
        // Injection must come first because the subscriptions below use exceptionHandlerFactory as
        // their error handler.
        Injector.inject(this);
        this.fragment = fragment;
        setUpFetchInitiator();
        // Keeps the last emitted value, so check can skip fetching once new stories are known.
        newStoriesAvailability.subscribe((b) -> newStoriesAreAvailableCached = b, exceptionHandlerFactory);
    }

    private void setUpFetchInitiator() {
        fetchInitiator = PublishSubject.create();
        // throttleFirst passes the first request and drops others for four minutes; checks at 0, 2
        // and 5 minutes fetch at 0 and 5 only.
        fetchInitiator.throttleFirst(4, TimeUnit.MINUTES)
            .observeOn(Schedulers.io())
            .subscribe((o) -> fetchAndCompareData(), exceptionHandlerFactory);
    }

    public void check() {
        // Once new stories are known, no further fetch happens until reset emits false.
        if (newStoriesAreAvailableCached) {
            return;
        }
        fetchInitiator.onNext(true);
    }

    public void reset() {
        newStoriesAvailability.onNext(false);
        // Completing the old subject ends its throttle window, so the new subject lets the next
        // check fetch at once.
        fetchInitiator.onCompleted();
        setUpFetchInitiator();
    }

    public Observable<Boolean> getNewStoriesAvailability() {
        return newStoriesAvailability;
    }

    private void fetchAndCompareData() {
        final Function<StreamEntry, String> idFunction = new Function<StreamEntry, String>() {
            @Override
            public String apply(StreamEntry input) {
                return input.getFeedEntry().getId();
            }
        };

        activeTokenProvider.activeToken()
                .flatMap(new Func1<ActiveToken, Observable<List<StreamEntry>>>() {
                    @Override
                    public Observable<List<StreamEntry>> call(ActiveToken activeToken) {
                        User user = activeToken.user;
                        // Asks for five entries; the cast fails unless the fragment's activity is
                        // a GeneralStreamActivity.
                        return ((GeneralStreamActivity) fragment.getActivity()).getStreamSource().getStreamEntries(user, 5);
                    }
                })
                .compose(fragment.bindToLifecycle())
                .map(new Func1<List<StreamEntry>, Boolean>() {
                    @Override
                    public Boolean call(List<StreamEntry> entries) {
                        HashSet<String> fetchedIds = Sets.newHashSet(Lists.transform(entries, idFunction));
                        HashSet<String> currentlyShownIds = Sets.newHashSet(fragment.getStreamEntryIds());
                        // Example: fetched {a,b,c,d,e} and shown {c,x} give intersection {c}, so
                        // false. An empty fetch has nothing new and yields false.
                        Boolean disjoint = !fetchedIds.isEmpty() && Sets.intersection(fetchedIds, currentlyShownIds).isEmpty();
                        Ln.d("Intersection: " + Sets.intersection(fetchedIds, currentlyShownIds));
                        return disjoint;
                    }
                })
                .subscribe(newStoriesAvailability::onNext, exceptionHandlerFactory);
    }

}
