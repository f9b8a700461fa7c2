/*
 * Dagger binding for RxBranchPreload. attach resolves the Context and RxExceptionHandler bindings,
 * get constructs the object, and injectMembers assigns both fields.
 */
package com.dorlavex.mobile.stream.sharing;

import android.content.Context;

import com.dorlavex.mobile.core.RxExceptionHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RxBranchPreload$$InjectAdapter extends Binding<RxBranchPreload> implements MembersInjector<RxBranchPreload>, Provider<RxBranchPreload> {
  private Binding<Context> context;
  private Binding<RxExceptionHandler> handlerFactory;

  public RxBranchPreload$$InjectAdapter() {
    // true marks the binding as a singleton, matching the class's @Singleton, so every consumer
    // shares one preload cache.
    super("com.dorlavex.mobile.stream.sharing.RxBranchPreload", "members/com.dorlavex.mobile.stream.sharing.RxBranchPreload", true, RxBranchPreload.class);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", RxBranchPreload.class, getClass().getClassLoader());
    handlerFactory = (Binding<RxExceptionHandler>) linker.requestBinding("com.dorlavex.mobile.core.RxExceptionHandler", RxBranchPreload.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(context);
    injectMembersBindings.add(handlerFactory);
  }

  @Override
  public RxBranchPreload get() {
    RxBranchPreload result = new RxBranchPreload();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RxBranchPreload object) {
    object.context = context.get();
    // No superclass binding is requested, so only these two fields are injected.
    object.handlerFactory = handlerFactory.get();
  }

}
