package com.dorlavex.mobile.login.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dorlavex.mobile.AppTestCase;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.Screens;
import com.dorlavex.mobile.login.LoginActivity;
import com.dorlavex.mobile.onboarding.OnboardingActivity;
import com.dorlavex.mobile.ui.MainActivity;
import com.dorlavex.mobile.user.ActiveToken;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Job 5: sign in with Google on the login screen of a user who has seen the tutorial. The sign-in
 * screen's answer and the OAuth token come from stand-ins; the rest is the app's own code.
 */
@Config(shadows = ShadowGoogleAuthUtil.class, instrumentedPackages = {"com.google.android.gms.auth"})
public class GoogleSignInTest extends AppTestCase {

    // Component class name of the Play services sign-in screen, used to pick the for-result intent
    // out of those started.
    private static final String SIGN_IN_SCREEN = "com.google.android.gms.auth.api.signin.internal.SignInHubActivity";

    private LoginActivity login;

    @Before
    public void openTheLoginScreen() {
        // Marking the tutorial as seen keeps LoginActivity from sending the user to onboarding,
        // which the last line of this method asserts. commit writes the value before the activity
        // is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("hints", Context.MODE_PRIVATE).edit()
                .putBoolean("HAS_SEEN_TUTORIAL", true).commit();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(Screens.wasStarted(OnboardingActivity.class));
    }

    @Test
    public void signingInWithGoogleReachesTheMainScreen() throws Exception {
        // The token string follows ShadowGoogleAuthUtil's rule, "google-token-for-" plus the
        // account name. This is the token the app will fetch for the account in the result below.
        api("linkOutsideToken", "google", "google-token-for-gina@example.com", "gina@example.com");
        ShadowActivity.IntentForResult request = clickGoogle();
        // The email in the signed-in result must equal the one linked above, or the shadow's token
        // would name a different account.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, signedIn("g-1", "gina@example.com", "Gina"));

        Screens.started(MainActivity.class);
        ActiveToken token = Injector.resolve(ActiveTokenProvider.class).getCurrentActiveToken();
        assertEquals("gina@example.com", token.user.getEmail());
        assertEquals("Gina", token.user.getName());
        assertEquals("GOOGLE", login.getSharedPreferences("saved_login_data", Context.MODE_PRIVATE).getString("system", null));
    }

    @Test
    public void afterLoggingOutTheDrawerSignsInAnotherGoogleAccount() throws Exception {
        // Starts from a signed-in user so that the drawer's logout has a session to end.
        signInStoredUser("fay@mail.example");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.buildIntent(login)).setup().get();
        // Advances the main looper two seconds so that delayed posts from activity setup run
        // before the drawer is clicked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        main.findViewById(R.id.menu_login_label).performClick();
        main.findViewById(R.id.button_logout).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // The second account is linked only after logout. The token it pairs with is again the one
        // ShadowGoogleAuthUtil derives from that account name.
        api("linkOutsideToken", "google", "google-token-for-gus@example.com", "gus@example.com");
        main.findViewById(R.id.menu_login_label).performClick();
        main.findViewById(R.id.menu_google_login).performClick();
        // This time MainActivity starts the sign-in screen itself, so the result goes back to main
        // rather than to login.
        ShadowActivity.IntentForResult request = Screens.startedForResult(main, SIGN_IN_SCREEN);
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, signedIn("g-2", "gus@example.com", "Gus"));

        ActiveTokenProvider provider = Injector.resolve(ActiveTokenProvider.class);
        // Polls until a token exists instead of asserting at once, because here it appears only
        // after work off the click path completes.
        waitFor(() -> provider.getCurrentActiveToken() != null);
        assertEquals("gus@example.com", provider.getCurrentActiveToken().user.getEmail());
        // A further idle lets the drawer label pick up the new user's name before it is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("Gus", ((TextView) main.findViewById(R.id.menu_login_label)).getText().toString());
    }

    @Test
    public void aCancelledGoogleSignInLeavesTheUserSignedOut() {
        ShadowActivity.IntentForResult request = clickGoogle();
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertFalse(Screens.wasStarted(MainActivity.class));
        assertNull(Injector.resolve(ActiveTokenProvider.class).getCurrentActiveToken());
    }

    private ShadowActivity.IntentForResult clickGoogle() {
        login.findViewById(R.id.btn_login_google).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult request = Screens.startedForResult(login, SIGN_IN_SCREEN);
        // Pins the request code the sign-in screen is started with, so a change to it shows up
        // here first.
        assertEquals(14477, request.requestCode);
        return request;
    }

    /** The answer Google's sign-in screen gives for a signed-in account. */
    private static Intent signedIn(String id, String email, String name) throws JSONException {
        // The JSON is built by plain concatenation with no escaping, so ids, emails and names
        // passed in must not contain quotes or backslashes.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"" + id + "\",\"email\":\"" + email
                + "\",\"displayName\":\"" + name + "\",\"expirationTime\":9999999999,\"obfuscatedIdentifier\":\"x\","
                + "\"grantedScopes\":[]}");
        Intent data = new Intent();
        // These extras, keyed "googleSignInAccount" and "googleSignInStatus", form the result the
        // sign-in client reads. Status(0) is the success status code.
        data.putExtra("googleSignInAccount", account);
        data.putExtra("googleSignInStatus", new Status(0));
        return data;
    }
}
