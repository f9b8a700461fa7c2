/*
 * Dagger 1 binding for SharingOnClickListenerFactory. It creates the factory with its no-argument
 * constructor and then fills its four @Inject fields. attach() resolves each field's binding
 * through the Linker and must run before get() or injectMembers(), which read those bindings.
 * getDependencies() lists all four as members-injection dependencies so the graph can link them
 * first.
 */
package com.dorlavex.mobile.stream.sharing;

import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.user.UserProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * This code is generated using dagger-compiler. Do not modify by hand.
 */
public final class SharingOnClickListenerFactory$$InjectAdapter extends Binding<SharingOnClickListenerFactory> implements Provider<SharingOnClickListenerFactory>, MembersInjector<SharingOnClickListenerFactory> {
  private Binding<UserProvider> userProvider;
  private Binding<RxBranchPreload> rxBranchPreload;
  private Binding<RxExceptionHandler> exceptionHandlerFactory;
  private Binding<Bus> bus;

  public SharingOnClickListenerFactory$$InjectAdapter() {
    // true marks the binding as a singleton, consistent with @Singleton on
    // SharingOnClickListenerFactory. The "members/" key is used when only field injection is
    // requested.
    super("com.dorlavex.mobile.stream.sharing.SharingOnClickListenerFactory", "members/com.dorlavex.mobile.stream.sharing.SharingOnClickListenerFactory", true, SharingOnClickListenerFactory.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keys are the fully qualified type names, and SharingOnClickListenerFactory.class is passed
    // as the requester.
    userProvider = (Binding<UserProvider>) linker.requestBinding("com.dorlavex.mobile.user.UserProvider", SharingOnClickListenerFactory.class, getClass().getClassLoader());
    rxBranchPreload = (Binding<RxBranchPreload>) linker.requestBinding("com.dorlavex.mobile.stream.sharing.RxBranchPreload", SharingOnClickListenerFactory.class, getClass().getClassLoader());
    exceptionHandlerFactory = (Binding<RxExceptionHandler>) linker.requestBinding("com.dorlavex.mobile.core.RxExceptionHandler", SharingOnClickListenerFactory.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", SharingOnClickListenerFactory.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings stays empty because construction needs no arguments.
    injectMembersBindings.add(userProvider);
    injectMembersBindings.add(rxBranchPreload);
    injectMembersBindings.add(exceptionHandlerFactory);
    injectMembersBindings.add(bus);
  }

  @Override
  public SharingOnClickListenerFactory get() {
    // Fields stay null until injectMembers fills them on the next line.
    SharingOnClickListenerFactory result = new SharingOnClickListenerFactory();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SharingOnClickListenerFactory object) {
    object.userProvider = userProvider.get();
    object.rxBranchPreload = rxBranchPreload.get();
    object.exceptionHandlerFactory = exceptionHandlerFactory.get();
    object.bus = bus.get();
  }
}
