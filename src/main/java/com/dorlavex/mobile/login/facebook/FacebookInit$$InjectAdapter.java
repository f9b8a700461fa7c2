/*
 * Supplies FacebookInit instances to Dagger by field injection. attach looks up the
 * CallbackManager and Bus bindings by their fully qualified type names. get builds the object with
 * the no-argument constructor, and injectMembers then fills both fields from those bindings.
 * attach must run before get or injectMembers, because the binding fields stay null until it does.
 */
package com.dorlavex.mobile.login.facebook;

import com.facebook.CallbackManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link FacebookInit}. Note that this is a singleton
 * class.
 */
public final class FacebookInit$$InjectAdapter extends Binding<FacebookInit> implements MembersInjector<FacebookInit>, Provider<FacebookInit> {
  private Binding<CallbackManager> callbackManager;
  private Binding<Bus> bus;
  /**
   * Creates a binding for {@link FacebookInit}.
   */
  public FacebookInit$$InjectAdapter() {
    // The first key serves provisioning and the members/ key serves member injection; the true
    // flag asks Dagger to keep a single instance.
    super("com.dorlavex.mobile.login.facebook.FacebookInit", "members/com.dorlavex.mobile.login.facebook.FacebookInit", true, FacebookInit.class);
  }
  /**
   * Links injections.
   */
  @Override public void attach(Linker linker) {
    callbackManager = (Binding<CallbackManager>) linker.requestBinding("com.facebook.CallbackManager", FacebookInit.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", FacebookInit.class, getClass().getClassLoader());
  }
  /**
   * Adds dependencies.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are listed only as member-injection dependencies because FacebookInit takes them
    // through fields; getBindings is left untouched.
    injectMembersBindings.add(callbackManager);
    injectMembersBindings.add(bus);
  }
  /**
   * Gets and injects fields.
   */
  @Override public FacebookInit get() {
    FacebookInit o = new FacebookInit();
    injectMembers(o);
    return o;
  }
  /**
   * Injects fields.
   */
  @Override public void injectMembers(FacebookInit o) {
    // Writes package-private fields directly, so this class has to live in FacebookInit's package.
    o.callbackManager = callbackManager.get();
    o.bus = bus.get();
  }
}
