/*
 * Runs on every request made through the RestAdapter it is installed on. It always adds the
 * User-Agent from UserAgentProvider, and adds a bearer Authorization header only when a token
 * string is present.
 */
package com.dorlavex.mobile.core;

import com.dorlavex.infrastructure.AccessToken;
import com.dorlavex.mobile.user.AccessTokenProvider;

import retrofit.RequestInterceptor;

/**
 * Adds the User-Agent and, once the app holds one, the server's access token to every request.
 */
public class RestAdapterRequestInterceptor implements RequestInterceptor {

    private final UserAgentProvider userAgentProvider;
    private final AccessTokenProvider accessTokenProvider;

    public RestAdapterRequestInterceptor(UserAgentProvider userAgentProvider, AccessTokenProvider accessTokenProvider) {
        this.userAgentProvider = userAgentProvider;
        this.accessTokenProvider = accessTokenProvider;
    }

    @Override
    public void intercept(RequestFacade request) {
        // Added to every request, before any token check.
        request.addHeader("User-Agent", userAgentProvider.get());

        // A header, so it never clashes with the access_token query parameter of the token calls.
        AccessToken accessToken = accessTokenProvider.getAccessToken();
        // Both checks are needed: the provider may return no token object, and a token object may
        // lack its string. In either case the request goes out without Authorization.
        if (accessToken != null && accessToken.getAccessToken() != null) {
            request.addHeader("Authorization", "Bearer " + accessToken.getAccessToken());
        }
    }
}
