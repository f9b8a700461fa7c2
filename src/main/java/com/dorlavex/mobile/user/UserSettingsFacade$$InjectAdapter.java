/*
 * Constructs UserSettingsFacade for Dagger through its @Inject constructor. attach looks up the
 * SharedPreferences, Context and Gson bindings. getDependencies lists them as constructor
 * dependencies. get passes the three resolved values to the constructor in that order. The true
 * constructor flag marks the binding singleton.
 */
package com.dorlavex.mobile.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Implements no MembersInjector, since UserSettingsFacade receives all its inputs through the
 * constructor and has no injected fields.
 */
public final class UserSettingsFacade$$InjectAdapter extends Binding<UserSettingsFacade> implements Provider<UserSettingsFacade> {
  private Binding<SharedPreferences> sharedPreferences;
  private Binding<Context> context;
  private Binding<Gson> gson;

  public UserSettingsFacade$$InjectAdapter() {
    super("com.dorlavex.mobile.user.UserSettingsFacade", "members/com.dorlavex.mobile.user.UserSettingsFacade", true, com.dorlavex.mobile.user.UserSettingsFacade.class);
  }

  @Override public void attach(Linker linker) {
    sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", com.dorlavex.mobile.user.UserSettingsFacade.class, getClass().getClassLoader());
    context = (Binding<Context>) linker.requestBinding("android.content.Context", com.dorlavex.mobile.user.UserSettingsFacade.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", com.dorlavex.mobile.user.UserSettingsFacade.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // These go into getBindings because the values are needed at construction time.
    getBindings.add(sharedPreferences);
    getBindings.add(context);
    getBindings.add(gson);
  }

  @Override public UserSettingsFacade get() {
    return new com.dorlavex.mobile.user.UserSettingsFacade(sharedPreferences.get(), context.get(), gson.get());
  }
}
