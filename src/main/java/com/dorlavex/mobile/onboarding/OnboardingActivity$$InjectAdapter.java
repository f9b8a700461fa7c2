/*
 * Connects OnboardingActivity to the dependency graph: it injects an ActiveTokenProvider and a
 * HintHistoryRepository, then everything the DorlavexFragmentActivity members binding covers.
 * attach asks the linker for all three bindings by their string keys. getDependencies lists them
 * as members dependencies. get creates an activity with the no-argument constructor and runs
 * injectMembers on it, which reads the attached bindings. attach therefore has to run before get
 * or injectMembers is called.
 */
package com.dorlavex.mobile.onboarding;

import com.dorlavex.mobile.hints.HintHistoryRepository;
import com.dorlavex.mobile.ui.activities.DorlavexFragmentActivity;
import com.dorlavex.mobile.user.ActiveTokenProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for the {@link OnboardingActivity}, which injects all
 * @{@link Inject} fields and constructor parameters.
 */
public final class OnboardingActivity$$InjectAdapter extends Binding<OnboardingActivity>
        implements MembersInjector<OnboardingActivity>, Provider<OnboardingActivity> {
    private Binding<ActiveTokenProvider> activeTokenProvider;
    private Binding<HintHistoryRepository> hintHistoryRepository;
    private Binding<DorlavexFragmentActivity> supertype;

    /**
     * The provide key is the plain class name and the members key has the "members/" prefix. The
     * false flag makes the binding non-singleton.
     */
    public OnboardingActivity$$InjectAdapter() {
        super("com.dorlavex.mobile.onboarding.OnboardingActivity",
                "members/com.dorlavex.mobile.onboarding.OnboardingActivity", false,
                OnboardingActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        // Looked up by fully qualified type name, which has to match the key under which the graph
        // provides ActiveTokenProvider.
        activeTokenProvider = (Binding<ActiveTokenProvider>) linker
                .requestBinding("com.dorlavex.mobile.user.ActiveTokenProvider",
                        OnboardingActivity.class, getClass().getClassLoader());
        hintHistoryRepository = (Binding<HintHistoryRepository>) linker
                .requestBinding("com.dorlavex.mobile.hints.HintHistoryRepository",
                        OnboardingActivity.class, getClass().getClassLoader());
        // Superclass members binding, so fields declared on DorlavexFragmentActivity and its
        // parents get injected too.
        supertype = (Binding<DorlavexFragmentActivity>) linker
                .requestBinding("members/com.dorlavex.mobile.ui.activities.DorlavexFragmentActivity",
                        OnboardingActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three go into the members set. The constructor takes no injected arguments, so
        // getBindings is left untouched.
        injectMembersBindings.add(activeTokenProvider);
        injectMembersBindings.add(hintHistoryRepository);
        injectMembersBindings.add(supertype);
    }

    @Override
    public OnboardingActivity get() {
        // Only the no-argument constructor is used, so every dependency arrives through field
        // injection afterwards.
        OnboardingActivity result = new OnboardingActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(OnboardingActivity object) {
        // Fields of this class are set first, then the superclass binding injects its own fields
        // into the same object.
        object.activeTokenProvider = activeTokenProvider.get();
        object.hintHistoryRepository = hintHistoryRepository.get();
        supertype.injectMembers(object);
    }
}
