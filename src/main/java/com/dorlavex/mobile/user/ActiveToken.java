/*
 * Pairs a User with its AccessToken in final fields, so consumers receive both at once.
 */
package com.dorlavex.mobile.user;

import com.dorlavex.domain.User;
import com.dorlavex.infrastructure.AccessToken;

public class ActiveToken {
    public final User user;

    public final AccessToken accessToken;

    public ActiveToken(User user, AccessToken accessToken) {
        this.user = user;
        this.accessToken = accessToken;
    }
}
