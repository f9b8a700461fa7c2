package com.dorlavex.mobile.login;

import com.dorlavex.mobile.login.google.GoogleLoginConnectionCallbacks;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binder for the fields and constructor of classes with {@code @Inject}
 * annotations in their constructors or {@code @Inject} fields or methods. This binding is
 * necessary when performing just in time bindings of concrete types and when injecting
 * members of types.
 */
public final class ExpandableLoginButton$$InjectAdapter extends Binding<ExpandableLoginButton> implements MembersInjector<ExpandableLoginButton> {
  /**
   * Both bindings are resolved in attach() and read in injectMembers.
   */
  private Binding<Bus> bus;
  private Binding<GoogleLoginConnectionCallbacks> callbacks;

  public ExpandableLoginButton$$InjectAdapter() {
    // The null provide key, the false singleton flag and the absence of Provider mean this binding
    // can only fill fields of an existing view; it never creates one.
    super(null, "members/com.dorlavex.mobile.login.ExpandableLoginButton", false, ExpandableLoginButton.class);
  }

  /**
   * Links this binding with its dependencies.
   *
   * @param linker the linker to use when getting bindings.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The keys are the fully qualified names of the injected field types.
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ExpandableLoginButton.class, getClass().getClassLoader());
    callbacks = (Binding<GoogleLoginConnectionCallbacks>) linker.requestBinding("com.dorlavex.mobile.login.google.GoogleLoginConnectionCallbacks", ExpandableLoginButton.class, getClass().getClassLoader());
  }

  /**
   * Statically adds the dependent bindings to a set so they can be fulfilled.
   *
   * @param getBindings the set of bindings to add this bindings dependencies to.
   * @param injectMembersBindings the set of bindings to add any members injection dependencies to.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both dependencies are for field injection only. Nothing goes into getBindings because there
    // is no provider.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(callbacks);
  }

  /**
   * Injects the member bindings.
   *
   * @param object instance of the class that contains the members to inject.
   */
  @Override public void injectMembers(ExpandableLoginButton object) {
    // bus must be set before the view is attached, since onAttachedToWindow registers with it.
    object.bus = bus.get();
    object.callbacks = callbacks.get();
  }
}
