/*
 * Keeps offline events in a SnappyDB key-value store under keys of the form "offline:<simple class
 * name>:<id>" and reads them back by type. record writes an event and delete rebuilds the same key
 * to remove it. findAll lists the keys with a type's prefix and loads each object on an io thread.
 * When the injected store is null, record and delete log a warning and do nothing, and findAll
 * completes with no items.
 */
package com.dorlavex.mobile.offline;

import com.dorlavex.mobile.events.OfflineEvent;
import com.dorlavex.mobile.util.Warns;
import com.snappydb.DB;
import com.snappydb.SnappydbException;
import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@Singleton
public class OfflineEventRepository {

    @OfflineDB
    @Inject
    DB snappyDB;


    @Inject
    Bus bus;

    public void delete(OfflineEvent event) {
        // This must match the key built in record. For a class with simple name X and id 42, the
        // key is "offline:X:42". Events of the same class and id share one key, so a later record
        // overwrites an earlier one.
        String key = "offline:" + event.getClass().getSimpleName() + ":" + event.getId();

        try {

            if (snappyDB == null) {
                Warns.w("SnappyDB is null");
                return;
            }

            snappyDB.del(key);
        } catch (Exception e) {
            Warns.w(e);
        }
    }

    /**
     * The Observable is cold: keys are looked up only on subscription, on an io thread, and map
     * turns each key into an eventClass object by reading it from the store.
     */
    public <T> Observable<T> findAll(final Class<T> eventClass) {
        return Observable.create(new FindKeys(eventClass))
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, T>() {
                    @Override
                    public T call(String s) {


                        try {

                            if (snappyDB == null) {
                                throw new RuntimeException("Snappy DB not set");
                            }


                            return snappyDB.getObject(s, eventClass);
                        } catch (SnappydbException e) {
                            // A read failure is wrapped as unchecked, which ends the stream with
                            // onError.
                            throw new RuntimeException(e);
                        }

                    }
                });
    }

    public void record(OfflineEvent offlineEvent) {

        try {

            if (snappyDB == null) {
                Warns.w("SnappyDB is null");
                return;
            }

            snappyDB.put("offline:" + offlineEvent.getClass().getSimpleName() + ":" + offlineEvent.getId(), offlineEvent);
        } catch (SnappydbException e) {
            // Only SnappydbException is caught here. Other exceptions reach the caller, unlike in
            // delete.
            Warns.w(e);
        }
    }

    /**
     * Emits the keys whose prefix matches the class, one at a time, and stops early once the
     * subscriber has unsubscribed.
     */
    private class FindKeys implements Observable.OnSubscribe<String> {

        private final Class eventClass;

        public FindKeys(Class eventClass) {
            this.eventClass = eventClass;
        }

        @Override
        public void call(Subscriber<? super String> subscriber) {

            subscriber.onStart();

            // With no store, the source completes at once, so findAll yields an empty stream.
            if (snappyDB == null) {
                subscriber.onCompleted();
                return;
            }
            try {

                // The trailing colon keeps one class name from matching a longer one that starts
                // with it. For example, "offline:Like:" does not match "offline:LikeUndo:1".
                String[] keys = snappyDB.findKeys("offline:" + eventClass.getSimpleName() + ":");

                for (String key : keys) {

                    if (subscriber.isUnsubscribed()) {
                        return;
                    }

                    subscriber.onNext(key);
                    // The 100 ms pause follows every key, so 20 keys take about 2 seconds. A
                    // concatMap consumer waits that long before moving to its next source.
                    Thread.sleep(100);
                }

            } catch (SnappydbException e) {
                subscriber.onError(e);
                return;
            } catch (InterruptedException e) {
                // An interrupted pause is reported as an error and ends the stream without
                // onCompleted.
                subscriber.onError(e);
                return;
            }

            subscriber.onCompleted();
        }

    }
}
