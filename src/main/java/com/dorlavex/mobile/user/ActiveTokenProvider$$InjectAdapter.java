/*
 * Dagger binding that creates ActiveTokenProvider and injects five fields: AccessTokenProvider,
 * UserRepository, UserProvider, UserSettingsFacade and Bus. attach looks each one up by its fully
 * qualified type name. getDependencies lists them all as members-injection dependencies so the
 * graph can validate them. get builds the object with the no-arg constructor and then fills the
 * fields through injectMembers, so the bindings must be attached first.
 */
package com.dorlavex.mobile.user;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ActiveTokenProvider$$InjectAdapter extends Binding<ActiveTokenProvider> implements Provider<ActiveTokenProvider>, MembersInjector<ActiveTokenProvider> {
  private Binding<AccessTokenProvider> accessTokenProvider;
  private Binding<UserRepository> userRepository;
  private Binding<UserProvider> userProvider;
  private Binding<UserSettingsFacade> userSettingsFacade;
  private Binding<Bus> bus;

  public ActiveTokenProvider$$InjectAdapter() {
    // The true flag registers the binding as a singleton, matching @Singleton on the class. The
    // "members/" key is used when only field injection is requested.
    super("com.dorlavex.mobile.user.ActiveTokenProvider", "members/com.dorlavex.mobile.user.ActiveTokenProvider", true, ActiveTokenProvider.class);
  }

  @Override
  public void attach(Linker linker) {
    // Lookups run in a different order from the field declarations. Each field only needs its
    // binding resolved before get or injectMembers is called.
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ActiveTokenProvider.class, getClass().getClassLoader());
    accessTokenProvider = (Binding<AccessTokenProvider>) linker.requestBinding("com.dorlavex.mobile.user.AccessTokenProvider", ActiveTokenProvider.class, getClass().getClassLoader());
    userRepository = (Binding<UserRepository>) linker.requestBinding("com.dorlavex.mobile.user.UserRepository", ActiveTokenProvider.class, getClass().getClassLoader());
    userProvider = (Binding<UserProvider>) linker.requestBinding("com.dorlavex.mobile.user.UserProvider", ActiveTokenProvider.class, getClass().getClassLoader());
    userSettingsFacade = (Binding<UserSettingsFacade>) linker.requestBinding("com.dorlavex.mobile.user.UserSettingsFacade", ActiveTokenProvider.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings stays empty because the constructor takes no arguments; all five dependencies
    // are injected fields.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(accessTokenProvider);
    injectMembersBindings.add(userRepository);
    injectMembersBindings.add(userProvider);
    injectMembersBindings.add(userSettingsFacade);
  }

  @Override
  public ActiveTokenProvider get() {
    ActiveTokenProvider result = new ActiveTokenProvider();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ActiveTokenProvider object) {
    // Each get() goes through the linked binding, so a singleton dependency such as
    // AccessTokenProvider arrives as the shared instance.
    object.bus = bus.get();
    object.accessTokenProvider = accessTokenProvider.get();
    object.userRepository = userRepository.get();
    object.userProvider = userProvider.get();
    object.userSettingsFacade = userSettingsFacade.get();
  }
}
