/*
 * Runs onboarding as a single container that swaps among three fragments it creates up front:
 * welcome, then the features pager, then login. Bus events posted by those screens drive each
 * swap. At the same time, it watches the active token, and as soon as the token belongs to a user
 * who is not a quick user, it marks the tutorial as seen and opens the main screen. Back presses
 * go to the pager first while it is on screen, so the pager can step back through its pages.
 */
package com.dorlavex.mobile.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.hints.HintHistoryRepository;
import com.dorlavex.mobile.onboarding.events.CountrySelectionProceedButtonClickedEvent;
import com.dorlavex.mobile.onboarding.events.GetStartedClickedEvent;
import com.dorlavex.mobile.onboarding.events.StartNowButtonClicked;
import com.dorlavex.mobile.ui.MainActivity;
import com.dorlavex.mobile.ui.activities.DorlavexFragmentActivity;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

public class OnboardingActivity extends DorlavexFragmentActivity {

    /**
     * Created once per activity instance, and the same instances are reused on every replace.
     */
    private final WelcomeFragment welcomeFragment = new WelcomeFragment();
    private final FeaturesPagerFragment featuresPagerFragment = new FeaturesPagerFragment();
    private final LoginFragment loginFragment = new LoginFragment();

    @Inject
    ActiveTokenProvider activeTokenProvider;

    @Inject
    HintHistoryRepository hintHistoryRepository;

    public static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, OnboardingActivity.class);
        // If an instance already sits in the task, the activities above it are cleared and that
        // instance receives the intent instead of a new one being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static Intent buildClearingIntent(Context context) {
        Intent intent = new Intent(context, OnboardingActivity.class);
        // Starts the activity as the root of a fresh task and clears what was in that task before,
        // so back cannot return to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come after super.onCreate and before the token subscription, which dereferences
        // activeTokenProvider.
        Injector.inject(this);

        // Only a fresh start shows the welcome page; a recreated activity keeps the restored page.
        if (savedInstanceState == null) {
            replaceFragment(R.id.container, welcomeFragment);
        }

        // The subscription is tied to the activity lifecycle by bindToLifecycle. Results are
        // observed on the main thread, so startActivity runs on the UI thread. Errors go to the
        // shared exception handler.
        activeTokenProvider.activeToken()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(token -> {
                    // A quick user's token leaves onboarding in place. Only a user who is not a
                    // quick user moves on.
                    if (!token.user.isQuickUser()) {
                        // Onboarding ends here; the next start goes to the main screen directly.
                        hintHistoryRepository.markTutorialAsSeen();
                        startActivity(MainActivity.buildClearingIntent(this));
                    }
                }, RxExceptionHandler.exceptionHandler());
    }

    @Override
    public void onBackPressed() {
        // only let the pager consume back presses while it is on screen; after a recreation the
        // pager on screen is the restored one, not the field
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.container);
        if (shown instanceof FeaturesPagerFragment && shown.isVisible()
                && ((FeaturesPagerFragment) shown).onBackPressed()) {
            return;
        }

        // Reached when no pager is shown, or when the pager is already on its first page.
        super.onBackPressed();
    }

    @Override
    public int getMainLayoutId() {
        return R.layout.activity_container_only;
    }

    @Subscribe
    public void on(GetStartedClickedEvent e) {
        goToFeatures();
    }

    private void goToFeatures() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // The container slides in from the right and out to the left. No back-stack entry is
        // added, so back does not return to the welcome page.
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);

        transaction.replace(R.id.container, featuresPagerFragment);
        transaction.commit();
    }

    @Subscribe
    public void on(CountrySelectionProceedButtonClickedEvent evt) {
        goToLogin();
    }

    @Subscribe
    public void on(StartNowButtonClicked evt) {
        goToLogin();
    }

    private void goToLogin() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);

        // The same loginFragment instance is used each time, so a second matching event replaces
        // the container with that instance again.
        transaction.replace(R.id.container, loginFragment);
        transaction.commit();
    }
}
