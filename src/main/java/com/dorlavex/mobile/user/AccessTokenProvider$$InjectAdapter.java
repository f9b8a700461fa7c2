/*
 * Dagger binding that builds AccessTokenProvider and fills its SharedPreferences, Gson and Bus
 * fields. attach resolves each dependency by its type name. getDependencies reports all three as
 * members-injection dependencies so the graph can check them. get calls the no-arg constructor and
 * then injectMembers, so attach must have run before get or injectMembers is used.
 */
package com.dorlavex.mobile.user;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AccessTokenProvider$$InjectAdapter extends Binding<AccessTokenProvider> implements Provider<AccessTokenProvider>, MembersInjector<AccessTokenProvider> {
  private Binding<SharedPreferences> sharedPreferences;
  private Binding<Gson> gson;
  private Binding<Bus> bus;

  public AccessTokenProvider$$InjectAdapter() {
    // The first key serves full provisioning and the "members/" key serves members-only injection.
    // The true flag marks the binding as a singleton, which matches @Singleton on the class.
    super("com.dorlavex.mobile.user.AccessTokenProvider", "members/com.dorlavex.mobile.user.AccessTokenProvider", true, AccessTokenProvider.class);
  }

  @Override
  public void attach(Linker linker) {
    sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", AccessTokenProvider.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", AccessTokenProvider.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", AccessTokenProvider.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing goes into getBindings because the class has no constructor parameters. Every
    // dependency is a field.
    injectMembersBindings.add(sharedPreferences);
    injectMembersBindings.add(gson);
    injectMembersBindings.add(bus);
  }

  @Override
  public AccessTokenProvider get() {
    AccessTokenProvider result = new AccessTokenProvider();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AccessTokenProvider object) {
    // Assigns package-private fields directly, which works because the adapter is in the same
    // package.
    object.sharedPreferences = sharedPreferences.get();
    object.gson = gson.get();
    object.bus = bus.get();
  }
}
