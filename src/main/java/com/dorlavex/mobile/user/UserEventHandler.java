/*
 * Reacts to every ActiveTokenAvailableEvent by comparing the device's current system profile with
 * the one stored on the token's user. If they match, it stops. Otherwise it writes the new profile
 * into the user, saves the user through UserRepository on the io scheduler, and passes the saved
 * user to ActiveTokenProvider.userWasUpdated, which makes it current.
 */
package com.dorlavex.mobile.user;

import com.dorlavex.domain.User;
import com.dorlavex.domain.UserSystemProfile;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.core.UserSystemProfileProvider;
import com.dorlavex.mobile.util.Ln;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.schedulers.Schedulers;

@Singleton
public class UserEventHandler {

    @Inject
    UserSystemProfileProvider userSystemProfileProvider;

    @Inject
    UserRepository userRepository;

    @Inject
    ActiveTokenProvider activeTokenProvider;

    @Inject
    RxExceptionHandler handlerFactory;

    @Inject
    Bus bus;

    @Subscribe
    public void on(ActiveTokenAvailableEvent event) {
        User user = event.activeToken.user;
        if (!fillSystemProfile(user)) {
            Ln.d("No user metadata needs an update. Returning.");
            return;
        }

        // Errors from the save go to the injected handlerFactory, which serves as the subscriber's
        // error callback.
        userRepository.put(user.getId(), user).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .doOnNext(activeTokenProvider.userWasUpdated())
                .subscribe(user1 -> Ln.i("Metadata update has now completed"), handlerFactory);
    }

    private boolean fillSystemProfile(User user) {
        UserSystemProfile systemProfile = userSystemProfileProvider.get();
        // equals is called on the provider's profile, so a user with no stored profile counts as a
        // change.
        if (systemProfile.equals(user.getSystemProfile())) {
            return false;
        } else {
            // This changes the user object inside the event in place, so the ActiveToken that
            // carried it sees the new profile before the save finishes.
            user.setSystemProfile(systemProfile);
            return true;
        }
    }
}
