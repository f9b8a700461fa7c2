/*
 * Binding that supplies StartNowFragment with its Bus. attach asks the linker for the Bus binding,
 * and getDependencies reports it as a members dependency. injectMembers copies that binding's
 * value into the fragment's bus field, and get builds a fragment with the no-arg constructor and
 * then injects it, so attach must run before get or injectMembers.
 */
package com.dorlavex.mobile.onboarding;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class StartNowFragment$$InjectAdapter extends Binding<StartNowFragment> implements MembersInjector<StartNowFragment>, Provider<StartNowFragment> {
  private Binding<Bus> bus;

  public StartNowFragment$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get call builds a new fragment.
    super("com.dorlavex.mobile.onboarding.StartNowFragment", "members/com.dorlavex.mobile.onboarding.StartNowFragment", false, StartNowFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", StartNowFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the members set is filled, because construction itself takes no arguments.
    injectMembersBindings.add(bus);
  }

  @Override
  public StartNowFragment get() {
    StartNowFragment result = new StartNowFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(StartNowFragment object) {
    object.bus = bus.get();
  }

}
