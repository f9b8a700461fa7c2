/*
 * Handles the outcome of a Facebook login. init registers a callback with the SDK's LoginManager
 * on the injected CallbackManager. On success it posts a login-success event and then asks the
 * Graph API, asynchronously, for the user's /me data. The response is parsed into a
 * UserSocialProfile by helpers that turn missing or malformed JSON values into null, and the
 * result leaves on the bus as two events. init reads callbackManager and bus, so it must be called
 * after injection.
 */
package com.dorlavex.mobile.login.facebook;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.dorlavex.domain.UserSocialProfile;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.events.GeneralExceptionEvent;
import com.dorlavex.mobile.login.ExternalSystemUserLoggedInEvent;
import com.dorlavex.mobile.login.LoginSystem;
import com.dorlavex.mobile.onboarding.events.LoginSuccessfulEvent;
import com.dorlavex.mobile.util.Ln;
import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class FacebookInit {

    @Inject
    CallbackManager callbackManager;
    @Inject
    Bus bus;

    public void init() {
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken accessToken = loginResult.getAccessToken();
                Ln.d("FB 2 userId: %s", accessToken.getUserId());
                // LoginSuccessfulEvent goes out before the profile request is even sent, so its
                // subscribers cannot expect the email or profile yet.
                bus.post(new LoginSuccessfulEvent());
                // Refreshes the SDK's cached Profile; the result is not used here.
                Profile.fetchProfileForCurrentAccessToken();
                Ln.d("Requesting FB for email");
                // The callback runs after onSuccess has returned, once the request completes, with
                // user holding the /me JSON. Any exception inside it, including one caused by a
                // null user, is posted as a GeneralExceptionEvent instead of escaping.
                GraphRequest request =
                        GraphRequest.newMeRequest(accessToken, (user, response) -> {
                            try {
                                String fbName = getString(user, "name");
                                // email is null when the response has no email field, and both
                                // events below carry that null unchanged.
                                String email = getString(user, "email");
                                UserSocialProfile socialProfile = new UserSocialProfile();
                                socialProfile.setSystem(LoginSystem.FACEBOOK.getName());
                                socialProfile.setName(fbName);
                                socialProfile.setId(getString(user, "id"));
                                socialProfile.setAgeRange(extractAgeRange(user));

                                socialProfile.setFirstName(getString(user, "first_name"));
                                socialProfile.setLastName(getString(user, "last_name"));
                                socialProfile.setAccountUrl(getString(user, "link"));
                                socialProfile.setLocation(extractLocation(user));
                                socialProfile.setLocale(getString(user, "locale"));
                                // timezone is read as a double and kept as its string form, so a
                                // value of 2 is stored as "2.0".
                                socialProfile.setTimezone(getFloat(user, "timezone"));

                                Ln.d("Facebook user found %s %s", fbName, email);
                                // The user event is posted before the token event, so subscribers
                                // receive them in that order.
                                bus.post(new ExternalSystemUserLoggedInEvent(email, fbName, LoginSystem.FACEBOOK));
                                bus.post(
                                        new FacebookAuthTokenAvailableEvent(
                                                email, accessToken.getToken(), socialProfile));
                            } catch (Exception e) {
                                bus.post(new GeneralExceptionEvent(e));
                            }
                        });
                Bundle parameters = new Bundle();
                // Only the fields listed here come back; a key that is read above but missing from
                // this list is absent, and its helper returns null.
                parameters.putString(
                        "fields", "id,name,link,email,birthday,gender,first_name,last_name,locale,location,timezone,age_range");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Ln.d("FB Cancel");
            }

            @Override
            public void onError(FacebookException exception) {
                // Login errors go to the shared Rx exception handler, whereas failures while
                // parsing the profile go onto the bus.
                RxExceptionHandler.exceptionHandler().call(exception);
            }
        });
    }

    /**
     * Returns the number as a string, for example -5.5 becomes "-5.5". If the key is missing or
     * not numeric, it logs a warning and returns null.
     */
    final String getFloat(JSONObject user, String name) {
        try {
            return "" + user.getDouble(name);
        } catch (JSONException e) {
            Ln.w(e);
            return null;
        }
    }

    /**
     * Returns null after a warning when the key is absent. org.json's getString also converts
     * non-string values, so the number 18 becomes "18".
     */
    final String getString(JSONObject user, String name) {
        try {
            return user.getString(name);
        } catch (JSONException e) {
            Ln.w(e);
            return null;
        }
    }

    /**
     * Returns the name inside the nested location object. It returns null when location is absent,
     * is not an object, or has no name.
     */
    final String extractLocation(JSONObject user) {
        if (user.has("location")) {
            try {
                JSONObject locationObj = user.getJSONObject("location");
                return getString(locationObj, "name");
            } catch (JSONException e) {
                Ln.w(e);
                return null;
            }
        }
        return null;
    }

    /**
     * Builds "min-max" from the nested age_range object and keeps the dash even when a bound is
     * missing: {min:21} gives "21-", {max:17} gives "-17", and {} gives "-". It returns null when
     * age_range is absent or is not an object; this failure is logged as an error, whereas the
     * other helpers only warn.
     */
    final String extractAgeRange(JSONObject user) {
        try {
            if (!user.has("age_range")) {
                return null;
            }
            JSONObject ageRange = user.getJSONObject("age_range");
            StringBuilder builder = new StringBuilder();
            if (ageRange.has("min")) {
                builder.append(getString(ageRange, "min"));
            }
            builder.append("-");
            if (ageRange.has("max")) {
                builder.append(getString(ageRange, "max"));
            }
            return builder.toString();
        } catch (JSONException e) {
            Ln.e(e);
            return null;
        }
    }
}
