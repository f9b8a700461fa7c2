/*
 * Starts email registration by creating a user record for the address, then asking the token
 * endpoint to begin registration for that user and address.
 */
package com.dorlavex.mobile.login.email;

import com.dorlavex.mobile.user.AccessTokenEndpoint;
import com.dorlavex.mobile.user.UserProvider;
import com.dorlavex.mobile.util.Ln;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class EmailLoginService {

    @Inject
    AccessTokenEndpoint accessTokenEndpoint;

    @Inject
    UserProvider userProvider;

    Observable<Void> requestEmailRegistration(final String email) {
        // The log runs for each user emitted, before flatMap; an error from user creation skips
        // both the log and the endpoint call.
        return userProvider.createNewUser("", email, null)
                .doOnNext(n -> Ln.d("Starting email registration for %s", email))
                .flatMap(user -> accessTokenEndpoint.initiateEmailRegistration(user, email));
    }

}
