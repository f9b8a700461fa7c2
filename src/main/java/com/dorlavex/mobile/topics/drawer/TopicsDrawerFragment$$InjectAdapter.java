/*
 * Lets the Dagger object graph build and fill TopicsDrawerFragment through field injection. attach
 * looks up one binding per injected field by key, plus a members-only binding for the RxFragment
 * superclass. getDependencies reports these bindings so the graph can be checked, for example for
 * cycles. injectMembers copies each binding's value into the fragment's package-private fields and
 * then hands the same object to the superclass binding. attach must run before get or
 * injectMembers, because every binding field stays null until it does.
 */
package com.dorlavex.mobile.topics.drawer;

import android.content.SharedPreferences;

import com.dorlavex.mobile.billing.PremiumSubscriptionFacade;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.social.invites.InviteLauncher;
import com.dorlavex.mobile.topics.TagRepository;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.dorlavex.mobile.user.UserProvider;
import com.squareup.otto.Bus;
import com.trello.rxlifecycle.components.support.RxFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TopicsDrawerFragment$$InjectAdapter extends Binding<TopicsDrawerFragment>
        implements MembersInjector<TopicsDrawerFragment>, Provider<TopicsDrawerFragment> {
    private Binding<TagRepository> tagRepository;
    private Binding<ActiveTokenProvider> activeTokenProvider;
    private Binding<Bus> bus;
    private Binding<UserProvider> userProvider;
    private Binding<RxExceptionHandler> exceptionHandlerFactory;
    private Binding<InviteLauncher> inviteLauncher;
    private Binding<PremiumSubscriptionFacade> premiumSubscriptionFacade;
    private Binding<SharedPreferences> prefs;
    private Binding<RxFragment> supertype;

    public TopicsDrawerFragment$$InjectAdapter() {
        // The third argument is false, so the binding is not a singleton and each get builds a new
        // fragment; the members key lets other code inject into an existing fragment.
        super("com.dorlavex.mobile.topics.drawer.TopicsDrawerFragment", "members/com.dorlavex.mobile.topics.drawer.TopicsDrawerFragment", false, TopicsDrawerFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // Each key is the fully qualified type name, and the fragment class is passed as the type
        // that needs the binding.
        tagRepository = (Binding<TagRepository>) linker.requestBinding("com.dorlavex.mobile.topics.TagRepository", TopicsDrawerFragment.class, getClass().getClassLoader());
        activeTokenProvider = (Binding<ActiveTokenProvider>) linker.requestBinding("com.dorlavex.mobile.user.ActiveTokenProvider", TopicsDrawerFragment.class, getClass().getClassLoader());
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", TopicsDrawerFragment.class, getClass().getClassLoader());
        userProvider = (Binding<UserProvider>) linker.requestBinding("com.dorlavex.mobile.user.UserProvider", TopicsDrawerFragment.class, getClass().getClassLoader());
        exceptionHandlerFactory = (Binding<RxExceptionHandler>) linker.requestBinding("com.dorlavex.mobile.core.RxExceptionHandler", TopicsDrawerFragment.class, getClass().getClassLoader());
        inviteLauncher = (Binding<InviteLauncher>) linker.requestBinding("com.dorlavex.mobile.social.invites.InviteLauncher", TopicsDrawerFragment.class, getClass().getClassLoader());
        premiumSubscriptionFacade = (Binding<PremiumSubscriptionFacade>) linker.requestBinding("com.dorlavex.mobile.billing.PremiumSubscriptionFacade", TopicsDrawerFragment.class, getClass().getClassLoader());
        prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", TopicsDrawerFragment.class, getClass().getClassLoader());
        // The two trailing flags let the RxFragment members binding resolve even if that class has
        // no injectable members of its own.
        supertype = (Binding<RxFragment>) linker.requestBinding("members/com.trello.rxlifecycle.components.support.RxFragment", TopicsDrawerFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graph detection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every binding goes into the members set and none into getBindings, because the fragment
        // is built with a no-argument constructor and all of its dependencies are fields.
        injectMembersBindings.add(tagRepository);
        injectMembersBindings.add(activeTokenProvider);
        injectMembersBindings.add(bus);
        injectMembersBindings.add(userProvider);
        injectMembersBindings.add(exceptionHandlerFactory);
        injectMembersBindings.add(inviteLauncher);
        injectMembersBindings.add(premiumSubscriptionFacade);
        injectMembersBindings.add(prefs);
        injectMembersBindings.add(supertype);
    }

    @Override
    public TopicsDrawerFragment get() {
        // Built with the no-argument constructor, then filled through the same path used for
        // fragments that the platform creates.
        TopicsDrawerFragment result = new TopicsDrawerFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(TopicsDrawerFragment object) {
        // The binding fields must have been set by attach, or these calls throw
        // NullPointerException.
        object.tagRepository = tagRepository.get();
        object.activeTokenProvider = activeTokenProvider.get();
        object.bus = bus.get();
        object.userProvider = userProvider.get();
        object.exceptionHandlerFactory = exceptionHandlerFactory.get();
        object.inviteLauncher = inviteLauncher.get();
        object.premiumSubscriptionFacade = premiumSubscriptionFacade.get();
        object.prefs = prefs.get();
        // The superclass binding runs last, after every field of this class is assigned.
        supertype.injectMembers(object);
    }
}
