/*
 * Turns the callback that ends a Branch session start into navigation: each listener from create
 * keeps the context it was made with, logs a warning and stops on an error, and otherwise passes
 * the referring parameters on.
 */
package com.dorlavex.mobile.ui.deeplinking;

import android.content.Context;

import com.dorlavex.mobile.util.Ln;

import io.branch.referral.Branch;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Makes the listeners that a Branch session calls with the opened link's parameters; they hand
 * the parameters to ReferralLinkHandler, which navigates.
 */
@Singleton
public class NavigationBranchReferralInitListenerFactory {

    @Inject
    ReferralLinkHandler referralLinkHandler;

    /**
     * The context is the one ReferralLinkHandler starts its screens from.
     */
    public Branch.BranchReferralInitListener create(Context context) {
        return (referringParams, error) -> {
            if (error != null) {
                Ln.w("Branch session failed %s", error.getMessage());
                return;
            }
            // The handler field is read when the listener fires, not when it is made, so injection
            // must have happened by then.
            referralLinkHandler.handleParameters(context, referringParams);
        };
    }
}
