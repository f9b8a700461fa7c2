package com.dorlavex.mobile.offline;

import com.snappydb.DB;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} that creates {@link OfflineEventRepository} instances
 * and injects their members.
 */
public final class OfflineEventRepository$$InjectAdapter extends Binding<OfflineEventRepository>
        implements MembersInjector<OfflineEventRepository>, Provider<OfflineEventRepository> {
  private Binding<Bus> bus;
  /**
   * The DB binding uses a qualified key. The bus binding uses an unqualified one.
   */
  private Binding<DB> snappyDB;

  public OfflineEventRepository$$InjectAdapter() {
    super("com.dorlavex.mobile.offline.OfflineEventRepository", "members/com.dorlavex.mobile.offline.OfflineEventRepository", true, OfflineEventRepository.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", OfflineEventRepository.class, getClass().getClassLoader());
    // The key carries the @OfflineDB qualifier. It resolves only to OfflineModule's provider, not
    // to an unqualified DB binding.
    snappyDB = (Binding<DB>) linker.requestBinding("@com.dorlavex.mobile.offline.OfflineDB()/com.snappydb.DB", OfflineEventRepository.class, getClass().getClassLoader());
  }

  /**
   * Visits the transitive dependencies of this binding. Dependencies are needed
   * only for graph traversal; not by {@link #get} or {@link #injectMembers}.
   *
   * @param getBindings the output parameter
   * @param injectMembersBindings the output parameter for {@code injectMembers}
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both dependencies are field injections, so they go in the members set.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(snappyDB);
  }

  /**
   * Returns a fully-initialized instance, injecting its dependencies.
   */
  @Override public OfflineEventRepository get() {
    // The default constructor runs first. Fields are filled only by the injectMembers call that
    // follows.
    OfflineEventRepository result = new OfflineEventRepository();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies into the fields of {@code object}.
   */
  @Override public void injectMembers(OfflineEventRepository object) {
    object.bus = bus.get();
    // The value may be null, because the provider returns null when opening fails.
    object.snappyDB = snappyDB.get();
  }

}
