/*
 * Dagger binding for SharedEntriesReceiver. attach resolves only the Otto bus, get constructs a
 * receiver, and injectMembers sets its bus field; no superclass binding is requested.
 */
package com.dorlavex.mobile.stream.sharing;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SharedEntriesReceiver$$InjectAdapter extends Binding<SharedEntriesReceiver> implements MembersInjector<SharedEntriesReceiver>, Provider<SharedEntriesReceiver> {
  private Binding<Bus> bus;

  public SharedEntriesReceiver$$InjectAdapter() {
    // false means not a singleton, so each get builds a new receiver.
    super("com.dorlavex.mobile.stream.sharing.SharedEntriesReceiver", "members/com.dorlavex.mobile.stream.sharing.SharedEntriesReceiver", false, SharedEntriesReceiver.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", SharedEntriesReceiver.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
  }

  @Override
  public SharedEntriesReceiver get() {
    SharedEntriesReceiver result = new SharedEntriesReceiver();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SharedEntriesReceiver object) {
    object.bus = bus.get();
  }

}
