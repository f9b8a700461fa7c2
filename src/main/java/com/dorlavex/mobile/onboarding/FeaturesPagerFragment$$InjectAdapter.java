/*
 * Connects FeaturesPagerFragment to the dependency graph so that its injected Bus is filled in,
 * followed by whatever the RxFragment members binding injects. The linker first resolves both
 * bindings in attach. getDependencies then reports them as members dependencies. get and
 * injectMembers read values from them, so attach must run before either of those is used.
 */
package com.dorlavex.mobile.onboarding;

import com.squareup.otto.Bus;
import com.trello.rxlifecycle.components.support.RxFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for the {@link FeaturesPagerFragment}, which injects all
 * @{@link Inject} fields and constructor parameters.
 */
public final class FeaturesPagerFragment$$InjectAdapter extends Binding<FeaturesPagerFragment>
        implements MembersInjector<FeaturesPagerFragment>, Provider<FeaturesPagerFragment> {
    /**
     * Resolved in attach and read on every injectMembers call, so a new Bus value is fetched each
     * time.
     */
    private Binding<Bus> bus;
    private Binding<RxFragment> supertype;

    public FeaturesPagerFragment$$InjectAdapter() {
        // The key without a prefix is used for providing instances, and the "members/" key for
        // injecting into existing ones. The false flag keeps the binding non-singleton, so each
        // get builds a new fragment.
        super("com.dorlavex.mobile.onboarding.FeaturesPagerFragment",
                "members/com.dorlavex.mobile.onboarding.FeaturesPagerFragment", false,
                FeaturesPagerFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        bus = (Binding<Bus>) linker
                .requestBinding("com.squareup.otto.Bus", FeaturesPagerFragment.class,
                        getClass().getClassLoader());
        // Asks for the superclass's members binding by its members key with extra flags. This lets
        // fields that RxFragment declares be injected through this adapter.
        supertype = (Binding<RxFragment>) linker
                .requestBinding("members/com.trello.rxlifecycle.components.support.RxFragment",
                        FeaturesPagerFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // The getBindings set is left empty because get uses the no-argument constructor and needs
        // no constructor dependencies.
        injectMembersBindings.add(bus);
        injectMembersBindings.add(supertype);
    }

    @Override
    public FeaturesPagerFragment get() {
        FeaturesPagerFragment result = new FeaturesPagerFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(FeaturesPagerFragment object) {
        // This class's own field is set first, and the superclass's members are injected after it.
        object.bus = bus.get();
        supertype.injectMembers(object);
    }
}
