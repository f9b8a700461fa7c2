/*
 * Dagger member-injection adapter for NewStoriesChecker. attach asks the linker for the
 * ActiveTokenProvider and RxExceptionHandler bindings, getDependencies reports both, and
 * injectMembers sets both fields. No supertype binding is requested, so only these two fields are
 * injected.
 */
package com.dorlavex.mobile.stream;

import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.user.ActiveTokenProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding Binding&lt;T&gt;} implementation which also acts as a
 * {@link MembersInjector}.
 *
 */
public final class NewStoriesChecker$$InjectAdapter extends Binding<NewStoriesChecker> implements MembersInjector<NewStoriesChecker> {
  private Binding<ActiveTokenProvider> activeTokenProvider;
  private Binding<RxExceptionHandler> exceptionHandlerFactory;

  public NewStoriesChecker$$InjectAdapter() {
    // A null provide key makes this a members-only binding that never constructs the checker.
    super(null, "members/com.dorlavex.mobile.stream.NewStoriesChecker", false, NewStoriesChecker.class);
  }

  @Override
  public void attach(Linker linker) {
    activeTokenProvider = (Binding<ActiveTokenProvider>) linker.requestBinding("com.dorlavex.mobile.user.ActiveTokenProvider", NewStoriesChecker.class, getClass().getClassLoader());
    exceptionHandlerFactory = (Binding<RxExceptionHandler>) linker.requestBinding("com.dorlavex.mobile.core.RxExceptionHandler", NewStoriesChecker.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(activeTokenProvider);
    injectMembersBindings.add(exceptionHandlerFactory);
  }

  @Override
  public void injectMembers(NewStoriesChecker object) {
    // Fields are assigned directly, so they must not be private in NewStoriesChecker.
    object.activeTokenProvider = activeTokenProvider.get();
    object.exceptionHandlerFactory = exceptionHandlerFactory.get();
  }

}
