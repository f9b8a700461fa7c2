/*
 * Runs both ends of a user invite. launch builds a Branch link whose metadata holds the inviting
 * user's id and offers it through the share chooser. handleLaunchedFromIntent reads that id back
 * from the link data when an invited user opens the app, tracks it, and starts the promo intent.
 */
package com.dorlavex.mobile.social.invites;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorlavex.domain.User;
import com.dorlavex.infrastructure.branch.BranchLinkData;
import com.dorlavex.infrastructure.branch.RxBranch;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.tracking.TrackingEvent;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.dorlavex.mobile.widget.DorlavexIntentFactory;
import com.squareup.otto.Bus;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Invites friends with a referral link naming the inviting user, and handles the invited side when
 * such a link opens the app.
 */
@Singleton
public class InviteLauncher {

    @Inject
    ActiveTokenProvider activeTokenProvider;

    @Inject
    Bus bus;

    @Inject
    Context context;

    /**
     * Shows the share chooser with the user's invite link. Without a Branch link the app's store
     * page is shared instead.
     */
    public void launch(Activity activity) {
        // Gets the token, then creates the link. An error in either step becomes an empty link, so
        // the chooser still opens with the store page. The result is handled on the main thread
        // because it starts an activity.
        activeTokenProvider.activeToken()
                .flatMap(activeToken -> RxBranch.createRequest(activity, createLinkData(activeToken.user)))
                .onErrorResumeNext(Observable.just(""))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(link -> {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // The empty string is the marker set by onErrorResumeNext above.
                    intent.putExtra(Intent.EXTRA_TEXT, link.isEmpty()
                            ? "https://play.google.com/store/apps/details?id=" + activity.getPackageName()
                            : link);
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_label_with)));
                    // Tracked once the chooser opens, whether or not the user picks a target.
                    bus.post(TrackingEvent.create("InviteShared").setCategory(TrackingEvent.Category.INVITES).build());
                }, RxExceptionHandler.exceptionHandler());
    }

    /**
     * The link's "identity" is the inviting user. The app is then opened as from its launcher.
     */
    public void handleLaunchedFromIntent(JSONObject branchData) {
        // optString gives "" when the link data has no "identity", so the event is still posted.
        bus.post(TrackingEvent.create("InviteAccepted")
                .setCategory(TrackingEvent.Category.INVITES)
                .put("InvitingUserID", branchData.optString("identity"))
                .build());
        Intent intent = DorlavexIntentFactory.createDorlavexPromoIntent(context);
        // The factory may return null; then only the tracking happens.
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    private BranchLinkData createLinkData(User user) {
        // "identity" is the key handleLaunchedFromIntent reads back, so both sides must keep the
        // same name.
        BranchUniversalObject universalObject = new BranchUniversalObject()
                .addContentMetadata("Type", "UserInvite")
                .addContentMetadata("identity", user.getId());
        LinkProperties properties = new LinkProperties()
                .setFeature("invite")
                .setChannel("invite");
        return new BranchLinkData(universalObject, properties);
    }
}
