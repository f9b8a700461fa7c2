/*
 * Dagger 1 binding for SharingHandler. It builds the instance with the no-argument constructor and
 * then fills its six @Inject fields. attach() must run first, because it resolves every field's
 * binding through the Linker, and get() and injectMembers() dereference those bindings.
 * getDependencies() reports all six as members-injection dependencies, so the graph can link and
 * check them before any instance is made.
 */
package com.dorlavex.mobile.stream.sharing;

import android.content.Context;

import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * This code is generated using dagger-compiler. Do not modify by hand.
 */
public final class SharingHandler$$InjectAdapter extends Binding<SharingHandler> implements Provider<SharingHandler>, MembersInjector<SharingHandler> {
  private Binding<CachingLocalStreamEntryRepositoryDecorator> localStreamEntryRepository;
  private Binding<Bus> bus;
  private Binding<RxBranchPreload> rxBranchPreload;
  private Binding<Context> context;
  private Binding<ActiveTokenProvider> activeTokenProvider;
  private Binding<RxExceptionHandler> exceptionHandlerFactory;

  public SharingHandler$$InjectAdapter() {
    // The first key serves provision and the second, prefixed "members/", serves members
    // injection. true marks the binding as a singleton, matching @Singleton on SharingHandler.
    super("com.dorlavex.mobile.stream.sharing.SharingHandler", "members/com.dorlavex.mobile.stream.sharing.SharingHandler", true, SharingHandler.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the fully qualified class name of the field type. SharingHandler.class is passed
    // as the requester, and this adapter's class loader is used to load the classes.
    localStreamEntryRepository = (Binding<CachingLocalStreamEntryRepositoryDecorator>) linker.requestBinding("com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator", SharingHandler.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", SharingHandler.class, getClass().getClassLoader());
    rxBranchPreload = (Binding<RxBranchPreload>) linker.requestBinding("com.dorlavex.mobile.stream.sharing.RxBranchPreload", SharingHandler.class, getClass().getClassLoader());
    context = (Binding<Context>) linker.requestBinding("android.content.Context", SharingHandler.class, getClass().getClassLoader());
    activeTokenProvider = (Binding<ActiveTokenProvider>) linker.requestBinding("com.dorlavex.mobile.user.ActiveTokenProvider", SharingHandler.class, getClass().getClassLoader());
    exceptionHandlerFactory = (Binding<RxExceptionHandler>) linker.requestBinding("com.dorlavex.mobile.core.RxExceptionHandler", SharingHandler.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into injectMembersBindings and none into getBindings, because
    // construction takes no arguments and all six come in through fields.
    injectMembersBindings.add(localStreamEntryRepository);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(rxBranchPreload);
    injectMembersBindings.add(context);
    injectMembersBindings.add(activeTokenProvider);
    injectMembersBindings.add(exceptionHandlerFactory);
  }

  @Override
  public SharingHandler get() {
    // The new instance has null fields until injectMembers(result) runs on the next line.
    SharingHandler result = new SharingHandler();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SharingHandler object) {
    // Each binding's get() supplies the field value. For singleton bindings, repeated calls give
    // the same shared instance.
    object.localStreamEntryRepository = localStreamEntryRepository.get();
    object.bus = bus.get();
    object.rxBranchPreload = rxBranchPreload.get();
    object.context = context.get();
    object.activeTokenProvider = activeTokenProvider.get();
    object.exceptionHandlerFactory = exceptionHandlerFactory.get();
  }
}
