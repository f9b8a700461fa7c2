/*
 * Dagger binding that supplies SettingsFragment's five injected fields. The linker first calls
 * attach, which requests a binding for each dependency by its type key. getDependencies reports
 * all of them as members-injection dependencies. injectMembers copies one value from each binding
 * into the fragment's package-private fields, and get builds a fragment with its no-argument
 * constructor and injects it the same way. attach must run before get or injectMembers, or the
 * binding fields are still null.
 */
package com.dorlavex.mobile.preferences;

import android.content.Context;

import com.dorlavex.mobile.billing.PremiumSubscriptionFacade;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.dorlavex.mobile.user.UserRepository;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SettingsFragment$$InjectAdapter extends Binding<SettingsFragment> implements MembersInjector<SettingsFragment>, Provider<SettingsFragment> {
  private Binding<Bus> bus;
  private Binding<PremiumSubscriptionFacade> premiumSubscriptionFacade;
  private Binding<UserRepository> userRepository;
  private Binding<ActiveTokenProvider> activeTokenProvider;
  private Binding<Context> context;

  public SettingsFragment$$InjectAdapter() {
    // Provide key, members key, not a singleton, and the class that requires the binding.
    super("com.dorlavex.mobile.preferences.SettingsFragment", "members/com.dorlavex.mobile.preferences.SettingsFragment", false, SettingsFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keys are plain fully qualified type names, with SettingsFragment.class passed as the
    // requirer.
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", SettingsFragment.class, getClass().getClassLoader());
    premiumSubscriptionFacade = (Binding<PremiumSubscriptionFacade>) linker.requestBinding("com.dorlavex.mobile.billing.PremiumSubscriptionFacade", SettingsFragment.class, getClass().getClassLoader());
    userRepository = (Binding<UserRepository>) linker.requestBinding("com.dorlavex.mobile.user.UserRepository", SettingsFragment.class, getClass().getClassLoader());
    activeTokenProvider = (Binding<ActiveTokenProvider>) linker.requestBinding("com.dorlavex.mobile.user.ActiveTokenProvider", SettingsFragment.class, getClass().getClassLoader());
    context = (Binding<Context>) linker.requestBinding("android.content.Context", SettingsFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // None go to getBindings because get uses the no-argument constructor.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(premiumSubscriptionFacade);
    injectMembersBindings.add(userRepository);
    injectMembersBindings.add(activeTokenProvider);
    injectMembersBindings.add(context);
  }

  @Override
  public SettingsFragment get() {
    SettingsFragment result = new SettingsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SettingsFragment object) {
    // Each field gets whatever its binding's get() returns at injection time.
    object.bus = bus.get();
    object.premiumSubscriptionFacade = premiumSubscriptionFacade.get();
    object.userRepository = userRepository.get();
    object.activeTokenProvider = activeTokenProvider.get();
    object.context = context.get();
  }

}
