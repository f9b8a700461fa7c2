/*
 * Dagger binding adapter for SourcesEditFragment. attach requests six field bindings plus the
 * RxFragment members binding, and getDependencies reports all seven as member-injection
 * dependencies. injectMembers assigns the six fields and then injects the RxFragment members on
 * the same object. get builds a fresh fragment with the no-arg constructor and injects it.
 */
package com.dorlavex.mobile.topics.sources;

import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.topics.FeedRepository;
import com.dorlavex.mobile.topics.TagRepository;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.squareup.otto.Bus;
import com.trello.rxlifecycle.components.support.RxFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SourcesEditFragment$$InjectAdapter extends Binding<SourcesEditFragment> implements MembersInjector<SourcesEditFragment>, Provider<SourcesEditFragment> {
    /**
     * These bindings stay null until attach runs, so get and injectMembers rely on the Linker
     * having attached this binding first.
     */
    private Binding<SourceOriginFactory> sourceOriginFactory;
    private Binding<Bus> bus;
    private Binding<TagRepository> tagRepository;
    private Binding<ActiveTokenProvider> activeTokenProvider;
    private Binding<FeedRepository> feedRepository;
    private Binding<RxExceptionHandler> exceptionHandlerFactory;
    private Binding<RxFragment> supertype;

    public SourcesEditFragment$$InjectAdapter() {
        // Registers the class-name key and the "members/" key for the fragment, not as a
        // singleton.
        super("com.dorlavex.mobile.topics.sources.SourcesEditFragment", "members/com.dorlavex.mobile.topics.sources.SourcesEditFragment", false, SourcesEditFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        sourceOriginFactory = (Binding<SourceOriginFactory>) linker.requestBinding("com.dorlavex.mobile.topics.sources.SourceOriginFactory", SourcesEditFragment.class, getClass().getClassLoader());
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", SourcesEditFragment.class, getClass().getClassLoader());
        tagRepository = (Binding<TagRepository>) linker.requestBinding("com.dorlavex.mobile.topics.TagRepository", SourcesEditFragment.class, getClass().getClassLoader());
        activeTokenProvider = (Binding<ActiveTokenProvider>) linker.requestBinding("com.dorlavex.mobile.user.ActiveTokenProvider", SourcesEditFragment.class, getClass().getClassLoader());
        feedRepository = (Binding<FeedRepository>) linker.requestBinding("com.dorlavex.mobile.topics.FeedRepository", SourcesEditFragment.class, getClass().getClassLoader());
        exceptionHandlerFactory = (Binding<RxExceptionHandler>) linker.requestBinding("com.dorlavex.mobile.core.RxExceptionHandler", SourcesEditFragment.class, getClass().getClassLoader());
        // Requested by its "members/" key, so only RxFragment's field injection runs here and no
        // RxFragment is constructed.
        supertype = (Binding<RxFragment>) linker.requestBinding("members/com.trello.rxlifecycle.components.support.RxFragment", SourcesEditFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every binding is listed as a members dependency, since each one is used only to fill
        // fields.
        injectMembersBindings.add(sourceOriginFactory);
        injectMembersBindings.add(bus);
        injectMembersBindings.add(tagRepository);
        injectMembersBindings.add(activeTokenProvider);
        injectMembersBindings.add(feedRepository);
        injectMembersBindings.add(exceptionHandlerFactory);
        injectMembersBindings.add(supertype);
    }

    @Override
    public SourcesEditFragment get() {
        // Each call creates a new fragment, which is a separate object from any instance the
        // fragment manager holds.
        SourcesEditFragment result = new SourcesEditFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(SourcesEditFragment object) {
        // The six subclass fields are set in declaration order before the supertype members.
        object.sourceOriginFactory = sourceOriginFactory.get();
        object.bus = bus.get();
        object.tagRepository = tagRepository.get();
        object.activeTokenProvider = activeTokenProvider.get();
        object.feedRepository = feedRepository.get();
        object.exceptionHandlerFactory = exceptionHandlerFactory.get();
        supertype.injectMembers(object);
    }

}
