/*
 * Replays events that were stored while the app was offline, once an
 * InternetConnectionAvailableEvent arrives on the bus and the connectivity check agrees that the
 * device is online. Each listed event type is read from OfflineEventRepository in turn. Each event
 * is then marked recovered, posted to the bus and deleted from storage. Reading and posting run on
 * io scheduler threads, and any error in the stream goes to the handler from RxExceptionHandler.
 */
package com.dorlavex.mobile.offline;

import com.dorlavex.mobile.bookmarks.events.BookmarkCreateEvent;
import com.dorlavex.mobile.bookmarks.events.BookmarkDismissEvent;
import com.dorlavex.mobile.bookmarks.events.BookmarkRemoveEvent;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.events.FeedEntryOpenedEvent;
import com.dorlavex.mobile.events.OfflineEvent;
import com.dorlavex.mobile.events.RegularStreamEntryDismissEvent;
import com.dorlavex.mobile.events.RegularStreamEntryDismissUndoEvent;
import com.dorlavex.mobile.events.RegularStreamEntryLikeEvent;
import com.dorlavex.mobile.events.RegularStreamEntryLikeUndoEvent;
import com.dorlavex.mobile.events.StreamEntryOpenedEvent;
import com.dorlavex.mobile.events.StreamEntryViewEvent;
import com.dorlavex.mobile.util.Ln;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@Singleton
public class OfflineEventReplay {

    @Inject
    Connectivity connectivity;

    @Inject
    OfflineEventRepository repository;

    @Inject
    Bus bus;

    @Inject
    RxExceptionHandler exceptionHandlerFactory;

    /**
     * The event's contents are not used. It only starts the connectivity check and the replay.
     */
    @Subscribe
    public void on(InternetConnectionAvailableEvent e) {
        // If connectivity reports offline despite the event, nothing is replayed, and stored
        // events stay in storage until a later signal.
        if (!connectivity.isOnline()) {
            return;
        }

        // Only these ten types are replayed. A stored event of any other type is left untouched by
        // this method.
        Class[] classesToRecall = new Class[]{StreamEntryViewEvent.class, BookmarkCreateEvent.class,
                BookmarkRemoveEvent.class, BookmarkDismissEvent.class, StreamEntryOpenedEvent.class,
                FeedEntryOpenedEvent.class, RegularStreamEntryDismissEvent.class, RegularStreamEntryLikeEvent.class,
                RegularStreamEntryDismissUndoEvent.class, RegularStreamEntryLikeUndoEvent.class};

        // One type after the other, in the order listed, so an undo is replayed after its action.
        Observable.from(classesToRecall)
                .observeOn(Schedulers.io())
                .concatMap(new Func1<Class, Observable<OfflineEvent>>() {
                    @Override
                    public Observable<OfflineEvent> call(Class aClass) {
                        // The raw class gives a raw Observable, taken as Observable<OfflineEvent>.
                        // Every listed class must extend OfflineEvent, or the cast fails when the
                        // subscriber receives the item.
                        return repository.findAll(aClass);
                    }
                })
                .observeOn(Schedulers.io())
                .subscribe(new Action1<OfflineEvent>() {
                    @Override
                    public void call(OfflineEvent event) {
                        Ln.d("Recalling event %s", event);
                        // The mark is set before posting, so subscribers already see it. The
                        // delete comes after the post, so if posting throws, the record stays in
                        // storage, and the error ends this replay and goes to the handler.
                        event.markRecovered();
                        bus.post(event);
                        repository.delete(event);
                    }
                }, exceptionHandlerFactory.getHandler());

    }


}
