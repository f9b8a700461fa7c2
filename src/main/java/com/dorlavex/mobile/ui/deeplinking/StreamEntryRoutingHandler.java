/*
 * Opens one stream entry by id in an external article view and announces it on the bus. openEntry
 * first looks the entry up in the local repository and, if that lookup errors, fetches it from
 * StreamRepository for the active user. The first entry found is saved locally, paired with the
 * user from UserProvider, and handed on the main thread to ArticleViewIntentFactory, after which a
 * StreamEntryOpenedEvent is posted.
 */
package com.dorlavex.mobile.ui.deeplinking;

import android.content.Context;

import com.dorlavex.domain.FeedEntry;
import com.dorlavex.domain.StreamEntry;
import com.dorlavex.domain.User;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.events.StreamEntryOpenedEvent;
import com.dorlavex.mobile.stream.StreamRepository;
import com.dorlavex.mobile.stream.customtabs.ArticleViewIntentFactory;
import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.dorlavex.mobile.user.UserProvider;
import com.dorlavex.mobile.util.Ln;
import com.google.common.collect.Lists;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.javatuples.Pair;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

@Singleton
public class StreamEntryRoutingHandler {

    @Inject
    ArticleViewIntentFactory articleViewIntentFactory;
    @Inject
    Bus bus;
    @Inject
    UserProvider userProvider;
    @Inject
    CachingLocalStreamEntryRepositoryDecorator localStreamEntryRepository;
    @Inject
    ActiveTokenProvider activeTokenProvider;
    @Inject
    StreamRepository streamRepository;
    @Inject
    RxExceptionHandler exceptionHandlerFactory;

    /**
     * A non-null onErrorBack sees errors from finding or saving the entry, but not errors from
     * retrieving the user. Every error still ends in exceptionHandlerFactory's handler.
     */
    public void openEntry(Context context, String entryId, Action1<Throwable> onErrorBack) {
        Ln.i("Preparing to load and open entry %s", entryId);
        String[] ids = new String[]{entryId};
        Observable<StreamEntry> entryObservable = localStreamEntryRepository
                .rxFindOneByEntryId(entryId)
                .onErrorResumeNext(activeTokenProvider.activeToken()
                        .flatMap(activeToken -> streamRepository.getStreamByEntryIds(activeToken.user.getId(), ids, 0))
                        .flatMap(new Func1<List<StreamEntry>, Observable<StreamEntry>>() {
                            @Override
                            public Observable<StreamEntry> call(List<StreamEntry> streamEntries) {
                                Ln.d("Found %s entries", streamEntries.size());
                                return Observable.from(streamEntries);
                            }
                        }))
                .first()
                .doOnNext(streamEntry -> {
                    Ln.d("Have to save entry %s %s", streamEntry.getFeedEntry().getId(), streamEntry.getFeedEntry().getTitle());
                    ArrayList<StreamEntry> streamEntries = Lists.newArrayList(streamEntry);
                    // Runs for local hits as well as remote ones, so an entry found locally is
                    // written back to the local repository.
                    localStreamEntryRepository.addAll(streamEntries, "by-entry", false);
                });

        // doOnError is attached before the user lookup, which is why user errors bypass
        // onErrorBack.
        Observable<StreamEntry> completeObservable = onErrorBack != null
                ? entryObservable.doOnError(onErrorBack)
                : entryObservable;

        completeObservable
                .flatMap(new Func1<StreamEntry, Observable<Pair<User, StreamEntry>>>() {
                    @Override
                    public Observable<Pair<User, StreamEntry>> call(StreamEntry streamEntry) {
                        return userProvider.retrieveUser()
                                .map(user -> new Pair<>(user, streamEntry));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    final User user = pair.getValue0();
                    StreamEntry streamEntry = pair.getValue1();

                    FeedEntry feedEntryWithMetadata = streamEntry.getFeedEntry();
                    Ln.i("Navigating to entry %s", streamEntry.getFeedEntry().getId());
                    articleViewIntentFactory.openEntryExternally(context, feedEntryWithMetadata);
                    bus.post(new StreamEntryOpenedEvent(streamEntry, user));
                }, exceptionHandlerFactory.getHandler());
    }
}
