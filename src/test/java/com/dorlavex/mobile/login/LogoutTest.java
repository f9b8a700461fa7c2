/*
 * Tests logging out from the main screen's drawer. With saved outside-login data, the drawer label
 * shows the stored name. Logging out must clear the active token, the stored token preference, the
 * user file and the saved login data, and the next start must not reach the main screen. Without
 * outside-login data the label keeps its default text and opens the sign-in entries.
 */
package com.dorlavex.mobile.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.dorlavex.mobile.AppTestCase;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.Screens;
import com.dorlavex.mobile.ui.MainActivity;
import com.dorlavex.mobile.user.ActiveTokenProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Job 6: log out with the login button at the top of the main screen's drawer.
 */
public class LogoutTest extends AppTestCase {

    @Test
    public void loggingOutInTheDrawerLeavesNoTokenBehind() {
        Context context = RuntimeEnvironment.getApplication();
        signInStoredUser("dora@mail.example");
        // Saved outside-login data is what makes the drawer label show a name instead of the
        // default text.
        context.getSharedPreferences("saved_login_data", Context.MODE_PRIVATE).edit().putString("email", "dora@mail.example")
                .putString("name", "Dora").putString("system", "GOOGLE").commit();
        // Starting the launcher with a signed-in user queues MainActivity, which the next line
        // takes from the queue.
        Robolectric.buildActivity(LoginActivity.class).setup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Screens.started(MainActivity.class)).setup().get();
        // Advances the main looper's clock, so the drawer's delayed work runs and the label is
        // filled in.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TextView label = main.findViewById(R.id.menu_login_label);
        assertEquals("Dora", label.getText().toString());

        // Tapping the label of a signed-in user opens the logout entry.
        label.performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.menu_logout).getVisibility());
        main.findViewById(R.id.button_logout).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // Each of these four checks covers a different place the sign-in was kept.
        assertNull(Injector.resolve(ActiveTokenProvider.class).getCurrentActiveToken());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).contains("SYSTEMAvailableAccessTokenNEW"));
        assertFalse(new File(context.getFilesDir(), "user_file").exists());
        assertFalse(context.getSharedPreferences("saved_login_data", Context.MODE_PRIVATE).contains("email"));
        assertEquals(context.getString(R.string.menu_login_label), label.getText().toString());
        label.performClick();
        assertEquals("the sign-in entries open instead", View.VISIBLE, main.findViewById(R.id.login_buttons).getVisibility());

        // The next start stays on the login screen.
        Robolectric.buildActivity(LoginActivity.class).setup();
        // wasStarted settles first, so a route the launcher posts late would still be seen.
        assertFalse(Screens.wasStarted(MainActivity.class));
    }

    @Test
    public void aUserWithNoOutsideLoginIsOfferedTheSignInEntries() {
        signInStoredUser("ed@mail.example");
        Robolectric.buildActivity(LoginActivity.class).setup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Screens.started(MainActivity.class)).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TextView label = main.findViewById(R.id.menu_login_label);
        // With no saved login data the label keeps the default text, even though a token exists.
        assertEquals(main.getString(R.string.menu_login_label), label.getText().toString());
        label.performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_buttons).getVisibility());
    }
}
