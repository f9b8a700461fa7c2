package com.dorlavex.mobile.login.email;

import com.dorlavex.mobile.ui.activities.DorlavexFragmentActivity;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing a type and its dependencies in a Dagger object graph.
 *
 * <p>In addition to the type and its dependencies, this class includes supertype bindings
 * and factory binding.
 */
public final class SignInWithEmailActivity$$InjectAdapter extends Binding<SignInWithEmailActivity> implements MembersInjector<SignInWithEmailActivity>, Provider<SignInWithEmailActivity> {
  private Binding<Bus> bus;
  private Binding<EmailLoginService> emailLoginService;
  private Binding<DorlavexFragmentActivity> supertype;

  /** Creates a binding for for field and method injections and standalone construction. */
  public SignInWithEmailActivity$$InjectAdapter() {
    // The false flag means no singleton, so each get returns a new activity object.
    super("com.dorlavex.mobile.login.email.SignInWithEmailActivity", "members/com.dorlavex.mobile.login.email.SignInWithEmailActivity", false, SignInWithEmailActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each key must equal the field type's qualified name for the linker to resolve it.
    bus = (Binding<Bus>)linker.requestBinding("com.squareup.otto.Bus", SignInWithEmailActivity.class, getClass().getClassLoader());
    emailLoginService = (Binding<EmailLoginService>)linker.requestBinding("com.dorlavex.mobile.login.email.EmailLoginService", SignInWithEmailActivity.class, getClass().getClassLoader());
    // false allows the superclass to lack @Inject members. true marks it as library code, so that
    // is not reported.
    supertype = (Binding<DorlavexFragmentActivity>)linker.requestBinding("members/com.dorlavex.mobile.ui.activities.DorlavexFragmentActivity", SignInWithEmailActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns the binding's dependencies.
   *
   * <p>Used internally to create the object graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are member-injection dependencies, because nothing is passed to the constructor.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(emailLoginService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of this binding.
   *
   * <p>Used internally to create the object graph.
   */
  @Override
  public SignInWithEmailActivity get() {
    // The fields stay null until injectMembers runs.
    SignInWithEmailActivity result = new SignInWithEmailActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   *
   * <p>Used internally to create the object graph.
   */
  @Override
  public void injectMembers(SignInWithEmailActivity object) {
    // attach must have run first. Own fields are set before the superclass members are injected.
    object.bus = bus.get();
    object.emailLoginService = emailLoginService.get();
    supertype.injectMembers(object);
  }

}
