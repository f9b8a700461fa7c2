/*
 * Dagger 1 binding for StatsTracker. attach looks up the Context binding, get builds a tracker
 * with the no-argument constructor, and injectMembers fills the context field. attach must run
 * before get or injectMembers, since both read the binding that attach sets.
 */
package com.dorlavex.mobile.stats;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * {@link dagger.internal.Binding} for {@link com.dorlavex.mobile.stats.StatsTracker}.
 */
public final class StatsTracker$$InjectAdapter extends Binding<StatsTracker> implements MembersInjector<StatsTracker>, Provider<StatsTracker> {
  private Binding<Context> context;

  public StatsTracker$$InjectAdapter() {
    // The true argument marks the binding as a singleton, which matches the @Singleton on
    // StatsTracker.
    super("com.dorlavex.mobile.stats.StatsTracker", "members/com.dorlavex.mobile.stats.StatsTracker", true, StatsTracker.class);
  }

  /** {@inheritDoc} */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keyed by the fully qualified type name with no qualifier, so any unqualified Context binding
    // in the graph satisfies it.
    context = (Binding<Context>) linker.requestBinding("android.content.Context", StatsTracker.class, getClass().getClassLoader());
  }

  /** {@inheritDoc} */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(context);
  }

  /** {@inheritDoc} */
  @Override
  public StatsTracker get() {
    StatsTracker result = new StatsTracker();
    injectMembers(result);
    return result;
  }

  /** {@inheritDoc} */
  @Override
  public void injectMembers(StatsTracker object) {
    // Field assignment works only because the context field is package-private, in the same
    // package as this adapter.
    object.context = context.get();
  }

}
