/*
 * Connects LoginFragment to the dependency graph: it injects a Bus and a
 * GoogleLoginConnectionCallbacks, then the members that the RxFragment binding handles. attach
 * looks up all three bindings through the linker. getDependencies reports them as members
 * dependencies so the graph can check and link them. get builds a new fragment with the
 * no-argument constructor and passes it to injectMembers, which needs attach to have run first.
 */
package com.dorlavex.mobile.onboarding;

import com.dorlavex.mobile.login.google.GoogleLoginConnectionCallbacks;
import com.squareup.otto.Bus;
import com.trello.rxlifecycle.components.support.RxFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for the {@link LoginFragment}, which injects all
 * @{@link Inject} fields and constructor parameters.
 */
public final class LoginFragment$$InjectAdapter extends Binding<LoginFragment>
        implements MembersInjector<LoginFragment>, Provider<LoginFragment> {
    private Binding<Bus> bus;
    private Binding<GoogleLoginConnectionCallbacks> googleLoginConnectionCallbacks;
    /**
     * Members binding for the superclass, used to inject fields that RxFragment declares.
     */
    private Binding<RxFragment> supertype;

    public LoginFragment$$InjectAdapter() {
        super("com.dorlavex.mobile.onboarding.LoginFragment",
                "members/com.dorlavex.mobile.onboarding.LoginFragment", false,
                LoginFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        bus = (Binding<Bus>) linker
                .requestBinding("com.squareup.otto.Bus", LoginFragment.class,
                        getClass().getClassLoader());
        googleLoginConnectionCallbacks = (Binding<GoogleLoginConnectionCallbacks>) linker
                .requestBinding("com.dorlavex.mobile.login.google.GoogleLoginConnectionCallbacks",
                        LoginFragment.class, getClass().getClassLoader());
        // Uses the members key and the extra flags, so it resolves to a members injector for
        // RxFragment rather than a provider of RxFragment instances.
        supertype = (Binding<RxFragment>) linker
                .requestBinding("members/com.trello.rxlifecycle.components.support.RxFragment",
                        LoginFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three go into the members set, and getBindings stays empty because construction
        // takes no injected arguments.
        injectMembersBindings.add(bus);
        injectMembersBindings.add(googleLoginConnectionCallbacks);
        injectMembersBindings.add(supertype);
    }

    @Override
    public LoginFragment get() {
        LoginFragment result = new LoginFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Sets the fields of this class first, then hands the same object to the superclass binding.
     * Both bindings must be attached, or the get calls have nothing to read.
     */
    @Override
    public void injectMembers(LoginFragment object) {
        object.bus = bus.get();
        object.googleLoginConnectionCallbacks = googleLoginConnectionCallbacks.get();
        supertype.injectMembers(object);
    }
}
