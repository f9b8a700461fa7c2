package com.dorlavex.mobile.login.email;

import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.squareup.otto.Bus;
import com.trello.rxlifecycle.components.support.RxFragment;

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
public final class WaitingForValidationFragment$$InjectAdapter extends Binding<WaitingForValidationFragment> implements MembersInjector<WaitingForValidationFragment>, Provider<WaitingForValidationFragment> {
  private Binding<Bus> bus;
  private Binding<EmailAccessTokenFetcher> emailAccessTokenFetcher;
  private Binding<ActiveTokenProvider> activeTokenProvider;
  private Binding<RxFragment> supertype;

  /** Creates a binding for for field and method injections and standalone construction. */
  public WaitingForValidationFragment$$InjectAdapter() {
    // The false flag means no singleton, so every get creates a fresh fragment.
    super("com.dorlavex.mobile.login.email.WaitingForValidationFragment", "members/com.dorlavex.mobile.login.email.WaitingForValidationFragment", false, WaitingForValidationFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each key must match the field type's fully qualified name, or the linker cannot resolve it.
    bus = (Binding<Bus>)linker.requestBinding("com.squareup.otto.Bus", WaitingForValidationFragment.class, getClass().getClassLoader());
    emailAccessTokenFetcher = (Binding<EmailAccessTokenFetcher>)linker.requestBinding("com.dorlavex.mobile.login.email.EmailAccessTokenFetcher", WaitingForValidationFragment.class, getClass().getClassLoader());
    activeTokenProvider = (Binding<ActiveTokenProvider>)linker.requestBinding("com.dorlavex.mobile.user.ActiveTokenProvider", WaitingForValidationFragment.class, getClass().getClassLoader());
    // false permits the superclass to have no @Inject members. true marks it as library code, so
    // that case is not reported.
    supertype = (Binding<RxFragment>)linker.requestBinding("members/com.trello.rxlifecycle.components.support.RxFragment", WaitingForValidationFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns the binding's dependencies.
   *
   * <p>Used internally to create the object graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All fields are filled after construction, so every dependency goes into the member-injection
    // set, including the superclass.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(emailAccessTokenFetcher);
    injectMembersBindings.add(activeTokenProvider);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of this binding.
   *
   * <p>Used internally to create the object graph.
   */
  @Override
  public WaitingForValidationFragment get() {
    // bus, emailAccessTokenFetcher and activeTokenProvider are null until injectMembers below
    // assigns them.
    WaitingForValidationFragment result = new WaitingForValidationFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   *
   * <p>Used internally to create the object graph.
   */
  @Override
  public void injectMembers(WaitingForValidationFragment object) {
    // attach must have run first, or these bindings are null. The subclass fields are set before
    // supertype injection runs.
    object.bus = bus.get();
    object.emailAccessTokenFetcher = emailAccessTokenFetcher.get();
    object.activeTokenProvider = activeTokenProvider.get();
    supertype.injectMembers(object);
  }

}
