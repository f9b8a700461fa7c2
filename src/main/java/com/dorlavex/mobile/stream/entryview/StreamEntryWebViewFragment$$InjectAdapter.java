/*
 * Dagger binding for the web-view fragment that can both build instances and fill their four
 * injected fields. The linker first calls attach to resolve a binding for each dependency by key,
 * then getDependencies to learn them for graph checking; get and injectMembers only work after
 * that, since both read from the resolved bindings.
 */
package com.dorlavex.mobile.stream.entryview;

import android.content.Context;

import com.dorlavex.mobile.offline.Connectivity;
import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class StreamEntryWebViewFragment$$InjectAdapter extends Binding<StreamEntryWebViewFragment> implements Provider<StreamEntryWebViewFragment>, MembersInjector<StreamEntryWebViewFragment> {
  private Binding<Bus> bus;
  private Binding<Connectivity> connectivity;
  private Binding<Context> context;
  private Binding<CachingLocalStreamEntryRepositoryDecorator> localStreamEntryRepository;

  public StreamEntryWebViewFragment$$InjectAdapter() {
    // The first key lets the fragment itself be provided and the second lets members be injected
    // into an existing instance; false marks the binding as not a singleton, so each get builds a
    // new fragment.
    super("com.dorlavex.mobile.stream.entryview.StreamEntryWebViewFragment", "members/com.dorlavex.mobile.stream.entryview.StreamEntryWebViewFragment", false, StreamEntryWebViewFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the plain, fully qualified type name with no qualifier, and this adapter's class
    // loader is passed for loading it.
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", StreamEntryWebViewFragment.class, getClass().getClassLoader());
    connectivity = (Binding<Connectivity>) linker.requestBinding("com.dorlavex.mobile.offline.Connectivity", StreamEntryWebViewFragment.class, getClass().getClassLoader());
    context = (Binding<Context>) linker.requestBinding("android.content.Context", StreamEntryWebViewFragment.class, getClass().getClassLoader());
    localStreamEntryRepository = (Binding<CachingLocalStreamEntryRepositoryDecorator>) linker.requestBinding("com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator", StreamEntryWebViewFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(connectivity);
    injectMembersBindings.add(context);
    injectMembersBindings.add(localStreamEntryRepository);
  }

  @Override
  public StreamEntryWebViewFragment get() {
    // Built with the no-argument constructor and then injected, so callers receive a fragment
    // whose injected fields are already set.
    StreamEntryWebViewFragment result = new StreamEntryWebViewFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(StreamEntryWebViewFragment object) {
    object.bus = bus.get();
    object.connectivity = connectivity.get();
    object.context = context.get();
    object.localStreamEntryRepository = localStreamEntryRepository.get();
  }

}
