/*
 * Registers a user on the test server with an email code, then sets up the device as a returning
 * user would have it. The token JSON goes into default preferences, with its access token swapped
 * for one the server never issued, and the /users/me answer goes into user_file. Once the login
 * screen starts and hands over to the main screen, the token provider must still hold that stored
 * user and the refused token.
 */
package com.dorlavex.mobile.user;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import com.dorlavex.mobile.AppTestCase;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.Screens;
import com.dorlavex.mobile.login.LoginActivity;
import com.dorlavex.mobile.ui.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A returning user whose stored token the server refuses (401 on /users/me): the app falls back to
 * the user it keeps on the device rather than losing them.
 */
public class RefusedTokenTest extends AppTestCase {

    @Test
    public void aRefusedTokenStillOpensTheStoredUser() throws Exception {
        String email = "erin@mail.example";
        call("POST", "/auth/email_initiate_registration?email=" + email, "{\"email\":\"" + email + "\"}", null);
        // api asks the server for the last code issued to this email. The server takes the email
        // from the code, so the body's email is left empty.
        JsonObject token = new JsonParser().parse(call("POST", "/auth/email_registration_token?access_token="
                + api("lastCodeFor", email), "{\"email\":\"\"}", null)).getAsJsonObject();
        String me = call("GET", "/users/me", null, token.get("access_token").getAsString());
        // 'revoked' is no token the server issued, so any authenticated call made with it answers
        // 401.
        token.addProperty("access_token", "revoked");

        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("SYSTEMAvailableAccessTokenNEW", token.toString()).commit();
        try (OutputStream out = context.openFileOutput("user_file", Context.MODE_PRIVATE)) {
            out.write(me.getBytes(StandardCharsets.UTF_8));
        }
        context.getSharedPreferences("hints", Context.MODE_PRIVATE).edit().putBoolean("HAS_SEEN_TUTORIAL", true).commit();
        ActiveTokenProvider provider = Injector.resolve(ActiveTokenProvider.class);
        provider.pingForActiveToken();

        Robolectric.buildActivity(LoginActivity.class).setup();
        Screens.started(MainActivity.class);
        assertEquals(email, provider.getCurrentActiveToken().user.getEmail());
        assertEquals("revoked", provider.getCurrentActiveToken().accessToken.getAccessToken());
    }
}
