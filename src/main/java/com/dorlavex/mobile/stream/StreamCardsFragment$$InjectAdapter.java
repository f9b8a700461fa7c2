/*
 * Builds StreamCardsFragment instances for Dagger and fills their injected fields. attach looks up
 * one binding per dependency through the Linker, and getDependencies reports all of them back as
 * members-injection dependencies. get() constructs the fragment with its no-argument constructor
 * and hands it to injectMembers. injectMembers sets the six fields and then lets the RxFragment
 * supertype binding inject the fields declared there. attach must run before get or injectMembers,
 * since until then every binding field is null.
 */
package com.dorlavex.mobile.stream;

import android.content.Context;

import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.stream.customtabs.ArticleViewIntentFactory;
import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.squareup.otto.Bus;
import com.trello.rxlifecycle.components.support.RxFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Acts as binding, provider and members injector at once, so a single instance serves both keys
 * passed to super.
 */
public final class StreamCardsFragment$$InjectAdapter extends Binding<StreamCardsFragment>
        implements MembersInjector<StreamCardsFragment>, Provider<StreamCardsFragment> {

  /**
   * Each field holds a resolved binding, filled only by attach and read by injectMembers.
   */
  private Binding<ActiveTokenProvider> activeTokenProvider;
  private Binding<Bus> bus;
  private Binding<RxExceptionHandler> exceptionHandlerFactory;
  private Binding<CachingLocalStreamEntryRepositoryDecorator> localStreamEntryRepository;
  private Binding<Context> context;
  private Binding<ArticleViewIntentFactory> articleViewIntentFactory;
  private Binding<RxFragment> supertype;

  public StreamCardsFragment$$InjectAdapter() {
    // Registers under the provider key and the "members/" key, with singleton set to false, so
    // every get() yields a new fragment.
    super("com.dorlavex.mobile.stream.StreamCardsFragment", "members/com.dorlavex.mobile.stream.StreamCardsFragment", false, StreamCardsFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    activeTokenProvider = (Binding<ActiveTokenProvider>) linker.requestBinding("com.dorlavex.mobile.user.ActiveTokenProvider", StreamCardsFragment.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", StreamCardsFragment.class, getClass().getClassLoader());
    exceptionHandlerFactory = (Binding<RxExceptionHandler>) linker.requestBinding("com.dorlavex.mobile.core.RxExceptionHandler", StreamCardsFragment.class, getClass().getClassLoader());
    localStreamEntryRepository = (Binding<CachingLocalStreamEntryRepositoryDecorator>) linker.requestBinding("com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator", StreamCardsFragment.class, getClass().getClassLoader());
    context = (Binding<Context>) linker.requestBinding("android.content.Context", StreamCardsFragment.class, getClass().getClassLoader());
    articleViewIntentFactory = (Binding<ArticleViewIntentFactory>) linker.requestBinding("com.dorlavex.mobile.stream.customtabs.ArticleViewIntentFactory", StreamCardsFragment.class, getClass().getClassLoader());
    // The "members/" key asks for RxFragment's field injector rather than a provider of it; the
    // first flag being false lets that binding exist even when RxFragment declares no injected
    // fields.
    supertype = (Binding<RxFragment>) linker.requestBinding("members/com.trello.rxlifecycle.components.support.RxFragment", StreamCardsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into injectMembersBindings and none into getBindings, because
    // construction needs no arguments and only field injection uses them.
    injectMembersBindings.add(activeTokenProvider);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(exceptionHandlerFactory);
    injectMembersBindings.add(localStreamEntryRepository);
    injectMembersBindings.add(context);
    injectMembersBindings.add(articleViewIntentFactory);
    injectMembersBindings.add(supertype);
  }

  @Override
  public StreamCardsFragment get() {
    StreamCardsFragment result = new StreamCardsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(StreamCardsFragment object) {
    object.activeTokenProvider = activeTokenProvider.get();
    object.bus = bus.get();
    object.exceptionHandlerFactory = exceptionHandlerFactory.get();
    object.localStreamEntryRepository = localStreamEntryRepository.get();
    object.context = context.get();
    object.articleViewIntentFactory = articleViewIntentFactory.get();
    // Runs last, after this class's own fields are set, so the fields declared in RxFragment get
    // filled as well.
    supertype.injectMembers(object);
  }

}
