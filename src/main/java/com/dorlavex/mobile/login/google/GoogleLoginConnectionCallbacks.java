/*
 * Drives Google sign-in from an activity and turns its result into bus events. The owner first
 * supplies the GoogleApiClient and the activity through the setters. A button click then connects
 * the client if needed and launches the sign-in intent. onActivityResult, which the activity must
 * forward, checks the result and posts LoginSuccessfulEvent. The signed-in account becomes a
 * UserSocialProfile, and an OAuth token is fetched through Async.fromCallable. Once the token
 * arrives, the token and user events are posted on the main thread.
 */
package com.dorlavex.mobile.login.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorlavex.domain.UserSocialProfile;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.login.ExternalSystemUserLoggedInEvent;
import com.dorlavex.mobile.login.LoginSystem;
import com.dorlavex.mobile.onboarding.events.LoginSuccessfulEvent;
import com.dorlavex.mobile.util.Ln;
import com.dorlavex.mobile.util.Warns;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.squareup.otto.Bus;

import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.android.schedulers.AndroidSchedulers;
import rx.util.async.Async;

@Singleton
public class GoogleLoginConnectionCallbacks
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    @Inject
    Bus bus;

    @Inject
    Context context;

    @Inject
    RxExceptionHandler handlerFactory;

    /**
     * Set through setGoogleApiClient rather than injected, so it is null until then.
     */
    private GoogleApiClient googleApiClient;

    /**
     * Used to launch the sign-in screen; while it is null, a click only connects the client.
     */
    private Activity activity;

    /**
     * Connection failures and suspensions are ignored; the sign-in result arrives through
     * onActivityResult instead.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {}

    @Override
    public void onConnectionSuspended(int cause) {}

    @Override
    public void onConnected(Bundle connectionHint) {
        Ln.d("Google user connected");
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other request code are ignored; 14477 has to match the code passed to
        // startActivityForResult below.
        if (requestCode != 14477) {
            return;
        }
        // Any non-OK result, cancellation included, only logs a warning and posts nothing.
        if (resultCode != Activity.RESULT_OK) {
            Warns.w("Google login failed");
            return;
        }
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

        if (result == null) {
            Warns.w("GoogleSignInResult is null");
            return;
        }

        // An unsuccessful result is dropped without a warning. On success, LoginSuccessfulEvent is
        // posted before the token is fetched.
        if (result.isSuccess()) {
            bus.post(new LoginSuccessfulEvent());
            GoogleSignInAccount acct = result.getSignInAccount();
            onResult(acct);
        }
    }

    public void theLoginButtonWasClicked() {
        // connect is skipped while a connection attempt is already in progress.
        if (!googleApiClient.isConnecting()) {
            googleApiClient.connect();
        }

        if (activity == null) {
            return;
        }
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        activity.startActivityForResult(signInIntent, 14477);
    }

    public void setGoogleApiClient(GoogleApiClient googleApiClient) {
        this.googleApiClient = googleApiClient;
    }

    private void onResult(GoogleSignInAccount currentPerson) {
        Ln.d("Current person ", currentPerson);
        UserSocialProfile socialProfile = new UserSocialProfile();
        socialProfile.setSystem(LoginSystem.GOOGLE.getName());
        final String email = currentPerson.getEmail();
        String displayName = currentPerson.getDisplayName();
        socialProfile.setName(displayName);
        socialProfile.setId(currentPerson.getId());
        // A failure while reading the photo URL is only warned about, and the profile is still
        // sent without an image.
        try {
            socialProfile.setImageUrl(getImageUrl(currentPerson));
        } catch (Exception e) {
            Warns.wEasy(e);
        }
        // The blocking token call runs inside the callable, and observeOn moves its result to the
        // main thread before anything is posted. Any error, including one thrown by getToken, goes
        // to handlerFactory as the error callback, and then no event is posted.
        Async.fromCallable(new GetGoogleToken(email))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                token -> {
                    // The token event is posted before the user event, so GoogleSystemHandler sees
                    // the token first.
                    bus.post(new GoogleAuthTokenAvailableEvent(email, token, socialProfile));
                    bus.post(new ExternalSystemUserLoggedInEvent(email, displayName, LoginSystem.GOOGLE));
                },
                handlerFactory);
    }

    /**
     * Returns an empty string, not null, when the account has no photo.
     */
    private String getImageUrl(GoogleSignInAccount currentPerson) {
        if (currentPerson.getPhotoUrl() == null) {
            return "";
        }
        return currentPerson.getPhotoUrl().toString();
    }

    /**
     * It is an inner class so call can reach the injected context; it keeps only the email.
     */
    class GetGoogleToken implements Callable<String> {

        private final String email;

        public GetGoogleToken(String email) {
            this.email = email;
        }

        @Override
        public String call() throws Exception {
            // Joins the email and profile scopes with a space and adds the "oauth2:" prefix, which
            // is the scope format GoogleAuthUtil.getToken expects.
            String scopes = TextUtils.join(" ", new String[] {
                    Scopes.EMAIL, Scopes.PROFILE
            });
            return GoogleAuthUtil.getToken(context, email, "oauth2:" + scopes);
        }
    }
}
