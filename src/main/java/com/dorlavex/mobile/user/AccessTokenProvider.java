/*
 * Keeps the current AccessToken in memory and also stores it as Gson JSON in SharedPreferences
 * under one key. retrieveAccessToken reads the stored token through Async.fromCallable. When the
 * read fails, it asks the server for a quick-user token by the user's email. createAccessToken
 * exchanges an external token through an AccessTokenFetcher. Both paths save every emitted token
 * with setAccessToken, which updates memory and storage together; invalidate clears both.
 */
package com.dorlavex.mobile.user;

import android.content.SharedPreferences;

import com.dorlavex.domain.User;
import com.dorlavex.infrastructure.AccessToken;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.login.AccessTokenFetcher;
import com.dorlavex.mobile.util.Ln;
import com.dorlavex.mobile.util.Strings;
import com.google.gson.Gson;
import com.squareup.otto.Bus;

import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.util.async.Async;

@Singleton
public class AccessTokenProvider {

    private static final String TOKEN_KEY_NEW = "SYSTEMAvailableAccessTokenNEW";

    /**
     * Assigned only in setAccessToken and invalidate, so it is null until a token is saved and
     * again after invalidate. Nothing here loads it from storage on its own.
     */
    AccessToken accessToken;

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    Gson gson;

    @Inject
    Bus bus;

    /**
     * Clears memory and storage together. The stored entry is removed even when no token was
     * loaded into memory yet.
     */
    void invalidate() {
        Ln.d("Clearing local token info");
        accessToken = null;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.remove(TOKEN_KEY_NEW);
        edit.apply();
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    private Callable<AccessToken> loadAccessToken() {
        // Wrapping the read as a Callable lets Async.fromCallable run it at subscription and turn
        // its exception into onError instead of a throw.
        return () -> getCurrentAccessTokenFromStorage();
    }

    private AccessToken getCurrentAccessTokenFromStorage() {
        // A missing key returns the empty default, so "absent" and "stored empty" are handled the
        // same way.
        String token = sharedPreferences.getString(TOKEN_KEY_NEW, "");
        if (Strings.isEmpty(token)) {
            Ln.w("No access token is available");
            // The exception is the signal for loadAccessToken(User), whose onErrorResumeNext turns
            // it into the quick-user request.
            throw new RuntimeException("Token not found");
        }
        AccessToken savedAccessToken = gson.fromJson(token, AccessToken.class);
        Ln.d("AccessToken with user %s is present", savedAccessToken.getUserEmail());
        return savedAccessToken;
    }

    private void setAccessToken(AccessToken accessToken) {
        Ln.i("Saving access token value to %s %s", accessToken.getUserId(), accessToken.getUserEmail());
        // Memory is set before the asynchronous apply, so getAccessToken returns the new token at
        // once, even if the preference has not yet been written to disk.
        this.accessToken = accessToken;
        String token = gson.toJson(accessToken);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(TOKEN_KEY_NEW, token);
        edit.apply();
        Ln.d("Access Token saved");
    }

    Observable<AccessToken> createAccessToken(AccessTokenFetcher accessTokenFetcher, User user, String externalToken) {
        Ln.d("Preparing to update access token");

        // Each token the fetcher emits is saved on the io scheduler. doOnError only reports the
        // error to the shared handler; the subscriber still receives it.
        return accessTokenFetcher.createUserWithAccessToken(user, externalToken)
                .observeOn(Schedulers.io())
                .doOnNext(accessToken -> setAccessToken(accessToken))
                .doOnError(RxExceptionHandler.exceptionHandler());
    }

    public synchronized Observable<AccessToken> retrieveAccessToken(User user) {
        return loadAccessToken(user);
    }

    private Observable<AccessToken> loadAccessToken(User user) {
        Ln.i("Loading access token for user %s %s", user.getId(), user.getEmail());
        AccessTokenEndpoint endpoint = Injector.resolve(AccessTokenEndpoint.class);
        return Async.fromCallable(loadAccessToken())
                .onErrorResumeNext(ignored -> {
                    if (!user.isQuickUser()) {
                        Ln.e("Here we should have received a local, saved access token;");
                    }
                    Ln.i("Getting quick access token %s", user.getId());
                    return endpoint.getQuickUserAccessToken(user.getEmail());
                })
                .observeOn(Schedulers.io())
                .doOnNext(accessToken -> setAccessToken(accessToken))
                .doOnError(RxExceptionHandler.exceptionHandler());
    }
}
