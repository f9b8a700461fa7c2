/*
 * Dagger 1 module that supplies two singletons used at login: a GoogleApiClient set up for Google
 * sign-in with email and profile, and a Facebook CallbackManager. It is declared incomplete
 * because Context and GoogleLoginConnectionCallbacks must be bound by another module.
 */
package com.dorlavex.mobile.login;

import android.content.Context;

import com.facebook.CallbackManager;
import com.dorlavex.mobile.login.email.EnterEmailFragment;
import com.dorlavex.mobile.login.email.SignInWithEmailActivity;
import com.dorlavex.mobile.login.email.WaitingForValidationFragment;
import com.dorlavex.mobile.login.google.GoogleLoginConnectionCallbacks;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(
        injects = {ExpandableLoginButton.class, LoginActivity.class, LoginFragment.class, SignInWithEmailActivity.class,
                EnterEmailFragment.class, WaitingForValidationFragment.class},
        complete = false,
        library = true
)
public class LoginModule {

    @Singleton
    @Provides
    public GoogleApiClient providesGoogleApiClient(Context context, GoogleLoginConnectionCallbacks connectionCallbacks) {
        // Default sign-in is widened to also return the account's email and basic profile.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .build();

        // The same callbacks object is both the connection listener and the failure listener, so
        // it receives every connection outcome.
        GoogleApiClient googleApiClient =  new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(connectionCallbacks)
                .addOnConnectionFailedListener(connectionCallbacks)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // The back-reference is set only after build, so the callbacks must not need the client
        // before this method returns.
        connectionCallbacks.setGoogleApiClient(googleApiClient);
        return googleApiClient;
    }

    @Singleton
    @Provides
    public CallbackManager providesCallbackManager() {
        // Being a singleton, one CallbackManager is shared by every injection point in the graph.
        return CallbackManager.Factory.create();
    }
}
