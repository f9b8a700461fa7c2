/*
 * Dagger binding for FeedSearchFragment that creates the fragment and fills its four injected
 * fields. The linker first calls attach to look up a binding for each field type, plus a
 * members-only binding for RxFragment. It then calls getDependencies so it can check that graph.
 * After that, get builds a fragment through its no-argument constructor and injectMembers sets the
 * fields, after which the RxFragment binding injects the inherited members.
 */
package com.dorlavex.mobile.topics.sources;

import android.app.SearchManager;

import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.topics.FeedRepository;
import com.trello.rxlifecycle.components.support.RxFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FeedSearchFragment$$InjectAdapter extends Binding<FeedSearchFragment> implements MembersInjector<FeedSearchFragment>, Provider<FeedSearchFragment> {
  private Binding<FeedRepository> feedRepository;
  private Binding<SearchManager> searchManager;
  private Binding<RxExceptionHandler> exceptionHandlerFactory;
  private Binding<SourceOriginFactory> sourceOriginFactory;
  private Binding<RxFragment> supertype;

  public FeedSearchFragment$$InjectAdapter() {
    // The arguments are the provide key, the members key, a singleton flag and the class that
    // requires it. The false flag means each get call returns a new fragment rather than a shared
    // one.
    super("com.dorlavex.mobile.topics.sources.FeedSearchFragment", "members/com.dorlavex.mobile.topics.sources.FeedSearchFragment", false, FeedSearchFragment.class);
  }

  /**
   * Must run before get or injectMembers, because each field binding stays null until this method
   * assigns it.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    feedRepository = (Binding<FeedRepository>) linker.requestBinding("com.dorlavex.mobile.topics.FeedRepository", FeedSearchFragment.class, getClass().getClassLoader());
    searchManager = (Binding<SearchManager>) linker.requestBinding("android.app.SearchManager", FeedSearchFragment.class, getClass().getClassLoader());
    exceptionHandlerFactory = (Binding<RxExceptionHandler>) linker.requestBinding("com.dorlavex.mobile.core.RxExceptionHandler", FeedSearchFragment.class, getClass().getClassLoader());
    sourceOriginFactory = (Binding<SourceOriginFactory>) linker.requestBinding("com.dorlavex.mobile.topics.sources.SourceOriginFactory", FeedSearchFragment.class, getClass().getClassLoader());
    // The "members/" key asks only for injection of RxFragment's own members, not for a binding
    // that constructs an RxFragment.
    supertype = (Binding<RxFragment>) linker.requestBinding("members/com.trello.rxlifecycle.components.support.RxFragment", FeedSearchFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * All five bindings are listed as members-injection dependencies because they are written into
   * fields. getBindings stays empty because the constructor takes no parameters.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(feedRepository);
    injectMembersBindings.add(searchManager);
    injectMembersBindings.add(exceptionHandlerFactory);
    injectMembersBindings.add(sourceOriginFactory);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FeedSearchFragment get() {
    FeedSearchFragment result = new FeedSearchFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FeedSearchFragment object) {
    object.feedRepository = feedRepository.get();
    object.searchManager = searchManager.get();
    object.exceptionHandlerFactory = exceptionHandlerFactory.get();
    object.sourceOriginFactory = sourceOriginFactory.get();
    supertype.injectMembers(object);
  }

}
