/*
 * Reacts to Google login and logout events on the bus. A token event is passed on as an
 * ExternalSystemTokenLoaderReadyEvent with a fetcher that exchanges the Google token for an app
 * AccessToken. This is skipped when the current active token already belongs to the same email. A
 * logout event signs the account out through the injected GoogleApiClient.
 */
package com.dorlavex.mobile.login.google;

import com.dorlavex.domain.User;
import com.dorlavex.infrastructure.AccessToken;
import com.dorlavex.mobile.login.AccessTokenFetcher;
import com.dorlavex.mobile.login.ExternalSystemLogoutInitiatedEvent;
import com.dorlavex.mobile.login.ExternalSystemTokenLoaderReadyEvent;
import com.dorlavex.mobile.user.AccessTokenEndpoint;
import com.dorlavex.mobile.user.ActiveToken;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.dorlavex.mobile.util.Ln;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class GoogleSystemHandler {

    @Inject
    GoogleApiClient googleApiClient;

    @Inject
    Bus bus;

    @Inject
    AccessTokenEndpoint accessTokenEndpoint;

    @Inject
    ActiveTokenProvider activeTokenProvider;

    @Subscribe
    public void on(GoogleAuthTokenAvailableEvent event) {
        Ln.d("GoogleAuthTokenAvailableEvent");
        // The skip happens only when the stored user's email equals the event's email exactly,
        // case included; a null event email never matches, so a loader event is posted.
        ActiveToken activeToken = activeTokenProvider.getCurrentActiveToken();
        if (activeToken != null && activeToken.user.getEmail().equals(event.email)) {
            Ln.d("User already logged in on google. Skip");
            return;
        }
        bus.post(
                new ExternalSystemTokenLoaderReadyEvent(
                        new GoogleTokenFetcher(), event.accessToken, event.userSocialProfile));
    }

    @Subscribe
    public void on(ExternalSystemLogoutInitiatedEvent event) {
        Ln.d("Disconnecting Google account");
        // Sign-out runs only on a connected client. The client is disconnected only once the
        // sign-out has answered, since disconnecting cancels the pending call; reconnecting
        // afterwards leaves the client ready for the next login.
        if (googleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(status -> {
                Ln.i("Disconnected %s", status);
                googleApiClient.disconnect();
                googleApiClient.connect();
            });
            // This logs as soon as signOut has been requested, before its callback has run.
            Ln.d("Google account was disconnected");
        }
    }

    /**
     * It is an inner class so it can use the outer handler's injected accessTokenEndpoint.
     */
    class GoogleTokenFetcher implements AccessTokenFetcher {

        @Override
        public Observable<AccessToken> createUserWithAccessToken(User user, String accessToken) {
            // retry(3) allows up to three resubscriptions after errors, so at most four attempts,
            // each sending the same user and token again.
            return accessTokenEndpoint
                    .createAccessTokenWithGoogle(user, accessToken)
                    .retry(3);
        }
    }
}
