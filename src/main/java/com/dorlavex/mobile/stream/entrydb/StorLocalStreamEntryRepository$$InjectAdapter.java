/*
 * Tells the Dagger object graph how to build and fill StorLocalStreamEntryRepository. The linker
 * first calls attach, which looks up one binding per injected field by its key string, and
 * getDependencies then reports those bindings so the graph can link them. get and injectMembers
 * rely on the fields that attach sets, so they must run after it. Every dependency is
 * field-injected, so get calls the no-argument constructor and then assigns the six fields.
 */
package com.dorlavex.mobile.stream.entrydb;

import com.dorlavex.mobile.core.RxExceptionHandler;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding} implementation for {@link StorLocalStreamEntryRepository}.
 */
public final class StorLocalStreamEntryRepository$$InjectAdapter extends Binding<StorLocalStreamEntryRepository> implements MembersInjector<StorLocalStreamEntryRepository>, Provider<StorLocalStreamEntryRepository> {
  private Binding<StorIOSQLite> storIOSQLite;
  private Binding<StreamEntryGetResolver> streamEntryGetResolver;
  private Binding<StreamEntryPutResolver> streamEntryPutResolver;
  private Binding<StreamEntryDeleteResolver> streamEntryDeleteResolver;
  private Binding<LocalStreamLoadingPutResolver> localStreamLoadingPutResolver;
  private Binding<RxExceptionHandler> rxExceptionHandler;

  public StorLocalStreamEntryRepository$$InjectAdapter() {
    // Registers both the provide key and the members key for the repository; the true flag marks
    // the binding as a singleton, matching the class's @Singleton, so the graph hands out one
    // shared instance.
    super("com.dorlavex.mobile.stream.entrydb.StorLocalStreamEntryRepository", "members/com.dorlavex.mobile.stream.entrydb.StorLocalStreamEntryRepository", true, StorLocalStreamEntryRepository.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is a fully qualified type name, so a field type with no binding in the graph fails
    // when this request is resolved; the repository class is recorded as the requester.
    storIOSQLite = (Binding<StorIOSQLite>) linker.requestBinding("com.pushtorefresh.storio.sqlite.StorIOSQLite", StorLocalStreamEntryRepository.class, getClass().getClassLoader());
    streamEntryGetResolver = (Binding<StreamEntryGetResolver>) linker.requestBinding("com.dorlavex.mobile.stream.entrydb.StreamEntryGetResolver", StorLocalStreamEntryRepository.class, getClass().getClassLoader());
    streamEntryPutResolver = (Binding<StreamEntryPutResolver>) linker.requestBinding("com.dorlavex.mobile.stream.entrydb.StreamEntryPutResolver", StorLocalStreamEntryRepository.class, getClass().getClassLoader());
    streamEntryDeleteResolver = (Binding<StreamEntryDeleteResolver>) linker.requestBinding("com.dorlavex.mobile.stream.entrydb.StreamEntryDeleteResolver", StorLocalStreamEntryRepository.class, getClass().getClassLoader());
    localStreamLoadingPutResolver = (Binding<LocalStreamLoadingPutResolver>) linker.requestBinding("com.dorlavex.mobile.stream.entrydb.LocalStreamLoadingPutResolver", StorLocalStreamEntryRepository.class, getClass().getClassLoader());
    rxExceptionHandler = (Binding<RxExceptionHandler>) linker.requestBinding("com.dorlavex.mobile.core.RxExceptionHandler", StorLocalStreamEntryRepository.class, getClass().getClassLoader());
  }

  /**
   * Used internally gather dependencies for bindings/providers.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six go into the members set rather than the get set because the repository receives them
    // through fields, not constructor parameters.
    injectMembersBindings.add(storIOSQLite);
    injectMembersBindings.add(streamEntryGetResolver);
    injectMembersBindings.add(streamEntryPutResolver);
    injectMembersBindings.add(streamEntryDeleteResolver);
    injectMembersBindings.add(localStreamLoadingPutResolver);
    injectMembersBindings.add(rxExceptionHandler);
  }

  @Override
  public StorLocalStreamEntryRepository get() {
    StorLocalStreamEntryRepository result = new StorLocalStreamEntryRepository();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(StorLocalStreamEntryRepository object) {
    // The put resolver's binding is not a singleton, so each repository built here gets its own
    // put resolver, while the get and delete resolvers are shared instances.
    object.storIOSQLite = storIOSQLite.get();
    object.streamEntryGetResolver = streamEntryGetResolver.get();
    object.streamEntryPutResolver = streamEntryPutResolver.get();
    object.streamEntryDeleteResolver = streamEntryDeleteResolver.get();
    object.localStreamLoadingPutResolver = localStreamLoadingPutResolver.get();
    object.rxExceptionHandler = rxExceptionHandler.get();
  }
}
