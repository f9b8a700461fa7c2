/*
 * Carries a Facebook login's email, access token and social profile. FacebookInit posts it on the
 * bus, and FacebookSystemHandler subscribes to it.
 */
package com.dorlavex.mobile.login.facebook;

import com.dorlavex.domain.UserSocialProfile;

public class FacebookAuthTokenAvailableEvent {
    public final String accessToken;
    public final String email;
    public final UserSocialProfile userSocialProfile;

    /**
     * The parameter order is email, token, profile, which differs from the field order, so callers
     * must pass the email first.
     */
    public FacebookAuthTokenAvailableEvent(String email, String accessToken, UserSocialProfile userSocialProfile) {
        this.accessToken = accessToken;
        this.email = email;
        this.userSocialProfile = userSocialProfile;
    }
}
