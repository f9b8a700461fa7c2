package com.dorlavex.mobile.offline;

import com.dorlavex.mobile.core.RxExceptionHandler;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} that creates {@link OfflineEventReplay} instances
 * and injects their members.
 */
public final class OfflineEventReplay$$InjectAdapter extends Binding<OfflineEventReplay>
        implements MembersInjector<OfflineEventReplay>, Provider<OfflineEventReplay> {
  /**
   * Each binding is requested in attach and read in injectMembers. All four are field injections.
   */
  private Binding<Connectivity> connectivity;
  private Binding<OfflineEventRepository> repository;
  private Binding<Bus> bus;
  private Binding<RxExceptionHandler> exceptionHandlerFactory;

  public OfflineEventReplay$$InjectAdapter() {
    // The arguments are the provide key, the members key, the singleton flag (true, matching
    // @Singleton) and the injected class.
    super("com.dorlavex.mobile.offline.OfflineEventReplay", "members/com.dorlavex.mobile.offline.OfflineEventReplay", true, OfflineEventReplay.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    // Keys are fully qualified type names with no qualifier. Renaming or moving a dependency type
    // requires changing these strings too.
    connectivity = (Binding<Connectivity>) linker.requestBinding("com.dorlavex.mobile.offline.Connectivity", OfflineEventReplay.class, getClass().getClassLoader());
    repository = (Binding<OfflineEventRepository>) linker.requestBinding("com.dorlavex.mobile.offline.OfflineEventRepository", OfflineEventReplay.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", OfflineEventReplay.class, getClass().getClassLoader());
    exceptionHandlerFactory = (Binding<RxExceptionHandler>) linker.requestBinding("com.dorlavex.mobile.core.RxExceptionHandler", OfflineEventReplay.class, getClass().getClassLoader());
  }

  /**
   * Visits the transitive dependencies of this binding. Dependencies are needed
   * only for graph traversal; not by {@link #get} or {@link #injectMembers}.
   *
   * @param getBindings the output parameter
   * @param injectMembersBindings the output parameter for {@code injectMembers}
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes in the members set, because the instance is built by its no-arg
    // constructor and then filled through its fields.
    injectMembersBindings.add(connectivity);
    injectMembersBindings.add(repository);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(exceptionHandlerFactory);
  }

  /**
   * Returns a fully-initialized instance, injecting its dependencies.
   */
  @Override public OfflineEventReplay get() {
    // Fields stay null until injectMembers returns.
    OfflineEventReplay result = new OfflineEventReplay();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies into the fields of {@code object}.
   */
  @Override public void injectMembers(OfflineEventReplay object) {
    // attach must have run first, or these bindings are null.
    object.connectivity = connectivity.get();
    object.repository = repository.get();
    object.bus = bus.get();
    object.exceptionHandlerFactory = exceptionHandlerFactory.get();
  }

}
