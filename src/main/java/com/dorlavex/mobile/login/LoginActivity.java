/*
 * Shows LoginFragment in a single container layout and, on every start, opens a Branch session,
 * sends users who have not seen the tutorial to onboarding, and watches the active token. Once the
 * token belongs to a user who is not a quick user, it moves on to MainActivity. The injected
 * fields must already be set when onStart runs, since each step dereferences one of them.
 */
package com.dorlavex.mobile.login;

import android.content.Context;
import android.os.Bundle;

import com.dorlavex.mobile.R;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.hints.HintHistoryRepository;
import com.dorlavex.mobile.login.facebook.FacebookInit;
import com.dorlavex.mobile.onboarding.OnboardingActivity;
import com.dorlavex.mobile.ui.MainActivity;
import com.dorlavex.mobile.ui.activities.DorlavexFragmentActivity;
import com.dorlavex.mobile.ui.deeplinking.NavigationBranchReferralInitListenerFactory;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.squareup.otto.Bus;

import io.branch.referral.Branch;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

public class LoginActivity extends DorlavexFragmentActivity {

    @Inject NavigationBranchReferralInitListenerFactory branchLinkListenerFactory;
    @Inject Bus bus;
    @Inject FacebookInit facebookInit;
    @Inject HintHistoryRepository historyRepository;
    @Inject Context context;
    @Inject ActiveTokenProvider activeTokenProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // replace keeps exactly one fragment in the container; this also runs after a restore, so
        // a restored fragment is swapped for a fresh one.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new LoginFragment()).commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A referral link that opened the app is read here and handed to ReferralLinkHandler.
        Branch.getInstance().initSession(branchLinkListenerFactory.create(this), getIntent().getData(), this);
        // The tutorial check runs on every start, and launching onboarding does not stop the token
        // subscription below from also running.
        if (!historyRepository.findHintHistory().hasSeenTutorial) {
            startActivity(OnboardingActivity.buildIntent(this));
        }
        // Users who are already fully signed in skip the login screen
        activeTokenProvider.activeToken().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(activeToken -> {
            // Quick users stay on the login screen so they can sign in with a full account.
            if (!activeToken.user.isQuickUser()) {
                startActivity(MainActivity.buildClearingIntent(context));
            }
        }, RxExceptionHandler.exceptionHandler());
    }

    @Override
    public int getMainLayoutId() {
        // The layout holds only R.id.container, which onCreate fills with LoginFragment.
        return R.layout.activity_container_only;
    }
}
