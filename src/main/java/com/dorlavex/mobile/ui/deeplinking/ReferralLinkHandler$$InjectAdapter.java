/*
 * Supplies ReferralLinkHandler instances to the Dagger object graph and fills the handler's nine
 * injected fields. The linker first calls attach, which looks up one binding per dependency by its
 * fully qualified type name. getDependencies then reports those bindings so the graph can link
 * them. get builds a handler with the no-argument constructor and passes it to injectMembers,
 * which pulls each value from its binding. attach must run before get or injectMembers, because
 * until then every binding field is null.
 */
package com.dorlavex.mobile.ui.deeplinking;

import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.login.email.EmailAccessTokenFetcher;
import com.dorlavex.mobile.social.invites.InviteLauncher;
import com.dorlavex.mobile.topics.TagRepository;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.dorlavex.mobile.user.UserRepository;
import com.dorlavex.mobile.user.loaders.LocalStorageUserReader;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding for injecting members of {@link com.dorlavex.mobile.ui.deeplinking.ReferralLinkHandler}.
 *
 */
public final class ReferralLinkHandler$$InjectAdapter extends Binding<ReferralLinkHandler> implements MembersInjector<ReferralLinkHandler>, Provider<ReferralLinkHandler> {
    /**
     * Each field holds the resolved binding for the handler field of the same name; all stay null
     * until attach runs.
     */
    private Binding<Bus> bus;
    private Binding<LocalStorageUserReader> userReader;
    private Binding<StreamEntryRoutingHandler> streamEntryRoutingHandler;
    private Binding<UserRepository> userRepository;
    private Binding<ActiveTokenProvider> activeTokenProvider;
    private Binding<RxExceptionHandler> exceptionHandlerFactory;
    private Binding<TagRepository> tagRepository;
    private Binding<InviteLauncher> inviteLauncher;
    private Binding<EmailAccessTokenFetcher> emailAccessTokenFetcher;

    public ReferralLinkHandler$$InjectAdapter() {
        // The first key is used when the handler itself is requested and the second when only its
        // members are injected. true registers the binding as a singleton, in line with the
        // @Singleton on the class, and the class argument records which type requires it.
        super("com.dorlavex.mobile.ui.deeplinking.ReferralLinkHandler", "members/com.dorlavex.mobile.ui.deeplinking.ReferralLinkHandler", true, ReferralLinkHandler.class);
    }

    /**
     * Used internally to link bindings/provides together.
     */
    @Override
    public void attach(Linker linker) {
        // Each key is a bare class name with no qualifier, so the unqualified binding for that
        // type is found. ReferralLinkHandler.class is passed as the requester, and this class's
        // loader is used to load the type.
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ReferralLinkHandler.class, getClass().getClassLoader());
        userReader = (Binding<LocalStorageUserReader>) linker.requestBinding("com.dorlavex.mobile.user.loaders.LocalStorageUserReader", ReferralLinkHandler.class, getClass().getClassLoader());
        streamEntryRoutingHandler = (Binding<StreamEntryRoutingHandler>) linker.requestBinding("com.dorlavex.mobile.ui.deeplinking.StreamEntryRoutingHandler", ReferralLinkHandler.class, getClass().getClassLoader());
        userRepository = (Binding<UserRepository>) linker.requestBinding("com.dorlavex.mobile.user.UserRepository", ReferralLinkHandler.class, getClass().getClassLoader());
        activeTokenProvider = (Binding<ActiveTokenProvider>) linker.requestBinding("com.dorlavex.mobile.user.ActiveTokenProvider", ReferralLinkHandler.class, getClass().getClassLoader());
        exceptionHandlerFactory = (Binding<RxExceptionHandler>) linker.requestBinding("com.dorlavex.mobile.core.RxExceptionHandler", ReferralLinkHandler.class, getClass().getClassLoader());
        tagRepository = (Binding<TagRepository>) linker.requestBinding("com.dorlavex.mobile.topics.TagRepository", ReferralLinkHandler.class, getClass().getClassLoader());
        inviteLauncher = (Binding<InviteLauncher>) linker.requestBinding("com.dorlavex.mobile.social.invites.InviteLauncher", ReferralLinkHandler.class, getClass().getClassLoader());
        emailAccessTokenFetcher = (Binding<EmailAccessTokenFetcher>) linker.requestBinding("com.dorlavex.mobile.login.email.EmailAccessTokenFetcher", ReferralLinkHandler.class, getClass().getClassLoader());
    }

    /**
     * Used internally to get dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> injectedBindings, Set<Binding<?>> dependentBindings) {
        // All nine bindings are reported as dependencies so the graph links them before this
        // binding is used; injectedBindings is left unchanged.
        dependentBindings.add(bus);
        dependentBindings.add(userReader);
        dependentBindings.add(streamEntryRoutingHandler);
        dependentBindings.add(userRepository);
        dependentBindings.add(activeTokenProvider);
        dependentBindings.add(exceptionHandlerFactory);
        dependentBindings.add(tagRepository);
        dependentBindings.add(inviteLauncher);
        dependentBindings.add(emailAccessTokenFetcher);
    }

    /**
     * Used internally to provide injected instances.
     */
    @Override
    public ReferralLinkHandler get() {
        // The no-argument constructor leaves every injected field null, so injectMembers must run
        // before the handler is returned.
        ReferralLinkHandler result = new ReferralLinkHandler();
        injectMembers(result);
        return result;
    }

    /**
     * Used internally to inject members on injectable fields and methods.
     */
    @Override
    public void injectMembers(ReferralLinkHandler object) {
        // Each get may build that dependency on demand. If attach has not run, the first of these
        // calls throws a NullPointerException on a null binding.
        object.bus = bus.get();
        object.userReader = userReader.get();
        object.streamEntryRoutingHandler = streamEntryRoutingHandler.get();
        object.userRepository = userRepository.get();
        object.activeTokenProvider = activeTokenProvider.get();
        object.exceptionHandlerFactory = exceptionHandlerFactory.get();
        object.tagRepository = tagRepository.get();
        object.inviteLauncher = inviteLauncher.get();
        object.emailAccessTokenFetcher = emailAccessTokenFetcher.get();
    }
}
