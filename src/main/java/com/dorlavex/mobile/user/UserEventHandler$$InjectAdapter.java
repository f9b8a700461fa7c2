/*
 * Dagger binding that creates UserEventHandler and injects five fields: UserSystemProfileProvider,
 * UserRepository, ActiveTokenProvider, an RxExceptionHandler stored as handlerFactory, and Bus.
 * attach resolves each by its fully qualified type name with this class as the requester.
 * getDependencies reports all of them as members-injection dependencies. get calls the no-arg
 * constructor and then injectMembers, so attach must have run before either one is used.
 */
package com.dorlavex.mobile.user;

import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.core.UserSystemProfileProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UserEventHandler$$InjectAdapter extends Binding<UserEventHandler> implements Provider<UserEventHandler>, MembersInjector<UserEventHandler> {
  private Binding<UserSystemProfileProvider> userSystemProfileProvider;
  private Binding<UserRepository> userRepository;
  private Binding<ActiveTokenProvider> activeTokenProvider;
  private Binding<RxExceptionHandler> handlerFactory;
  private Binding<Bus> bus;

  public UserEventHandler$$InjectAdapter() {
    // The true flag registers a singleton binding, matching @Singleton on UserEventHandler. The
    // "members/" key serves members-only injection.
    super("com.dorlavex.mobile.user.UserEventHandler", "members/com.dorlavex.mobile.user.UserEventHandler", true, UserEventHandler.class);
  }

  @Override
  public void attach(Linker linker) {
    userSystemProfileProvider = (Binding<UserSystemProfileProvider>) linker.requestBinding("com.dorlavex.mobile.core.UserSystemProfileProvider", UserEventHandler.class, getClass().getClassLoader());
    userRepository = (Binding<UserRepository>) linker.requestBinding("com.dorlavex.mobile.user.UserRepository", UserEventHandler.class, getClass().getClassLoader());
    activeTokenProvider = (Binding<ActiveTokenProvider>) linker.requestBinding("com.dorlavex.mobile.user.ActiveTokenProvider", UserEventHandler.class, getClass().getClassLoader());
    // The RxExceptionHandler comes from the graph as an instance here. The token providers instead
    // call its static exceptionHandler().
    handlerFactory = (Binding<RxExceptionHandler>) linker.requestBinding("com.dorlavex.mobile.core.RxExceptionHandler", UserEventHandler.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", UserEventHandler.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings is left empty because the constructor takes no arguments; every dependency is a
    // field.
    injectMembersBindings.add(userSystemProfileProvider);
    injectMembersBindings.add(userRepository);
    injectMembersBindings.add(activeTokenProvider);
    injectMembersBindings.add(handlerFactory);
    injectMembersBindings.add(bus);
  }

  @Override
  public UserEventHandler get() {
    // A new instance is made on each call. Singleton reuse depends on the binding's singleton
    // flag, not on this method.
    UserEventHandler result = new UserEventHandler();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UserEventHandler object) {
    // Package-private fields are written directly, which works because the adapter shares the
    // package. Each value comes from its already-linked binding.
    object.userSystemProfileProvider = userSystemProfileProvider.get();
    object.userRepository = userRepository.get();
    object.activeTokenProvider = activeTokenProvider.get();
    object.handlerFactory = handlerFactory.get();
    object.bus = bus.get();
  }
}
