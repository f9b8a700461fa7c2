/*
 * Holds the three strings of a token response, with getters only. RestAdapterRequestInterceptor
 * reads getAccessToken to build the bearer header.
 */
package com.dorlavex.infrastructure;

/**
 * The server's token for one user, as the token calls return it. The app sends the token back
 * with every request and keeps the whole object as JSON until logout.
 */
public class AccessToken {

    String accessToken;
    String userId;
    String userEmail;

    public String getAccessToken() {
        return accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserEmail() {
        return userEmail;
    }
}
