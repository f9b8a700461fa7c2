/*
 * Lets the Dagger graph build the singleton StreamEntryGetResolver, whose only dependency is a
 * Gson passed to its constructor. attach resolves the Gson binding and the superclass members
 * binding. get must come after attach; it builds the resolver with gson.get() and then runs
 * superclass field injection.
 */
package com.dorlavex.mobile.stream.entrydb;

import com.google.gson.Gson;
import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding} implementation for {@link StreamEntryGetResolver}.
 */
public final class StreamEntryGetResolver$$InjectAdapter extends Binding<StreamEntryGetResolver> implements MembersInjector<StreamEntryGetResolver>, Provider<StreamEntryGetResolver> {
  private Binding<Gson> gson;
  private Binding<DefaultGetResolver> supertype;

  public StreamEntryGetResolver$$InjectAdapter() {
    // The true flag makes this a singleton binding, so every repository shares one get resolver.
    super("com.dorlavex.mobile.stream.entrydb.StreamEntryGetResolver", "members/com.dorlavex.mobile.stream.entrydb.StreamEntryGetResolver", true, StreamEntryGetResolver.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Gson is a constructor argument, so getDependencies reports it in the get set, while the
    // superclass binding goes in the members set.
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", StreamEntryGetResolver.class, getClass().getClassLoader());
    supertype = (Binding<DefaultGetResolver>) linker.requestBinding("members/com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver", StreamEntryGetResolver.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather dependencies for bindings/providers.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(gson);
    injectMembersBindings.add(supertype);
  }

  @Override
  public StreamEntryGetResolver get() {
    StreamEntryGetResolver result = new StreamEntryGetResolver(gson.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(StreamEntryGetResolver object) {
    supertype.injectMembers(object);
  }
}
