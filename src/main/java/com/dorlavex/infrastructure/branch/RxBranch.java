/*
 * Wraps Branch SDK callbacks as RxJava 1 Observables. Each one is cold: nothing reaches the SDK
 * until subscription, and every subscription starts a new call. A short-link request emits one
 * URL. Credit reads and redemptions are chained after loadRewards, so they run only once rewards
 * have loaded, and a load error reaches the subscriber as onError with no credit read or
 * redemption.
 */
package com.dorlavex.infrastructure.branch;

import android.content.Context;

import com.dorlavex.mobile.util.Ln;

import io.branch.referral.Branch;

import rx.Observable;

public class RxBranch {

    public static Observable<String> createRequest(Context context, BranchLinkData request){
        // On success the URL is emitted and the finally block ends the stream, so subscribers get
        // at most one value.
        return Observable.create(subscriber -> request.object.generateShortUrl(context, request.linkProperties, (url, error) -> {
            try {
                if (error != null) {
                    subscriber.onError(new RuntimeException(error.getMessage()));
                    return;
                }
                subscriber.onNext(url);
            } finally {
                subscriber.onCompleted();
            }
        }));
    }

    /**
     * The value emitted is always true; the callback's changed flag is not passed on.
     */
    public static Observable<Boolean> loadRewards() {

        return Observable.create(subscriber -> Branch.getInstance().loadRewards((changed, error) -> {
            Ln.v("Start reward loading");
                try {
                    if (error != null) {
                        Ln.v("Error reward loading");
                        subscriber.onError(new RuntimeException(error.getMessage()));
                        return;
                    }
                    Ln.v("Returning reward loading");
                    subscriber.onNext(true);
                } finally {
                    Ln.v("Completing reward loading");
                    subscriber.onCompleted();
                }
            })
        );
    }

    public static Observable<Integer> getCredits() {
        // Reads the default credit balance from the Branch singleton after the load has succeeded.
        return loadRewards().map((initialized) -> Branch.getInstance().getCredits());
    }

    public static Observable<Integer> getCredits(String bucket) {
        return loadRewards().map((initialized) -> Branch.getInstance().getCreditsForBucket(bucket));
    }

    public static Observable<Boolean> redeem(int credits) {
        // Redemption runs as a side effect once rewards are loaded, and the stream passes the
        // load's true on unchanged, so it does not report whether the redemption itself worked.
        // The log shows the balance before redeeming.
        return loadRewards().doOnNext(init -> {
            Ln.d("At the moment we have credits default:%s", Branch.getInstance().getCredits());
            Branch.getInstance().redeemRewards(credits);
        });
    }

    public static Observable<Boolean> redeem(String bucket, int credits) {
        // Same as the default redeem, but reads and redeems credits in the named bucket.
        return loadRewards().doOnNext(init -> {
            Ln.d("At the moment we have credits %s:%s", bucket, Branch.getInstance().getCreditsForBucket(bucket));
            Branch.getInstance().redeemRewards(bucket, credits);
        });
    }
}
