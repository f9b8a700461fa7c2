/*
 * Fills the five injectable fields of FeedListAdapter from Dagger bindings. attach must run first:
 * it asks the Linker for one binding per field, keyed by the fully qualified type name.
 * getDependencies reports those bindings as members-injection dependencies. injectMembers then
 * copies each binding's current value into the adapter's package-private fields. The class offers
 * no construction, only injection into an existing adapter.
 */
package com.dorlavex.mobile.topics.sources;

import android.view.LayoutInflater;

import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.topics.TagRepository;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class FeedListAdapter$$InjectAdapter extends Binding<FeedListAdapter> implements MembersInjector<FeedListAdapter> {
  private Binding<Bus> bus;
  private Binding<LayoutInflater> layoutInflater;
  private Binding<TagRepository> tagRepository;
  private Binding<ActiveTokenProvider> activeTokenProvider;
  private Binding<RxExceptionHandler> exceptionHandlerFactory;

  public FeedListAdapter$$InjectAdapter() {
    // A null provide key means this binding cannot create adapters and only injects into existing
    // ones. The members key is how that injection is looked up, and false marks it as not a
    // singleton.
    super(null, "members/com.dorlavex.mobile.topics.sources.FeedListAdapter", false, FeedListAdapter.class);
  }

  @Override public void attach(Linker linker) {
    // Each key is the plain class name, so whatever binding the linker holds for that exact type
    // is used.
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", FeedListAdapter.class, getClass().getClassLoader());
    layoutInflater = (Binding<LayoutInflater>) linker.requestBinding("android.view.LayoutInflater", FeedListAdapter.class, getClass().getClassLoader());
    tagRepository = (Binding<TagRepository>) linker.requestBinding("com.dorlavex.mobile.topics.TagRepository", FeedListAdapter.class, getClass().getClassLoader());
    activeTokenProvider = (Binding<ActiveTokenProvider>) linker.requestBinding("com.dorlavex.mobile.user.ActiveTokenProvider", FeedListAdapter.class, getClass().getClassLoader());
    exceptionHandlerFactory = (Binding<RxExceptionHandler>) linker.requestBinding("com.dorlavex.mobile.core.RxExceptionHandler", FeedListAdapter.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five go into the members set, since they are needed only for field injection and not for
    // construction.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(layoutInflater);
    injectMembersBindings.add(tagRepository);
    injectMembersBindings.add(activeTokenProvider);
    injectMembersBindings.add(exceptionHandlerFactory);
  }

  /**
   * Until attach has run every binding field is null, so calling this first would throw a
   * NullPointerException.
   */
  @Override public void injectMembers(FeedListAdapter object) {
    object.bus = bus.get();
    object.layoutInflater = layoutInflater.get();
    object.tagRepository = tagRepository.get();
    object.activeTokenProvider = activeTokenProvider.get();
    object.exceptionHandlerFactory = exceptionHandlerFactory.get();
  }
}
