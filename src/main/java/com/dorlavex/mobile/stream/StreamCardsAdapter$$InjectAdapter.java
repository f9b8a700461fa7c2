/*
 * Injects the four dependencies of StreamCardsAdapter into an existing adapter instance through
 * Dagger's linker. attach resolves a binding for each dependency by its key, getDependencies
 * reports them as member-injection dependencies, and injectMembers copies each binding's current
 * value into the matching adapter field. Linking must finish before injectMembers runs, because
 * the binding fields stay null until attach has set them.
 */
package com.dorlavex.mobile.stream;

import com.dorlavex.mobile.billing.PremiumSubscriptionFacade;
import com.dorlavex.mobile.stats.StatsTracker;
import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.dorlavex.mobile.user.ActiveTokenProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class StreamCardsAdapter$$InjectAdapter extends Binding<StreamCardsAdapter> implements MembersInjector<StreamCardsAdapter> {
  private Binding<CachingLocalStreamEntryRepositoryDecorator> localStreamEntryRepository;
  private Binding<PremiumSubscriptionFacade> premiumSubscriptionFacade;
  private Binding<StatsTracker> statsTracker;
  private Binding<ActiveTokenProvider> activeTokenProvider;

  public StreamCardsAdapter$$InjectAdapter() {
    // The null provide key means the graph cannot create an adapter, only fill in one that already
    // exists, which matches the adapter calling Injector.inject(this) from its constructor; false
    // marks the binding as not a singleton.
    super(null, "members/com.dorlavex.mobile.stream.StreamCardsAdapter", false, StreamCardsAdapter.class);
  }

  @Override public void attach(Linker linker) {
    localStreamEntryRepository = (Binding<CachingLocalStreamEntryRepositoryDecorator>) linker.requestBinding("com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator", StreamCardsAdapter.class, getClass().getClassLoader());
    premiumSubscriptionFacade = (Binding<PremiumSubscriptionFacade>) linker.requestBinding("com.dorlavex.mobile.billing.PremiumSubscriptionFacade", StreamCardsAdapter.class, getClass().getClassLoader());
    statsTracker = (Binding<StatsTracker>) linker.requestBinding("com.dorlavex.mobile.stats.StatsTracker", StreamCardsAdapter.class, getClass().getClassLoader());
    activeTokenProvider = (Binding<ActiveTokenProvider>) linker.requestBinding("com.dorlavex.mobile.user.ActiveTokenProvider", StreamCardsAdapter.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(localStreamEntryRepository);
    injectMembersBindings.add(premiumSubscriptionFacade);
    injectMembersBindings.add(statsTracker);
    injectMembersBindings.add(activeTokenProvider);
  }

  /**
   * Assigns the adapter's fields directly, so those fields must stay non-private; each value comes
   * from its binding's get().
   */
  @Override public void injectMembers(StreamCardsAdapter object) {
    object.localStreamEntryRepository = localStreamEntryRepository.get();
    object.premiumSubscriptionFacade = premiumSubscriptionFacade.get();
    object.statsTracker = statsTracker.get();
    object.activeTokenProvider = activeTokenProvider.get();
  }
}
