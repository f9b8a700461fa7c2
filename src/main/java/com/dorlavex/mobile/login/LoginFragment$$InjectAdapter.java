/*
 * Dagger 1 adapter that fills LoginFragment's bus and googleLoginConnectionCallbacks fields.
 * attach looks up both bindings and getDependencies lists them for members injection. get or
 * injectMembers then assigns their values. It requests no superclass binding, so only these two
 * fields are injected.
 */
package com.dorlavex.mobile.login;

import com.dorlavex.mobile.login.google.GoogleLoginConnectionCallbacks;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoginFragment$$InjectAdapter extends Binding<LoginFragment> implements MembersInjector<LoginFragment>, Provider<LoginFragment> {
  private Binding<Bus> bus;
  private Binding<GoogleLoginConnectionCallbacks> googleLoginConnectionCallbacks;

  public LoginFragment$$InjectAdapter() {
    // false marks the binding as not a singleton, so each get call builds a separate fragment.
    super("com.dorlavex.mobile.login.LoginFragment", "members/com.dorlavex.mobile.login.LoginFragment", false, com.dorlavex.mobile.login.LoginFragment.class);
  }

  @Override public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", com.dorlavex.mobile.login.LoginFragment.class, getClass().getClassLoader());
    googleLoginConnectionCallbacks = (Binding<GoogleLoginConnectionCallbacks>) linker.requestBinding("com.dorlavex.mobile.login.google.GoogleLoginConnectionCallbacks", com.dorlavex.mobile.login.LoginFragment.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(googleLoginConnectionCallbacks);
  }

  @Override public LoginFragment get() {
    com.dorlavex.mobile.login.LoginFragment result = new com.dorlavex.mobile.login.LoginFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Both Binding fields are null until attach has run, so this must come after linking.
   */
  @Override public void injectMembers(com.dorlavex.mobile.login.LoginFragment object) {
    object.bus = bus.get();
    object.googleLoginConnectionCallbacks = googleLoginConnectionCallbacks.get();
  }
}
