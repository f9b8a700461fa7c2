/*
 * Produces one current ActiveToken (a user plus its access token) and publishes it through a
 * BehaviorSubject and as ActiveTokenAvailableEvent on the Otto bus. pingForActiveToken runs
 * resetActiveToken while the subject is empty. That chain loads the stored user and its stored or
 * quick-user token, then refreshes the user through getMe. An external login event finds or
 * creates a user, exchanges the external token, updates the user and makes it current. A logout
 * event clears the token, the user and the subject, then pings again.
 */
package com.dorlavex.mobile.user;

import com.dorlavex.domain.User;
import com.dorlavex.domain.UserSocialProfile;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.events.GeneralExceptionEvent;
import com.dorlavex.mobile.login.AccessTokenFetcher;
import com.dorlavex.mobile.login.ExternalSystemLogoutInitiatedEvent;
import com.dorlavex.mobile.login.ExternalSystemTokenLoaderReadyEvent;
import com.dorlavex.mobile.util.Ln;
import com.squareup.otto.Bus;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

@Singleton
public class ActiveTokenProvider {

    @Inject
    AccessTokenProvider accessTokenProvider;

    @Inject
    UserRepository userRepository;

    @Inject
    UserProvider userProvider;

    @Inject
    UserSettingsFacade userSettingsFacade;

    @Inject
    Bus bus;

    /**
     * Replays the latest ActiveToken to new subscribers. Logout replaces the subject instead of
     * clearing it, so anyone holding the old subject receives nothing further.
     */
    private BehaviorSubject<ActiveToken> activeTokenSubject = BehaviorSubject.create();
    private ActiveToken currentActiveToken;
    /**
     * Stops a second resetActiveToken chain from starting while one is running. It is set under
     * the object lock and cleared only in that chain's success or error callback.
     */
    private boolean isActiveTokenBeingUpdated;

    public void invalidate(boolean shouldInvalidateUser) {
        // The stored token is always dropped, but the current user only when asked. This lets the
        // login path keep a quick user it can still find.
        accessTokenProvider.invalidate();
        if (shouldInvalidateUser) {
            userProvider.clear();
        }
    }

    @Subscribe
    public void on(ExternalSystemLogoutInitiatedEvent event) {
        invalidate(true);
        // The logged-out user's token is dropped too, so nothing serves it any more and the ping
        // below looks for a stored user and token again.
        currentActiveToken = null;
        activeTokenSubject = BehaviorSubject.create();
        pingForActiveToken();
    }

    @Subscribe
    public void on(ExternalSystemTokenLoaderReadyEvent event) {
        String externalToken = event.getAccessToken();
        AccessTokenFetcher accessTokenFetcher = event.getAccessTokenFetcher();
        invalidate(false);
        final UserSocialProfile userSocialProfile = event.getUserSocialProfile();

        // createNewUser is called while the chain is assembled, as the argument to
        // onErrorResumeNext. Only subscription to its Observable waits for an error from the
        // quick-user lookup. take(1) then passes a single user on.
        userProvider.retrieveQuickUserIfExists()
                .onErrorResumeNext(userProvider.createNewUser("", "", userSocialProfile))
                .doOnNext(user -> Ln.d("Found user %s %s", user.getId(), user.getEmail()))
                .take(1)
                .flatMap(user -> accessTokenProvider.createAccessToken(accessTokenFetcher, user, externalToken))
                .doOnNext(accessToken -> Ln.d("Have a new access token %s %s",
                        accessToken.getUserId(), accessToken.getUserEmail()))
                .flatMap(accessToken ->
                        userProvider.updateUser(accessToken.getUserId(), accessToken.getUserEmail(), userSocialProfile)
                                .map(user -> new ActiveToken(user, accessToken)))
                .doOnNext(activeToken -> Ln.i("New user available and updated %s %s %s",
                        activeToken.user.getId(), activeToken.accessToken.getUserId(), activeToken.accessToken.getUserEmail()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(activeToken -> {
                    // State is updated in this order: settings, cached token, subject, current
                    // user, and finally the bus event. Bus handlers such as UserEventHandler
                    // therefore run after the rest is in place.
                    userSettingsFacade.setUserSettings(activeToken.user.getSettings());

                    currentActiveToken = activeToken;
                    activeTokenSubject.onNext(activeToken);
                    userProvider.setNewCurrentUser(activeToken.user);
                    bus.post(new ActiveTokenAvailableEvent(activeToken));
                }, RxExceptionHandler.exceptionHandler());
    }

    public void pingForActiveToken() {
        Ln.d("Check for if we need to get active token");
        // Once the subject holds a value, a ping does nothing. Only logout, which installs a fresh
        // subject, makes the next ping load again.
        if (activeTokenSubject.hasValue()) {
            return;
        }
        userProvider.pingUserProvider();
        resetActiveToken();
    }

    /**
     * Returned as an Action1 so UserEventHandler can place it in doOnNext after a repository save.
     * When a token is already held, the ping inside returns at once.
     */
    public Action1<User> userWasUpdated() {
        return user -> {
            userProvider.setNewCurrentUser(user);
            pingForActiveToken();
        };
    }

    private synchronized void resetActiveToken() {
        if (isActiveTokenBeingUpdated) {
            return;
        }
        isActiveTokenBeingUpdated = true;

        Ln.d("Preparing to get updated access token");
        userProvider.retrieveUser()
                .flatMap(user -> {
                    Ln.d("Found user %s", user.getId());
                    // take(1) keeps a single token per user even if the source emits more than
                    // one.
                    return accessTokenProvider.retrieveAccessToken(user)
                            .take(1)
                            .doOnNext(accessToken -> Ln.d("Found access token %s", accessToken.getUserId()))
                            .map(accessToken -> new ActiveToken(user, accessToken));
                })
                .flatMap(activeToken -> userProvider.getMe()
                        .map(user -> new ActiveToken(user, activeToken.accessToken))
                        .onErrorResumeNext(Observable.just(activeToken)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        activeToken -> {
                            Ln.i("System has a final active token available %s %s %s",
                                    activeToken.accessToken.getUserId(), activeToken.user.getId(),
                                    activeToken.accessToken.getUserEmail());
                            currentActiveToken = activeToken;
                            activeTokenSubject.onNext(activeToken);
                            bus.post(new ActiveTokenAvailableEvent(activeToken));
                            // The guard is released in this callback and in the error callback; no
                            // other path clears it.
                            isActiveTokenBeingUpdated = false;
                        },
                        exception -> {
                            // Failures go to the bus as GeneralExceptionEvent, not into
                            // activeTokenSubject. Callers of activeToken() therefore keep waiting
                            // for a later value.
                            bus.post(new GeneralExceptionEvent(exception));
                            isActiveTokenBeingUpdated = false;
                        });
    }

    public synchronized Observable<ActiveToken> activeToken() {
        outputCurrentTrace();
        outputCurrentUser();
        // take(1) emits the held token at once if there is one, otherwise the next one published,
        // and then completes.
        return activeTokenSubject.take(1);
    }

    public ActiveToken getCurrentActiveToken() {
        return currentActiveToken;
    }

    /**
     * Otto calls this when a subscriber for ActiveToken registers. Before any token exists it
     * returns null, and Otto then delivers nothing.
     */
    @Produce
    public ActiveToken produceActiveToken() {
        return currentActiveToken;
    }

    // Diagnostic hook; does nothing in this build.
    private void outputCurrentTrace() {
    }

    // Diagnostic hook; does nothing in this build.
    private void outputCurrentUser() {
    }

}
