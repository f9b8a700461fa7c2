package com.dorlavex.mobile.login.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlavex.mobile.AppTestCase;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.Screens;
import com.dorlavex.mobile.login.LoginActivity;
import com.dorlavex.mobile.onboarding.OnboardingActivity;
import com.dorlavex.mobile.onboarding.OnboardingSteps;
import com.dorlavex.mobile.ui.MainActivity;
import com.dorlavex.mobile.user.ActiveTokenProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 3: sign in with email. The address is checked as it is typed, the server sends a code, and
 * the code typed in gives the app its token; the end of onboarding is recorded on the way.
 */
public class SignInWithEmailTest extends AppTestCase {

    @Test
    public void newUserSignsInWithEmailAndReachesTheMainScreen() {
        OnboardingActivity onboarding = OnboardingSteps.toAgreedLoginPage();
        onboarding.findViewById(R.id.btn_login_email).performClick();
        // Runs the click's posted work, so the email screen's intent is queued before
        // Screens.started looks for it.
        ShadowLooper.idleMainLooper();
        SignInWithEmailActivity activity = Robolectric.buildActivity(SignInWithEmailActivity.class,
                Screens.started(SignInWithEmailActivity.class)).setup().get();

        submit(activity, "ann@mail.example");
        // The explanation line repeats the address the code was sent to.
        assertTrue(((TextView) activity.findViewById(R.id.text_explanation)).getText().toString()
                .contains("ann@mail.example"));
        enterCode(activity, (String) api("lastCodeFor", "ann@mail.example"));
        Screens.started(MainActivity.class);
        assertEquals("ann@mail.example", Injector.resolve(ActiveTokenProvider.class).getCurrentActiveToken().user.getEmail());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).contains("SYSTEMAvailableAccessTokenNEW"));

        // Onboarding has ended: the next start skips it and goes straight to the main screen.
        assertTrue(activity.getSharedPreferences("hints", Context.MODE_PRIVATE).getBoolean("HAS_SEEN_TUTORIAL", false));
        // The result is ignored. The call settles and drains the queue, so the next lookup only
        // sees what the fresh launcher start queues.
        Screens.wasStarted(MainActivity.class);
        Robolectric.buildActivity(LoginActivity.class).setup();
        Screens.started(MainActivity.class);
        assertFalse(Screens.wasStarted(OnboardingActivity.class));
    }

    @Test
    public void anInvalidAddressCannotBeSubmitted() {
        SignInWithEmailActivity activity = Robolectric.buildActivity(SignInWithEmailActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.text_input_email);
        assertFalse(activity.findViewById(R.id.btn_verify_email).isEnabled());
        input.setText("bob@");
        assertFalse(activity.findViewById(R.id.btn_verify_email).isEnabled());
        // The keyboard's send action must not submit an invalid address either.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        settle();
        assertNull(activity.findViewById(R.id.email_sign_in_code_field));
        // No code was ever issued for the partial address.
        assertNull(api("lastCodeFor", "bob@"));
    }

    @Test
    public void aWrongCodeGivesNoTokenAndAResentCodeSignsIn() {
        SignInWithEmailActivity activity = Robolectric.buildActivity(SignInWithEmailActivity.class).setup().get();
        submit(activity, "carl@mail.example");
        String first = (String) api("lastCodeFor", "carl@mail.example");

        // Types a code certain to differ from the real one: "111111" if the real code is "000000",
        // otherwise "000000".
        enterCode(activity, "000000".equals(first) ? "111111" : "000000");
        assertFalse(Screens.wasStarted(MainActivity.class));
        assertNull(Injector.resolve(ActiveTokenProvider.class).getCurrentActiveToken());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).contains("SYSTEMAvailableAccessTokenNEW"));

        activity.findViewById(R.id.btn_resend_validation_link).performClick();
        waitFor(() -> !first.equals(api("lastCodeFor", "carl@mail.example")));
        enterCode(activity, (String) api("lastCodeFor", "carl@mail.example"));
        Screens.started(MainActivity.class);
        assertEquals("carl@mail.example", Injector.resolve(ActiveTokenProvider.class).getCurrentActiveToken().user.getEmail());
    }

    @Test
    public void theCodeScreenOutlivesRotationAndTheOldScreenOpensNothing() {
        ActivityController<SignInWithEmailActivity> controller = Robolectric.buildActivity(SignInWithEmailActivity.class).setup();
        submit(controller.get(), "dan@mail.example");
        String code = (String) api("lastCodeFor", "dan@mail.example");
        // A wrong code leaves a token request pending on this instance.
        enterCode(controller.get(), "000000".equals(code) ? "111111" : "000000");
        settle();

        // Rotated while the wrong code's wait for a token is pending: the old screen must not act
        // on the token the right code brings.
        controller.recreate();
        enterCode(controller.get(), code);
        Screens.started(MainActivity.class);
        settle();
        // The old instance's failure would show up only as a logged NullPointerException, so every
        // log entry is checked.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.throwable instanceof NullPointerException);
        }
    }

    private static void submit(Activity activity, String email) {
        ((EditText) activity.findViewById(R.id.text_input_email)).setText(email);
        // The button is enabled only for a valid address, so a bad test address fails here.
        assertTrue(activity.findViewById(R.id.btn_verify_email).isEnabled());
        activity.findViewById(R.id.btn_verify_email).performClick();
        // Waits for both the issued code and the code field, because the field appears only after
        // the server replies.
        waitFor(() -> api("lastCodeFor", email) != null
                && activity.findViewById(R.id.email_sign_in_code_field) != null);
    }

    private static void enterCode(Activity activity, String code) {
        ((TextView) activity.findViewById(R.id.email_sign_in_code_field)).setText(code);
        activity.findViewById(R.id.btn_enter_code).performClick();
        // Runs the click's posted work once. Callers wait separately for anything that reaches the
        // server.
        ShadowLooper.idleMainLooper();
    }
}
