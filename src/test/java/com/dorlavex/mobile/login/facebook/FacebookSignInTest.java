/*
 * Drives the Facebook sign-in from the onboarding login page under Robolectric. The SDK's login
 * activity is answered with a hand-built result, and its Graph "me" request is answered by
 * ShadowGraphRequest. Each test calls clickFacebook to get the intent the onboarding activity
 * started for result. It then feeds a success or cancel result back, and checks the started
 * screens, the spinner, the active token and the saved login data. The SDK keeps its signed-in
 * account in static state, so the @After logout keeps one test's login from reaching the next.
 */
package com.dorlavex.mobile.login.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.dorlavex.mobile.AppTestCase;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.Screens;
import com.dorlavex.mobile.onboarding.OnboardingActivity;
import com.dorlavex.mobile.onboarding.OnboardingSteps;
import com.dorlavex.mobile.ui.MainActivity;
import com.dorlavex.mobile.user.ActiveToken;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.facebook.ShadowGraphRequest;
import com.facebook.login.FacebookStandIn;
import com.facebook.login.LoginManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 4: sign in with Facebook from the onboarding login page. The SDK's login screen and Graph
 * request are answered by stand-ins; the app's own code runs from the button to the active token.
 */
@Config(shadows = ShadowGraphRequest.class, instrumentedPackages = {"com.facebook"})
public class FacebookSignInTest extends AppTestCase {

    /** The SDK keeps its signed-in account in a static across tests; the next test starts without. */
    @After
    public void logOutOfFacebook() {
        LoginManager.getInstance().logOut();
    }

    @Test
    public void newUserSignsInWithFacebookAndReachesTheMainScreen() throws Exception {
        // The Graph answer is set before the click so it is in place when the SDK's profile
        // request runs. The name and email asserted below come from this JSON.
        ShadowGraphRequest.me = new JSONObject("{\"id\":\"fb-1\",\"name\":\"Finn\",\"email\":\"finn@example.com\","
                + "\"timezone\":2,\"age_range\":{\"min\":21},\"location\":{\"name\":\"Oslo\"}}");
        api("linkOutsideToken", "facebook", "fb-token-finn", "finn@example.com");
        OnboardingActivity onboarding = OnboardingSteps.toAgreedLoginPage();
        ShadowActivity.IntentForResult request = clickFacebook(onboarding);
        // The token and user id in this result must match the token linked above and the "id" in
        // the Graph answer.
        shadowOf(onboarding).receiveResult(request.intent, Activity.RESULT_OK,
                FacebookStandIn.successResult(request.intent, "fb-token-finn", "fb-1"));

        Screens.started(MainActivity.class);
        // On success the spinner overlay is still visible on the onboarding screen after
        // MainActivity has started. The cancel test asserts the opposite.
        assertEquals(View.VISIBLE, onboarding.findViewById(R.id.spinner_overlay).getVisibility());
        ActiveToken token = Injector.resolve(ActiveTokenProvider.class).getCurrentActiveToken();
        assertEquals("finn@example.com", token.user.getEmail());
        assertEquals("Finn", token.user.getName());
        // The saved login data lives in the onboarding activity's own private preferences file.
        // Its "system" and "name" keys record the provider used and the account's display name.
        SharedPreferences saved = onboarding.getSharedPreferences("saved_login_data", Context.MODE_PRIVATE);
        assertEquals("FACEBOOK", saved.getString("system", null));
        assertEquals("Finn", saved.getString("name", null));
    }

    @Test
    public void aCancelledFacebookLoginLeavesTheUserOnTheLoginPage() {
        OnboardingActivity onboarding = OnboardingSteps.toAgreedLoginPage();
        ShadowActivity.IntentForResult request = clickFacebook(onboarding);
        // The cancel is delivered as RESULT_CANCELED with no data intent, as the SDK screen would
        // return it.
        shadowOf(onboarding).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertFalse(Screens.wasStarted(MainActivity.class));
        // Checking for "not VISIBLE" rather than GONE accepts either INVISIBLE or GONE.
        assertTrue(onboarding.findViewById(R.id.spinner_overlay).getVisibility() != View.VISIBLE);
        assertNull(Injector.resolve(ActiveTokenProvider.class).getCurrentActiveToken());
    }

    private static ShadowActivity.IntentForResult clickFacebook(OnboardingActivity onboarding) {
        onboarding.findViewById(R.id.btn_login_facebook).performClick();
        // Running the main looper lets work posted by the click finish before the
        // started-for-result queue is inspected.
        ShadowLooper.idleMainLooper();
        return Screens.startedForResult(onboarding, "com.facebook.FacebookActivity");
    }
}
