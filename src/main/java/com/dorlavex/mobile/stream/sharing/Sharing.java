/*
 * Builds an Android share chooser for one stream entry and launches it, with the text carrying a
 * link found through RxBranchPreload. share() fires loadingStarted and tries the preloaded link.
 * If that lookup fails it falls back to a fresh RxBranch request and caches whatever link comes
 * through. Any later error becomes an empty string, so createSharingMessage falls back to the
 * entry's own sharing URL. On the main thread it then starts the chooser, fires loadingEnded and
 * posts a tracking event on the bus. The loading callbacks must be set before share() to take
 * effect.
 */
package com.dorlavex.mobile.stream.sharing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.dorlavex.domain.StreamEntry;
import com.dorlavex.domain.User;
import com.dorlavex.infrastructure.branch.RxBranch;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.core.RxCore;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.tracking.TrackingEvent;
import com.dorlavex.mobile.util.Ln;
import com.squareup.otto.Bus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

class Sharing {
    private final Bus bus;
    private final DorlavexShareBranchData dorlavexShareBranchData;
    private final RxBranchPreload rxBranchPreload;
    private final RxExceptionHandler rxExceptionHandler;
    private final StreamEntry streamEntry;
    /**
     * Both callbacks start as RxCore.NULL_ACTION_1, so share() calls them without a null check
     * when no setter was used.
     */
    private Action1<? super String> loadingEnded = RxCore.NULL_ACTION_1;
    private Action1<? super String> loadingStarted = RxCore.NULL_ACTION_1;

    public Sharing(User user, StreamEntry streamEntry, RxBranchPreload rxBranchPreload, Bus bus,
                   RxExceptionHandler rxExceptionHandler) {
        this.streamEntry = streamEntry;
        // Built once per Sharing from the user and entry. Its createObject() feeds the fallback
        // Branch request in share().
        dorlavexShareBranchData = new DorlavexShareBranchData(user, streamEntry);
        this.rxBranchPreload = rxBranchPreload;
        this.bus = bus;
        this.rxExceptionHandler = rxExceptionHandler;
    }

    private Intent createSharingIntent(String sharingLink) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // Marks the share target's activity to be cleared from the task when that task is reset.
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, streamEntry.getFeedEntry().getTitle());
        sharingIntent.putExtra(Intent.EXTRA_TEXT, createSharingMessage(sharingLink));
        return sharingIntent;
    }

    private String createSharingMessage(String sharingLink) {
        // A null or empty link, such as the "" substituted on error, falls back to
        // getUrlForSharing(). For example, title "News" and url U give "News - U via @Dorlavex".
        String linkToShare = (sharingLink == null || sharingLink.isEmpty()
                ? streamEntry.getFeedEntry().getUrlForSharing()
                : sharingLink);
        return streamEntry.getFeedEntry().getTitle() + " - " + linkToShare + " via @Dorlavex";
    }

    public void share(final Context context) {
        Ln.d("Preparing to show sharing window %s", streamEntry.getFeedEntry().getId(),
                streamEntry.getFeedEntry().getTitle());
        loadingStarted.call("");
        // Java evaluates the fallback RxBranch.createRequest(...) argument, including
        // createObject(), each time share() runs, before the chain is subscribed. doOnNext sits
        // after the first onErrorResumeNext, so it caches a link from either source. The second
        // onErrorResumeNext sits after doOnNext, so a failed fallback request or a failed cache
        // action yields "" instead of an error. observeOn moves the subscriber to the main thread
        // for startActivity and the loading callback.
        rxBranchPreload.findSharingLink(streamEntry)
                .onErrorResumeNext(RxBranch.createRequest(context, dorlavexShareBranchData.createObject()))
                .subscribeOn(Schedulers.io())
                .doOnNext(rxBranchPreload.cacheResultActionFor(streamEntry))
                .onErrorResumeNext(Observable.just(""))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((sharingLink) -> {
                            Intent finalSharingIntent = createFinalSharingIntent(context, sharingLink);
                            // setFlags replaces all flags on the chooser intent with
                            // FLAG_ACTIVITY_NEW_TASK. Android requires that flag when the activity
                            // is started from a non-Activity Context, such as the injected Context
                            // that SharingHandler passes.
                            finalSharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Ln.d("Showing sharing window %s", streamEntry.getFeedEntry().getId(),
                                    streamEntry.getFeedEntry().getTitle());
                            context.startActivity(finalSharingIntent);
                            // Reads the component of the chooser intent itself. When that intent
                            // has no component set, "" is tracked as the ShareTarget.
                            String shareTarget = getShareTarget(finalSharingIntent);
                            loadingEnded.call("");
                            bus.post(TrackingEvent.create("StreamEntryShared")
                                            .setCategory(TrackingEvent.Category.STREAM_ENTRIES)
                                            .putStreamEntryProperties(streamEntry)
                                            .put("ShareTarget", shareTarget)
                                            .build()
                            );
                        }
                        , rxExceptionHandler
                );
    }

    private Intent createFinalSharingIntent(Context context, String sharingLink) {
        // Wraps the plain-text ACTION_SEND intent in a system chooser titled with
        // R.string.share_label_with.
        return Intent.createChooser(createSharingIntent(sharingLink), context.getString(R.string.share_label_with));
    }

    /**
     * Returns "" for a null intent or for an intent with no explicit component; otherwise returns
     * that component's package name.
     */
    private String getShareTarget(Intent intent) {
        if (intent == null) {
            return "";
        }

        ComponentName componentName = intent.getComponent();
        if (componentName == null) {
            return "";
        }

        return componentName.getPackageName();
    }

    public void setLoadingStarted(Action1<? super String> loadingStarted) {
        this.loadingStarted = loadingStarted;
    }

    public void setLoadingEnded(Action1<? super String> loadingEnded) {
        this.loadingEnded = loadingEnded;
    }
}
