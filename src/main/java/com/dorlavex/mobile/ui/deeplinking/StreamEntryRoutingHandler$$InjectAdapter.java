/*
 * Supplies StreamEntryRoutingHandler instances to the Dagger object graph and fills the handler's
 * seven injected fields. attach resolves one binding per dependency by its fully qualified type
 * name, and getDependencies reports them so the graph can link them. get builds a handler with the
 * no-argument constructor and then runs injectMembers, which copies each binding's value into the
 * matching field. attach has to run first, since the binding fields start out null.
 */
package com.dorlavex.mobile.ui.deeplinking;

import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.stream.StreamRepository;
import com.dorlavex.mobile.stream.customtabs.ArticleViewIntentFactory;
import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.dorlavex.mobile.user.UserProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding for injecting members of {@link com.dorlavex.mobile.ui.deeplinking.StreamEntryRoutingHandler}.
 *
 */
public final class StreamEntryRoutingHandler$$InjectAdapter extends Binding<StreamEntryRoutingHandler> implements MembersInjector<StreamEntryRoutingHandler>, Provider<StreamEntryRoutingHandler> {
    /**
     * One resolved binding per handler field of the same name; each is null until attach assigns
     * it.
     */
    private Binding<ArticleViewIntentFactory> articleViewIntentFactory;
    private Binding<Bus> bus;
    private Binding<UserProvider> userProvider;
    private Binding<CachingLocalStreamEntryRepositoryDecorator> localStreamEntryRepository;
    private Binding<ActiveTokenProvider> activeTokenProvider;
    private Binding<StreamRepository> streamRepository;
    private Binding<RxExceptionHandler> exceptionHandlerFactory;

    public StreamEntryRoutingHandler$$InjectAdapter() {
        // Separate keys serve full provision and members-only injection. true registers the
        // binding as a singleton, matching the handler's @Singleton annotation, and the class
        // argument records which type requires it.
        super("com.dorlavex.mobile.ui.deeplinking.StreamEntryRoutingHandler", "members/com.dorlavex.mobile.ui.deeplinking.StreamEntryRoutingHandler", true, StreamEntryRoutingHandler.class);
    }

    /**
     * Used internally to link bindings/provides together.
     */
    @Override
    public void attach(Linker linker) {
        // Lookups use unqualified class-name keys with StreamEntryRoutingHandler as the requester
        // and this class's loader, so each resolves to the plain binding for that type.
        articleViewIntentFactory = (Binding<ArticleViewIntentFactory>) linker.requestBinding("com.dorlavex.mobile.stream.customtabs.ArticleViewIntentFactory", StreamEntryRoutingHandler.class, getClass().getClassLoader());
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", StreamEntryRoutingHandler.class, getClass().getClassLoader());
        userProvider = (Binding<UserProvider>) linker.requestBinding("com.dorlavex.mobile.user.UserProvider", StreamEntryRoutingHandler.class, getClass().getClassLoader());
        localStreamEntryRepository = (Binding<CachingLocalStreamEntryRepositoryDecorator>) linker.requestBinding("com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator", StreamEntryRoutingHandler.class, getClass().getClassLoader());
        activeTokenProvider = (Binding<ActiveTokenProvider>) linker.requestBinding("com.dorlavex.mobile.user.ActiveTokenProvider", StreamEntryRoutingHandler.class, getClass().getClassLoader());
        streamRepository = (Binding<StreamRepository>) linker.requestBinding("com.dorlavex.mobile.stream.StreamRepository", StreamEntryRoutingHandler.class, getClass().getClassLoader());
        exceptionHandlerFactory = (Binding<RxExceptionHandler>) linker.requestBinding("com.dorlavex.mobile.core.RxExceptionHandler", StreamEntryRoutingHandler.class, getClass().getClassLoader());
    }

    /**
     * Used internally to get dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> injectedBindings, Set<Binding<?>> dependentBindings) {
        // All seven bindings are added to dependentBindings so they are linked before get or
        // injectMembers uses them; injectedBindings is not touched.
        dependentBindings.add(articleViewIntentFactory);
        dependentBindings.add(bus);
        dependentBindings.add(userProvider);
        dependentBindings.add(localStreamEntryRepository);
        dependentBindings.add(activeTokenProvider);
        dependentBindings.add(streamRepository);
        dependentBindings.add(exceptionHandlerFactory);
    }

    /**
     * Used internally to provide injected instances.
     */
    @Override
    public StreamEntryRoutingHandler get() {
        // A freshly constructed handler has null fields, so it is injected before being returned.
        StreamEntryRoutingHandler result = new StreamEntryRoutingHandler();
        injectMembers(result);
        return result;
    }

    /**
     * Used internally to inject members on injectable fields and methods.
     */
    @Override
    public void injectMembers(StreamEntryRoutingHandler object) {
        // Each value comes from its binding's get, which may construct that dependency on first
        // use; a binding left null by a skipped attach makes this line throw.
        object.articleViewIntentFactory = articleViewIntentFactory.get();
        object.bus = bus.get();
        object.userProvider = userProvider.get();
        object.localStreamEntryRepository = localStreamEntryRepository.get();
        object.activeTokenProvider = activeTokenProvider.get();
        object.streamRepository = streamRepository.get();
        object.exceptionHandlerFactory = exceptionHandlerFactory.get();
    }
}
