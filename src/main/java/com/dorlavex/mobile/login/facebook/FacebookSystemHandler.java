/*
 * Links Facebook login to the app's own token handling through the bus. When a Facebook token
 * arrives, it posts an ExternalSystemTokenLoaderReadyEvent carrying a fetcher, the token and the
 * social profile. On a logout event it logs out of the Facebook SDK. The fetcher exchanges the
 * Facebook token for an app AccessToken through AccessTokenEndpoint.
 */
package com.dorlavex.mobile.login.facebook;

import android.content.Context;

import com.facebook.login.LoginManager;
import com.dorlavex.domain.User;
import com.dorlavex.infrastructure.AccessToken;
import com.dorlavex.mobile.login.AccessTokenFetcher;
import com.dorlavex.mobile.login.ExternalSystemLogoutInitiatedEvent;
import com.dorlavex.mobile.login.ExternalSystemTokenLoaderReadyEvent;
import com.dorlavex.mobile.user.AccessTokenEndpoint;
import com.dorlavex.mobile.util.Ln;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class FacebookSystemHandler {

    @Inject
    Bus bus;

    @Inject
    Context context;

    @Inject
    AccessTokenEndpoint accessTokenEndpoint;

    @Subscribe
    public void on(FacebookAuthTokenAvailableEvent event) {
        Ln.d("FacebookAuthTokenAvailableEvent");
        // Unlike the Google handler, this does not check for an already active user, so every
        // token event produces a loader event.
        bus.post(
                new ExternalSystemTokenLoaderReadyEvent(
                        new FacebookTokenFetcher(), event.accessToken, event.userSocialProfile));
    }

    @Subscribe
    public void on(ExternalSystemLogoutInitiatedEvent event) {
        Ln.d("Disconnecting Facebook account");
        LoginManager.getInstance().logOut();
    }

    /**
     * It is an inner class so it can reach the outer handler's injected accessTokenEndpoint; each
     * token event creates a new instance.
     */
    class FacebookTokenFetcher implements AccessTokenFetcher {

        @Override
        public Observable<AccessToken> createUserWithAccessToken(User user, String accessToken) {
            // retry(3) resubscribes up to three times after errors, so the endpoint is tried at
            // most four times before the error reaches the subscriber.
            return accessTokenEndpoint
                    .createAccessTokenWithFacebook(user, accessToken)
                    .retry(3);
        }
    }
}
