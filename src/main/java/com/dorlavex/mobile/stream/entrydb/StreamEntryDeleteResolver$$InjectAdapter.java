/*
 * Lets the Dagger graph create StreamEntryDeleteResolver as a singleton through its no-argument
 * constructor. The resolver has no injected fields of its own, so injectMembers only forwards to
 * the members binding of its StorIO superclass. attach must run first, because it sets that
 * binding.
 */
package com.dorlavex.mobile.stream.entrydb;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding} implementation for {@link StreamEntryDeleteResolver}.
 */
public final class StreamEntryDeleteResolver$$InjectAdapter extends Binding<StreamEntryDeleteResolver> implements MembersInjector<StreamEntryDeleteResolver>, Provider<StreamEntryDeleteResolver> {
  private Binding<DefaultDeleteResolver> supertype;

  public StreamEntryDeleteResolver$$InjectAdapter() {
    // The true flag registers a singleton binding, so all users share one delete resolver.
    super("com.dorlavex.mobile.stream.entrydb.StreamEntryDeleteResolver", "members/com.dorlavex.mobile.stream.entrydb.StreamEntryDeleteResolver", true, StreamEntryDeleteResolver.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The members key asks only for field injection into DefaultDeleteResolver. The false and true
    // flags mark it as not required to have injectable members and as library code, so a
    // superclass with none still links.
    supertype = (Binding<DefaultDeleteResolver>) linker.requestBinding("members/com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver", StreamEntryDeleteResolver.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather dependencies for bindings/providers.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(supertype);
  }

  @Override
  public StreamEntryDeleteResolver get() {
    StreamEntryDeleteResolver result = new StreamEntryDeleteResolver();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(StreamEntryDeleteResolver object) {
    supertype.injectMembers(object);
  }
}
