/*
 * Turns a new user and an authorization code into an access token through the injected endpoint,
 * as the email variant of the token fetcher.
 */
package com.dorlavex.mobile.login.email;

import com.dorlavex.domain.User;
import com.dorlavex.infrastructure.AccessToken;
import com.dorlavex.mobile.login.AccessTokenFetcher;
import com.dorlavex.mobile.user.AccessTokenEndpoint;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class EmailAccessTokenFetcher implements AccessTokenFetcher {

    @Inject
    AccessTokenEndpoint accessTokenEndpoint;

    @Override
    public Observable<AccessToken> createUserWithAccessToken(User newUser, String authorizationCode) {
        // retry(3) resubscribes to the endpoint's observable after each of up to three errors, so
        // only a fourth error reaches the subscriber.
        return accessTokenEndpoint.createAccessTokenWithEmail(newUser, authorizationCode).retry(3);
    }

}
