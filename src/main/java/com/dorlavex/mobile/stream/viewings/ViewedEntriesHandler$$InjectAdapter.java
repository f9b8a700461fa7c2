/*
 * Dagger 1 binding that creates ViewedEntriesHandler and fills its seven injected fields. The
 * linker first calls attach to resolve one binding per dependency by its key string. Next,
 * getDependencies reports those bindings as members-injection dependencies. Only then may get or
 * injectMembers run, because both read each binding's value. get builds the handler with its
 * no-argument constructor and delegates to injectMembers, so both paths set the same fields.
 */
package com.dorlavex.mobile.stream.viewings;

import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.offline.Connectivity;
import com.dorlavex.mobile.offline.OfflineEventRepository;
import com.dorlavex.mobile.stream.FeedRelevanceRepository;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for
 * {@link com.dorlavex.mobile.stream.viewings.ViewedEntriesHandler}.
 */
public final class ViewedEntriesHandler$$InjectAdapter
    extends Binding<ViewedEntriesHandler>
    implements MembersInjector<ViewedEntriesHandler>,
               Provider<ViewedEntriesHandler> {
  /**
   * Each field holds the binding resolved in attach and stays null until attach runs, so calling
   * get or injectMembers before linking throws a NullPointerException.
   */
  private Binding<Connectivity> connectivity;
  private Binding<EntryViewingsRepository> entryViewingsRepository;
  private Binding<ActiveTokenProvider> activeTokenProvider;
  private Binding<FeedRelevanceRepository> feedRelevanceRepository;
  private Binding<Bus> bus;
  private Binding<RxExceptionHandler> handlerFactory;
  private Binding<OfflineEventRepository> offlineEventRepository;

  public ViewedEntriesHandler$$InjectAdapter() {
    // The first key names the provided type and the second, prefixed with members/, is the
    // members-injection key. true marks the binding as a singleton, matching @Singleton on the
    // handler.
    super("com.dorlavex.mobile.stream.viewings.ViewedEntriesHandler", "members/com.dorlavex.mobile.stream.viewings.ViewedEntriesHandler", true, ViewedEntriesHandler.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each request names ViewedEntriesHandler as the class that requires the binding and uses this
    // adapter's class loader to load the bound type.
    connectivity = (Binding<Connectivity>) linker.requestBinding("com.dorlavex.mobile.offline.Connectivity", ViewedEntriesHandler.class, getClass().getClassLoader());
    entryViewingsRepository = (Binding<EntryViewingsRepository>) linker.requestBinding("com.dorlavex.mobile.stream.viewings.EntryViewingsRepository", ViewedEntriesHandler.class, getClass().getClassLoader());
    activeTokenProvider = (Binding<ActiveTokenProvider>) linker.requestBinding("com.dorlavex.mobile.user.ActiveTokenProvider", ViewedEntriesHandler.class, getClass().getClassLoader());
    feedRelevanceRepository = (Binding<FeedRelevanceRepository>) linker.requestBinding("com.dorlavex.mobile.stream.FeedRelevanceRepository", ViewedEntriesHandler.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ViewedEntriesHandler.class, getClass().getClassLoader());
    handlerFactory = (Binding<RxExceptionHandler>) linker.requestBinding("com.dorlavex.mobile.core.RxExceptionHandler", ViewedEntriesHandler.class, getClass().getClassLoader());
    offlineEventRepository = (Binding<OfflineEventRepository>) linker.requestBinding("com.dorlavex.mobile.offline.OfflineEventRepository", ViewedEntriesHandler.class, getClass().getClassLoader());
  }

  /**
   * Used internally to collect dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven go into injectMembersBindings and none into getBindings, because the handler
    // receives them through field injection, not through constructor parameters.
    injectMembersBindings.add(connectivity);
    injectMembersBindings.add(entryViewingsRepository);
    injectMembersBindings.add(activeTokenProvider);
    injectMembersBindings.add(feedRelevanceRepository);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(handlerFactory);
    injectMembersBindings.add(offlineEventRepository);
  }

  @Override
  public ViewedEntriesHandler get() {
    // The handler starts with every dependency null and only becomes usable once injectMembers
    // returns.
    ViewedEntriesHandler result = new ViewedEntriesHandler();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ViewedEntriesHandler object) {
    // Direct assignment works only because the handler's fields are package-private in this same
    // package. Each binding's get supplies the instance to store.
    object.connectivity = connectivity.get();
    object.entryViewingsRepository = entryViewingsRepository.get();
    object.activeTokenProvider = activeTokenProvider.get();
    object.feedRelevanceRepository = feedRelevanceRepository.get();
    object.bus = bus.get();
    object.handlerFactory = handlerFactory.get();
    object.offlineEventRepository = offlineEventRepository.get();
  }

}
