/*
 * Walks a new user through onboarding and checks each screen's state along the way. The first test
 * covers welcome, the four-page pager, how back and skip behave there, the agreement gate on the
 * login buttons and the one-time explanation. The second rebuilds the activity mid-pager to show
 * the page survives. The third seeds a network country, swaps in the country selection page and
 * checks the stored choice.
 */
package com.dorlavex.mobile.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.dorlavex.mobile.AppTestCase;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.Screens;
import com.dorlavex.mobile.login.LoginActivity;
import com.dorlavex.mobile.login.email.SignInWithEmailActivity;
import com.dorlavex.mobile.onboarding.countryselection.CountrySelectionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Job 2: a new user is sent from the launcher through welcome, the features pager and its start-now
 * page to the login page (the other tests skip the pager); the country selection page leads to the
 * same login page.
 */
public class OnboardingTest extends AppTestCase {

    @Test
    public void newUserGoesFromWelcomeThroughTheFeaturesToTheLoginPage() {
        OnboardingActivity onboarding = OnboardingSteps.startAsNewUser();
        // A fresh user's container starts on the welcome page.
        assertTrue(onboarding.getSupportFragmentManager().findFragmentById(R.id.container) instanceof WelcomeFragment);

        onboarding.findViewById(R.id.btn_get_started).performClick();
        ShadowLooper.idleMainLooper();
        ViewPager pager = onboarding.findViewById(R.id.tutorial_pager);
        View skip = onboarding.findViewById(R.id.btn_skip);
        // Four pages; index 3 is the start-now page, where skip is turned off.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        assertFalse("skip is off on the start-now page", skip.isEnabled());
        // Back on page 3 moves the pager to page 2 rather than leaving, and skip comes back on.
        onboarding.onBackPressed();
        assertEquals("back steps through the pages", 2, pager.getCurrentItem());
        assertTrue(skip.isEnabled());
        pager.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        // The start-now page uses the same button id as welcome; here it leads to the login page.
        onboarding.findViewById(R.id.btn_get_started).performClick();
        ShadowLooper.idleMainLooper();

        View email = onboarding.findViewById(R.id.btn_login_email);
        CompoundButton agreement = onboarding.findViewById(R.id.login_fragment_agreement_checkbox);
        // All login buttons stay disabled until the agreement is ticked. The clicks below go tick,
        // untick, tick, so it ends agreed.
        assertFalse(email.isEnabled());
        agreement.performClick();
        assertTrue(email.isEnabled() && onboarding.findViewById(R.id.btn_login_google).isEnabled()
                && onboarding.findViewById(R.id.btn_login_facebook).isEnabled());
        agreement.performClick();
        assertFalse(email.isEnabled());
        agreement.performClick();

        View whyAccount = onboarding.findViewById(R.id.btn_why_account);
        whyAccount.performClick();
        // Two seconds of looper time lets the explanation's animation play through before its end
        // state is checked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse("the explanation is shown once", whyAccount.isEnabled());
        Animation subheadFade = onboarding.findViewById(R.id.text_subhead).getAnimation();
        assertNotNull("the subhead stays faded out", subheadFade);
        Transformation subhead = new Transformation();
        // Sampling the subhead's animation at the current time gives its final state: alpha 0
        // means it stays hidden after the explanation.
        subheadFade.getTransformation(SystemClock.uptimeMillis(), subhead);
        assertEquals(0f, subhead.getAlpha(), 0f);

        email.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(Screens.wasStarted(SignInWithEmailActivity.class));
    }

    @Test
    public void theFeaturesPagerOutlivesRotation() {
        // LoginActivity must run first so Screens.started has an OnboardingActivity intent to hand
        // back.
        Robolectric.buildActivity(LoginActivity.class).setup();
        ActivityController<OnboardingActivity> controller = Robolectric.buildActivity(OnboardingActivity.class,
                Screens.started(OnboardingActivity.class)).setup();
        controller.get().findViewById(R.id.btn_get_started).performClick();
        ShadowLooper.idleMainLooper();
        ((ViewPager) controller.get().findViewById(R.id.tutorial_pager)).setCurrentItem(2);
        // recreate destroys and rebuilds the activity. The pager must come back on page 2 from
        // saved state, and back must still step to page 1.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        // Looked up again because the old activity's views are gone after recreate.
        ViewPager pager = controller.get().findViewById(R.id.tutorial_pager);
        assertEquals(2, pager.getCurrentItem());
        controller.get().onBackPressed();
        assertEquals("back still steps through the pages", 1, pager.getCurrentItem());
    }

    @Test
    public void countrySelectionSavesTheChoiceAndProceedsToLogin() {
        Context context = RuntimeEnvironment.getApplication();
        // A German network country makes "de" the first choice, ahead of "intl".
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("DE");
        OnboardingActivity onboarding = OnboardingSteps.startAsNewUser();
        // Swaps the country page straight into the container in place of welcome.
        onboarding.replaceFragment(R.id.container, new CountrySelectionFragment());
        ShadowLooper.idleMainLooper();

        Spinner spinner = onboarding.findViewById(R.id.spinner);
        assertEquals("de", spinner.getAdapter().getItem(0));
        assertEquals("intl", spinner.getAdapter().getItem(1));
        spinner.setSelection(1);
        ShadowLooper.idleMainLooper();
        // The choice is saved as JSON under userSettings in the default preferences; picking index
        // 1 stores "intl".
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context)
                .getString("userSettings", "").contains("\"country\":\"intl\""));

        onboarding.findViewById(R.id.btn_proceed).performClick();
        ShadowLooper.idleMainLooper();
        // Proceed replaces the country page with the login page in the same container.
        assertTrue(onboarding.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoginFragment);
    }
}
