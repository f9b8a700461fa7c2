/*
 * Lets the Dagger graph build StreamEntryPutResolver from an injected Gson. Unlike the get and
 * delete resolvers, this binding is registered with the singleton flag false, matching the class's
 * lack of @Singleton, so each get call creates a new resolver. attach must run before get, which
 * constructs the resolver with gson.get() and then injects superclass members.
 */
package com.dorlavex.mobile.stream.entrydb;

import com.google.gson.Gson;
import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding} implementation for {@link StreamEntryPutResolver}.
 */
public final class StreamEntryPutResolver$$InjectAdapter extends Binding<StreamEntryPutResolver> implements MembersInjector<StreamEntryPutResolver>, Provider<StreamEntryPutResolver> {
  private Binding<Gson> gson;
  private Binding<DefaultPutResolver> supertype;

  public StreamEntryPutResolver$$InjectAdapter() {
    super("com.dorlavex.mobile.stream.entrydb.StreamEntryPutResolver", "members/com.dorlavex.mobile.stream.entrydb.StreamEntryPutResolver", false, StreamEntryPutResolver.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", StreamEntryPutResolver.class, getClass().getClassLoader());
    // A members-only binding for DefaultPutResolver, allowed to have no injections and treated as
    // library code.
    supertype = (Binding<DefaultPutResolver>) linker.requestBinding("members/com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver", StreamEntryPutResolver.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather dependencies for bindings/providers.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Gson feeds the constructor, so it belongs in the get set; the superclass needs only member
    // injection.
    getBindings.add(gson);
    injectMembersBindings.add(supertype);
  }

  @Override
  public StreamEntryPutResolver get() {
    StreamEntryPutResolver result = new StreamEntryPutResolver(gson.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(StreamEntryPutResolver object) {
    supertype.injectMembers(object);
  }
}
