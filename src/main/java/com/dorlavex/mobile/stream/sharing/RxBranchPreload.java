/*
 * Singleton cache of Branch share URLs keyed by feed entry id. preload builds link data for a user
 * and entry, runs the Branch request on the io scheduler, and stores the URL on the main thread.
 * cacheResultActionFor hands out the same store step for requests the caller runs itself.
 * findSharingLink only reads the cache and never starts a request, so a link is available only
 * after one of the two write paths has completed.
 */
package com.dorlavex.mobile.stream.sharing;

import android.content.Context;

import com.dorlavex.domain.StreamEntry;
import com.dorlavex.domain.User;
import com.dorlavex.infrastructure.branch.BranchLinkData;
import com.dorlavex.infrastructure.branch.RxBranch;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.util.Ln;
import com.google.common.base.Strings;
import com.google.common.collect.Maps;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@Singleton
public class RxBranchPreload {

    @Inject Context context;
    @Inject RxExceptionHandler handlerFactory;

    /**
     * A concurrent map, because findSharingLink may read from whatever thread subscribes while
     * writes happen on the main thread.
     */
    private Map<String, String> branchUrlsCache = Maps.newConcurrentMap();

    public Observable<String> findSharingLink(final StreamEntry streamEntry) {

        // The lookup runs at subscription time, not when findSharingLink is called, so a preload
        // that finishes in between is still seen.
        return Observable.create(new Observable.OnSubscribe<String>() {

            @Override
            public void call(Subscriber<? super String> subscriber) {
                String id = streamEntry.getFeedEntry().getId();
                final String cachedValue = branchUrlsCache.get(id);
                // Both null and empty count as a miss, and a miss emits an error rather than
                // fetching, so subscribers must handle onError.
                if (Strings.isNullOrEmpty(cachedValue)) {
                    Ln.d("Cached entry not found for %s - backing off ", id);
                    subscriber.onError(new RuntimeException("Entry isn't in the cache"));
                } else {
                    Ln.d("Found a cached entry for %s - %s", id, cachedValue);
                    subscriber.onNext(cachedValue);
                    subscriber.onCompleted();
                }
            }
        });
    }


    public void preload(User user, final StreamEntry streamEntry) {
        Ln.d("Preparing to preload item %s", streamEntry.getFeedEntry().getId());
        DorlavexShareBranchData dorlavexBranchData = new DorlavexShareBranchData(user, streamEntry);
        BranchLinkData branchData = dorlavexBranchData.createObject();

        Observable<String> branchRequest = RxBranch.createRequest(context, branchData);

        branchRequest
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String result) {
                        String id = streamEntry.getFeedEntry().getId();
                        branchUrlsCache.put(id, result);
                        Ln.d("Item saved in cache %s", streamEntry.getFeedEntry().getId());
                    }
                }, handlerFactory.getHandler());
    }

    /**
     * Later results for the same entry id overwrite earlier ones, whether they come from here or
     * from preload.
     */
    public Action1<? super String> cacheResultActionFor(final StreamEntry streamEntry) {
        return new Action1<String>() {
            @Override
            public void call(String result) {
                String id = streamEntry.getFeedEntry().getId();
                branchUrlsCache.put(id, result);
                Ln.d("Item saved in cache as result %s", streamEntry.getFeedEntry().getId());
            }
        };
    }

}
