/*
 * Keeps the app's current user in step with local storage and the server. A BehaviorSubject holds
 * the latest user. loadUser fills it from the local file, setNewCurrentUser saves a user and then
 * replaces it, and retrieveUser hands out its latest value once. getMe fetches the user from the
 * API, saves each result locally, and falls back to the held user on an exception. The create
 * methods assemble a User from campaign, settings and system profile data, and updateUser and
 * createQuickUser send it to the server and post a tracking event on the bus.
 */
package com.dorlavex.mobile.user;

import com.dorlavex.domain.Campaign;
import com.dorlavex.domain.User;
import com.dorlavex.domain.UserSettings;
import com.dorlavex.domain.UserSocialProfile;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.core.UserSystemProfileProvider;
import com.dorlavex.mobile.events.FoundUserInLocalStorageEvent;
import com.dorlavex.mobile.events.GeneralExceptionEvent;
import com.dorlavex.mobile.events.UserInfoUpdatedEvent;
import com.dorlavex.mobile.tracking.CampaignProvider;
import com.dorlavex.mobile.tracking.TrackingEvent;
import com.dorlavex.mobile.user.loaders.LocalStorageUserReader;
import com.dorlavex.mobile.util.Ln;
import com.dorlavex.mobile.util.Warns;
import com.google.common.base.Optional;
import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

@Singleton
public class UserProvider {

    /**
     * A BehaviorSubject replays its latest value to new subscribers, so retrieveUser gets a user
     * loaded earlier; before any value arrives, take(1) simply waits.
     */
    private BehaviorSubject<User> userSubject = BehaviorSubject.create();
    /**
     * Stops loadUser from starting a second local read while one is running; it is cleared when
     * the read emits a user or fails.
     */
    private boolean isUserBeingLoaded = false;

    @Inject Bus bus;
    @Inject UserRepository userRepository;
    @Inject UserSystemProfileProvider userSystemProfileProvider;
    @Inject LocalStorageUserReader localStorageUserReader;
    @Inject CampaignProvider campaignProvider;
    @Inject RxExceptionHandler handlerFactory;
    @Inject UserSettingsFacade userSettingsFacade;

    public void clear() {
        Ln.d("Clearing local user storage");
        // A fresh subject drops the old user; observables already returned by retrieveUser still
        // point at the old subject.
        userSubject = BehaviorSubject.create();
        localStorageUserReader.clearLocalFile();
        // If a load is already running, the isUserBeingLoaded guard makes this call return without
        // starting another read.
        loadUser();
    }

    public Observable<User> getMe() {
        // onExceptionResumeNext switches to the held user only for Exceptions, not Errors;
        // retrieveUser() is called when getMe builds the chain, so the fallback uses whichever
        // subject exists at that moment.
        return userRepository.getMe().doOnNext(this::saveUser)
                .onExceptionResumeNext(retrieveUser());
    }

    /**
     * Creates a new user. Doesn't access the api on the server.
     */
    public Observable<User> createNewUser(String id, String email, UserSocialProfile profile) {
        Campaign campaign = campaignProvider.getCampaign();
        Optional<UserSettings> userSettings = userSettingsFacade.getUserSettings();
        User user = User.createUser(id, email, "dorlavex.com");

        // A null profile leaves the user without a social profile or name.
        if (profile != null) {
            user.setSocialProfile(profile);
            user.setName(profile.getName());
        }

        // Settings are attached only when UserSettingsFacade holds an object; an empty Optional
        // leaves them unset.
        if (userSettings.isPresent()) {
            user.setSettings(userSettings.get());
        }

        user.setCampaign(campaign);
        user.setSystemProfile(userSystemProfileProvider.get());
        // Nothing is sent to the server here; updateUser chains this result into a PUT.
        return Observable.just(user);
    }

    /**
     * The error handler sees failures from both building the user and the PUT; because observeOn
     * comes before doOnNext, the logging and the bus post run on an io thread.
     */
    public Observable<User> updateUser(String id, String email, UserSocialProfile profile) {
        // The id is sent as the userId path segment of PUT /users/{userId}.
        return createNewUser(id, email, profile).flatMap(newUser -> userRepository.put(id, newUser))
                .doOnError(RxExceptionHandler.exceptionHandler()).observeOn(Schedulers.io()).doOnNext(u -> {
                    Ln.i("Created new local user %s %s", u.getId(), u.getEmail());
                    bus.post(TrackingEvent.create("CreatedNewQuickUser").setCategory(TrackingEvent.Category.USER).setInteractive(false).build());
                });
    }

    public Observable<User> createQuickUser() {
        User user = User.createQuickUserPrototype("dorlavex.com", campaignProvider.getCampaign());
        user.setSystemProfile(userSystemProfileProvider.get());
        // The prototype is POSTed, and subscribers receive the server's response rather than the
        // prototype; nothing is saved locally here.
        return userRepository.createQuickUser(user)
                .doOnError(RxExceptionHandler.exceptionHandler())
                .observeOn(Schedulers.io())
                .doOnNext(u -> {
                    Ln.i("Created new local user %s %s", u.getId(), u.getEmail());
                    bus.post(TrackingEvent.create("CreatedNewQuickUser")
                            .setCategory(TrackingEvent.Category.USER)
                            .setInteractive(false).build());
                });
    }

    /**
     * synchronized makes the check-and-set of isUserBeingLoaded atomic across callers; the
     * callbacks that reset the flag run later on an io thread, outside the lock.
     */
    private synchronized void loadUser() {

        if (isUserBeingLoaded) {
            return;
        }

        Ln.d("Started loading of a new user");
        isUserBeingLoaded = true;

        // Each user read is pushed into the subject and announced on the bus before the subscriber
        // clears the flag.
        localStorageUserReader.retrieveUser()
                .observeOn(Schedulers.io())
                .doOnNext(user -> {
                    Ln.d("Loaded a local saved user with info %s %s", user.getId(), user.getEmail());
                    userSubject.onNext(user);
                    bus.post(new FoundUserInLocalStorageEvent(user));
                })
                .subscribe((user) -> isUserBeingLoaded = false,
                        e -> {
                            isUserBeingLoaded = false;
                            Warns.wEasy(e);
                        });
    }

    public void pingUserProvider() {
        Ln.d("Check for if we need to get user");

        // A load starts only when the subject holds no user, for example at start-up or after
        // clear() replaced the subject.
        if (userSubject.hasValue()) {
            return;
        }

        loadUser();
    }

    private void saveUser(User user) {
        try {
            Ln.i("User is being saved %s", user.getId());
            // Save failures are posted on the bus and logged but not rethrown, so getMe still
            // emits the fetched user.
            localStorageUserReader.saveUser(user);
        } catch (Exception e) {
            bus.post(new GeneralExceptionEvent(e));
            Ln.e(e);
        }
    }

    public void setNewCurrentUser(User user) {
        try {
            Ln.i("New user is being saved and propagated %s", user.getId());
            // Saving comes first: if it throws, the subject keeps the old user and no
            // UserInfoUpdatedEvent is posted.
            localStorageUserReader.saveUser(user);

            userSubject.onNext(user);
            bus.post(new UserInfoUpdatedEvent(user));
        } catch (Exception e) {
            bus.post(new GeneralExceptionEvent(e));
            Ln.e(e);
        }
    }

    public synchronized Observable<User> retrieveUser() {
        Ln.d("Returning user");
        // take(1) gives each caller a one-shot observable that emits the current user and
        // completes.
        return userSubject.take(1);
    }

    public Observable<User> retrieveQuickUserIfExists() {
        // Reads the stored user directly, without the subject or the load guard.
        return localStorageUserReader.retrieveUser();
    }
}
