/*
 * Contract for turning a user and an external access token into an AccessToken stream.
 */
package com.dorlavex.mobile.login;

import com.dorlavex.domain.User;
import com.dorlavex.infrastructure.AccessToken;

import rx.Observable;

public interface AccessTokenFetcher {

    Observable<AccessToken> createUserWithAccessToken(User user, String accessToken);
}
