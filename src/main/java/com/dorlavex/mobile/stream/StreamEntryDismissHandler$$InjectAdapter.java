/*
 * Lets Dagger both create and fill in StreamEntryDismissHandler, using field injection for all
 * seven dependencies. attach asks the linker for each binding by its key; get builds a handler
 * with the no-argument constructor and then runs injectMembers, which copies each binding's value
 * into the matching field. The binding fields stay null until attach runs, so get and
 * injectMembers depend on linking having finished first.
 */
package com.dorlavex.mobile.stream;

import android.content.Context;

import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.offline.Connectivity;
import com.dorlavex.mobile.offline.OfflineEventRepository;
import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class StreamEntryDismissHandler$$InjectAdapter extends Binding<StreamEntryDismissHandler> implements MembersInjector<StreamEntryDismissHandler>, Provider<StreamEntryDismissHandler> {
  private Binding<Context> context;
  private Binding<Connectivity> connectivity;
  private Binding<FeedRelevanceRepository> feedRelevanceRepository;
  private Binding<CachingLocalStreamEntryRepositoryDecorator> localStreamEntryRepository;
  private Binding<RxExceptionHandler> exceptionHandlerFactory;
  private Binding<Bus> bus;
  private Binding<OfflineEventRepository> offlineEventRepository;

  public StreamEntryDismissHandler$$InjectAdapter() {
    // Unlike the adapter's binding, this one has a provide key, so the handler can be requested
    // from the graph, and true keeps a single instance, in line with the class's Singleton
    // annotation.
    super("com.dorlavex.mobile.stream.StreamEntryDismissHandler", "members/com.dorlavex.mobile.stream.StreamEntryDismissHandler", true, StreamEntryDismissHandler.class);
  }

  @Override public void attach(Linker linker) {
    // Each request names the key, the class that requires it, and the class loader used to look up
    // its binding.
    context = (Binding<Context>) linker.requestBinding("android.content.Context", StreamEntryDismissHandler.class, getClass().getClassLoader());
    connectivity = (Binding<Connectivity>) linker.requestBinding("com.dorlavex.mobile.offline.Connectivity", StreamEntryDismissHandler.class, getClass().getClassLoader());
    feedRelevanceRepository = (Binding<FeedRelevanceRepository>) linker.requestBinding("com.dorlavex.mobile.stream.FeedRelevanceRepository", StreamEntryDismissHandler.class, getClass().getClassLoader());
    localStreamEntryRepository = (Binding<CachingLocalStreamEntryRepositoryDecorator>) linker.requestBinding("com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator", StreamEntryDismissHandler.class, getClass().getClassLoader());
    exceptionHandlerFactory = (Binding<RxExceptionHandler>) linker.requestBinding("com.dorlavex.mobile.core.RxExceptionHandler", StreamEntryDismissHandler.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", StreamEntryDismissHandler.class, getClass().getClassLoader());
    offlineEventRepository = (Binding<OfflineEventRepository>) linker.requestBinding("com.dorlavex.mobile.offline.OfflineEventRepository", StreamEntryDismissHandler.class, getClass().getClassLoader());
  }

  /**
   * All seven bindings are listed as member dependencies, since the handler has no constructor
   * parameters to inject.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(context);
    injectMembersBindings.add(connectivity);
    injectMembersBindings.add(feedRelevanceRepository);
    injectMembersBindings.add(localStreamEntryRepository);
    injectMembersBindings.add(exceptionHandlerFactory);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(offlineEventRepository);
  }

  @Override public StreamEntryDismissHandler get() {
    // Builds a new handler on each call; keeping a single instance is left to the graph's
    // singleton handling.
    StreamEntryDismissHandler result = new StreamEntryDismissHandler();
    injectMembers(result);
    return result;
  }

  /**
   * Fields are assigned in the same order as attach; because they are set directly, they must stay
   * non-private in the handler.
   */
  @Override public void injectMembers(StreamEntryDismissHandler object) {
    object.context = context.get();
    object.connectivity = connectivity.get();
    object.feedRelevanceRepository = feedRelevanceRepository.get();
    object.localStreamEntryRepository = localStreamEntryRepository.get();
    object.exceptionHandlerFactory = exceptionHandlerFactory.get();
    object.bus = bus.get();
    object.offlineEventRepository = offlineEventRepository.get();
  }
}
