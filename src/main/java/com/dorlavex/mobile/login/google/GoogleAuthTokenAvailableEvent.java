/*
 * Carries a Google login's email, OAuth token and social profile from
 * GoogleLoginConnectionCallbacks to GoogleSystemHandler over the bus.
 */
package com.dorlavex.mobile.login.google;

import com.dorlavex.domain.UserSocialProfile;

public class GoogleAuthTokenAvailableEvent {
    public final String email;
    public final String accessToken;
    public final UserSocialProfile userSocialProfile;

    /**
     * The argument order is email, then token, then profile, the same as the Facebook event.
     */
    public GoogleAuthTokenAvailableEvent(String email, String accessToken, UserSocialProfile userSocialProfile) {
        this.email = email;
        this.accessToken = accessToken;
        this.userSocialProfile = userSocialProfile;
    }
}
