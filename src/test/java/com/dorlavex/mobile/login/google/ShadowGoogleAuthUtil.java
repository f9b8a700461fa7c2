package com.dorlavex.mobile.login.google;

import android.content.Context;

import com.google.android.gms.auth.GoogleAuthUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Answers the OAuth token request in Google's place: the token names the account it was asked for,
 * and the API stand-in is told which email it belongs to.
 */
@Implements(GoogleAuthUtil.class)
public class ShadowGoogleAuthUtil {
    @Implementation
    public static String getToken(Context context, String accountName, String scope) {
        // The context and scope are ignored. For example, account "a@b" always yields
        // "google-token-for-a@b".
        return "google-token-for-" + accountName;
    }
}
