/*
 * Binding that fills CountrySelectionFragment's three injected fields: Bus,
 * UserSystemProfileProvider and UserSettingsFacade. attach requests each binding from the linker
 * by its fully qualified class name, and getDependencies reports all three as members dependencies
 * so the graph can check and link them. injectMembers copies each binding's value into the
 * matching package-private field. get builds the fragment with its no-arg constructor and then
 * injects it, so attach must already have run.
 */
package com.dorlavex.mobile.onboarding.countryselection;

import com.dorlavex.mobile.core.UserSystemProfileProvider;
import com.dorlavex.mobile.user.UserSettingsFacade;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CountrySelectionFragment$$InjectAdapter extends Binding<CountrySelectionFragment> implements MembersInjector<CountrySelectionFragment>, Provider<CountrySelectionFragment> {
  private Binding<Bus> bus;
  private Binding<UserSystemProfileProvider> userSystemProfileProvider;
  private Binding<UserSettingsFacade> userSettingsFacade;

  public CountrySelectionFragment$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get call builds a new fragment.
    super("com.dorlavex.mobile.onboarding.countryselection.CountrySelectionFragment", "members/com.dorlavex.mobile.onboarding.countryselection.CountrySelectionFragment", false, CountrySelectionFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", CountrySelectionFragment.class, getClass().getClassLoader());
    // The key strings must match the fully qualified type names exactly, or the linker cannot
    // resolve the binding.
    userSystemProfileProvider = (Binding<UserSystemProfileProvider>) linker.requestBinding("com.dorlavex.mobile.core.UserSystemProfileProvider", CountrySelectionFragment.class, getClass().getClassLoader());
    userSettingsFacade = (Binding<UserSettingsFacade>) linker.requestBinding("com.dorlavex.mobile.user.UserSettingsFacade", CountrySelectionFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing is added to getBindings because the constructor takes no arguments.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(userSystemProfileProvider);
    injectMembersBindings.add(userSettingsFacade);
  }

  @Override
  public CountrySelectionFragment get() {
    CountrySelectionFragment result = new CountrySelectionFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CountrySelectionFragment object) {
    // Every field is set on each call, so re-injecting an instance replaces all three values.
    object.bus = bus.get();
    object.userSystemProfileProvider = userSystemProfileProvider.get();
    object.userSettingsFacade = userSettingsFacade.get();
  }

}
