/*
 * Builds and field-injects UserProvider for Dagger. attach resolves seven bindings by fully
 * qualified key. getDependencies reports all of them as members dependencies, because UserProvider
 * takes its inputs through fields and has a no-argument constructor. get constructs the instance
 * and then fills its fields through injectMembers. The true constructor flag marks the binding
 * singleton, so the graph hands out a single UserProvider.
 */
package com.dorlavex.mobile.user;

import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.core.UserSystemProfileProvider;
import com.dorlavex.mobile.tracking.CampaignProvider;
import com.dorlavex.mobile.user.loaders.LocalStorageUserReader;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UserProvider$$InjectAdapter extends Binding<UserProvider> implements MembersInjector<UserProvider>, Provider<UserProvider> {
  private Binding<UserRepository> userRepository;
  private Binding<UserSystemProfileProvider> userSystemProfileProvider;
  private Binding<LocalStorageUserReader> localStorageUserReader;
  private Binding<Bus> bus;
  private Binding<CampaignProvider> campaignProvider;
  private Binding<RxExceptionHandler> handlerFactory;
  private Binding<UserSettingsFacade> userSettingsFacade;

  public UserProvider$$InjectAdapter() {
    // The first key serves requests for an instance; the "members/" key serves injection into an
    // object that already exists.
    super("com.dorlavex.mobile.user.UserProvider", "members/com.dorlavex.mobile.user.UserProvider", true, com.dorlavex.mobile.user.UserProvider.class);
  }

  @Override public void attach(Linker linker) {
    // Each key must equal the key under which that type is bound, for example UserModule's
    // "com.dorlavex.mobile.user.UserRepository".
    userRepository = (Binding<UserRepository>) linker.requestBinding("com.dorlavex.mobile.user.UserRepository", com.dorlavex.mobile.user.UserProvider.class, getClass().getClassLoader());
    userSystemProfileProvider = (Binding<UserSystemProfileProvider>) linker.requestBinding("com.dorlavex.mobile.core.UserSystemProfileProvider", com.dorlavex.mobile.user.UserProvider.class, getClass().getClassLoader());
    localStorageUserReader = (Binding<LocalStorageUserReader>) linker.requestBinding("com.dorlavex.mobile.user.loaders.LocalStorageUserReader", com.dorlavex.mobile.user.UserProvider.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", com.dorlavex.mobile.user.UserProvider.class, getClass().getClassLoader());
    campaignProvider = (Binding<CampaignProvider>) linker.requestBinding("com.dorlavex.mobile.tracking.CampaignProvider", com.dorlavex.mobile.user.UserProvider.class, getClass().getClassLoader());
    handlerFactory = (Binding<RxExceptionHandler>) linker.requestBinding("com.dorlavex.mobile.core.RxExceptionHandler", com.dorlavex.mobile.user.UserProvider.class, getClass().getClassLoader());
    userSettingsFacade = (Binding<UserSettingsFacade>) linker.requestBinding("com.dorlavex.mobile.user.UserSettingsFacade", com.dorlavex.mobile.user.UserProvider.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // These go into injectMembersBindings rather than getBindings because the values are assigned
    // to fields after construction, not passed as constructor arguments.
    injectMembersBindings.add(userRepository);
    injectMembersBindings.add(userSystemProfileProvider);
    injectMembersBindings.add(localStorageUserReader);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(campaignProvider);
    injectMembersBindings.add(handlerFactory);
    injectMembersBindings.add(userSettingsFacade);
  }

  @Override public UserProvider get() {
    com.dorlavex.mobile.user.UserProvider result = new com.dorlavex.mobile.user.UserProvider();
    // Fields are assigned only after the object exists, so inside UserProvider's constructor and
    // field initializers the injected fields are still null.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(UserProvider object) {
    // Each get resolves the bound value; for singleton bindings such as UserRepository this is the
    // same instance on every call.
    object.userRepository = userRepository.get();
    object.userSystemProfileProvider = userSystemProfileProvider.get();
    object.localStorageUserReader = localStorageUserReader.get();
    object.bus = bus.get();
    object.campaignProvider = campaignProvider.get();
    // The field named handlerFactory receives the RxExceptionHandler binding.
    object.handlerFactory = handlerFactory.get();
    object.userSettingsFacade = userSettingsFacade.get();
  }
}
