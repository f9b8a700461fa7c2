/*
 * Dagger binding adapter that builds SourcesEditActivity and fills its injected fields. attach
 * first resolves the needed bindings through the Linker, and getDependencies then reports them.
 * injectMembers sets the activity's own field and then hands the same object to the superclass
 * members binding. attach must run before get or injectMembers, or the binding fields are still
 * null.
 */
package com.dorlavex.mobile.topics.sources;

import com.dorlavex.mobile.ui.activities.DorlavexFragmentActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for SourcesEditActivity. It fills sourceOriginFactory, then the
 * DorlavexFragmentActivity members.
 */
public final class SourcesEditActivity$$InjectAdapter
        extends Binding<SourcesEditActivity>
        implements MembersInjector<SourcesEditActivity>, Provider<SourcesEditActivity> {
    private Binding<SourceOriginFactory> sourceOriginFactory;
    private Binding<DorlavexFragmentActivity> supertype;

    /**
     * Registers the provide key and the "members/" key for the activity; false means the binding
     * is not a singleton.
     */
    public SourcesEditActivity$$InjectAdapter() {
        super("com.dorlavex.mobile.topics.sources.SourcesEditActivity", "members/com.dorlavex.mobile.topics.sources.SourcesEditActivity", false, SourcesEditActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        // Asked for by its plain class-name key, so the factory comes from whatever provides
        // SourceOriginFactory.
        sourceOriginFactory = (Binding<SourceOriginFactory>) linker.requestBinding("com.dorlavex.mobile.topics.sources.SourceOriginFactory", SourcesEditActivity.class, getClass().getClassLoader());
        // Asks for the superclass members binding so fields declared in DorlavexFragmentActivity
        // are injected too.
        supertype = (Binding<DorlavexFragmentActivity>) linker.requestBinding("members/com.dorlavex.mobile.ui.activities.DorlavexFragmentActivity", SourcesEditActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings go only into the members set, because they are used only for field
        // injection and never to construct a value.
        injectMembersBindings.add(sourceOriginFactory);
        injectMembersBindings.add(supertype);
    }

    @Override
    public SourcesEditActivity get() {
        SourcesEditActivity result = new SourcesEditActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(SourcesEditActivity object) {
        // The subclass field is set before the superclass members are injected.
        object.sourceOriginFactory = sourceOriginFactory.get();
        supertype.injectMembers(object);
    }

}
