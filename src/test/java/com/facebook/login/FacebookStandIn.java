/*
 * Builds the result intent for a Facebook login: it reads the LoginClient.Request packed into the
 * login's started intent and answers it with a token result.
 */
package com.facebook.login;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;

public class FacebookStandIn {
    /** The answer FacebookActivity would give to the login request in the started intent. */
    public static Intent successResult(Intent started, String token, String userId) {
        Bundle bundle = started.getBundleExtra(LoginFragment.REQUEST_KEY);
        LoginClient.Request request = bundle.getParcelable(LoginFragment.EXTRA_REQUEST);
        // Application id and permissions are copied from the request; the remaining fields stay
        // null.
        AccessToken accessToken = new AccessToken(token, request.getApplicationId(), userId,
                request.getPermissions(), null, null, null, null, null);
        Intent data = new Intent();
        data.putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, accessToken));
        return data;
    }
}
