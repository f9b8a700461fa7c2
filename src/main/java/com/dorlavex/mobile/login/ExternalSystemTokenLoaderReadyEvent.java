/*
 * Immutable event carrying an AccessTokenFetcher and an external access token, with an optional
 * social profile. The two-argument constructor leaves the profile null, so callers of
 * getUserSocialProfile must handle null.
 */
package com.dorlavex.mobile.login;

import com.dorlavex.domain.UserSocialProfile;

public class ExternalSystemTokenLoaderReadyEvent {

    private final AccessTokenFetcher accessTokenFetcher;
    private final String accessToken;
    private final UserSocialProfile userSocialProfile;

    public ExternalSystemTokenLoaderReadyEvent(final AccessTokenFetcher accessTokenFetcher, final String accessToken) {
        this.accessTokenFetcher = accessTokenFetcher;
        this.accessToken = accessToken;
        this.userSocialProfile = null;
    }

    public ExternalSystemTokenLoaderReadyEvent(final AccessTokenFetcher accessTokenFetcher, final String accessToken, final UserSocialProfile userSocialProfile) {
        this.accessTokenFetcher = accessTokenFetcher;
        this.accessToken = accessToken;
        this.userSocialProfile = userSocialProfile;

    }

    public AccessTokenFetcher getAccessTokenFetcher() {
        return this.accessTokenFetcher;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public UserSocialProfile getUserSocialProfile() {
        return this.userSocialProfile;
    }

}
