/*
 * Helpers that drive onboarding to a known point for tests. startAsNewUser builds LoginActivity,
 * lets its posted work run, then builds OnboardingActivity from the intent the login screen
 * started. toAgreedLoginPage continues from there: it clicks past welcome and the features pager,
 * then ticks the agreement box. Every click that swaps a page is followed by idling the main
 * looper, because the swap is posted rather than done inside the click.
 */
package com.dorlavex.mobile.onboarding;

import android.content.Intent;
import android.widget.CompoundButton;

import com.dorlavex.mobile.R;
import com.dorlavex.mobile.Screens;
import com.dorlavex.mobile.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * The steps a new user takes from the launcher to the login page of onboarding, as the app joins
 * them: LoginActivity opens OnboardingActivity, whose buttons post the events that swap pages.
 */
public final class OnboardingSteps {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private OnboardingSteps() {
    }

    /** Starts the launcher as a new user and opens the onboarding screen it asks for. */
    public static OnboardingActivity startAsNewUser() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Lets LoginActivity finish what it posted during setup, including starting onboarding,
        // before Screens.started looks for that intent.
        ShadowLooper.idleMainLooper();
        Intent next = Screens.started(OnboardingActivity.class);
        // Building from the captured intent keeps whatever extras LoginActivity put on it.
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return onboarding;
    }

    /** Welcome, then skip the features, then tick the agreement box on the login page. */
    public static OnboardingActivity toAgreedLoginPage() {
        OnboardingActivity onboarding = startAsNewUser();
        onboarding.findViewById(R.id.btn_get_started).performClick();
        ShadowLooper.idleMainLooper();
        onboarding.findViewById(R.id.btn_skip).performClick();
        ShadowLooper.idleMainLooper();
        ((CompoundButton) onboarding.findViewById(R.id.login_fragment_agreement_checkbox)).performClick();
        return onboarding;
    }
}
