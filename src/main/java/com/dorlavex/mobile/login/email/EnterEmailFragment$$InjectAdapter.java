package com.dorlavex.mobile.login.email;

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
public final class EnterEmailFragment$$InjectAdapter extends Binding<EnterEmailFragment> implements MembersInjector<EnterEmailFragment>, Provider<EnterEmailFragment> {
  private Binding<Bus> bus;
  private Binding<RxFragment> supertype;

  /** Creates a binding for for field and method injections and standalone construction. */
  public EnterEmailFragment$$InjectAdapter() {
    // The false flag means this is not a singleton, so each get builds a new fragment.
    super("com.dorlavex.mobile.login.email.EnterEmailFragment", "members/com.dorlavex.mobile.login.email.EnterEmailFragment", false, EnterEmailFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>)linker.requestBinding("com.squareup.otto.Bus", EnterEmailFragment.class, getClass().getClassLoader());
    // false allows the superclass to have no @Inject members. true treats it as library code, so
    // that absence is not reported.
    supertype = (Binding<RxFragment>)linker.requestBinding("members/com.trello.rxlifecycle.components.support.RxFragment", EnterEmailFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns the binding's dependencies.
   *
   * <p>Used internally to create the object graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    // Superclass member injection is listed so the graph validates it together with this fragment.
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of this binding.
   *
   * <p>Used internally to create the object graph.
   */
  @Override
  public EnterEmailFragment get() {
    EnterEmailFragment result = new EnterEmailFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   *
   * <p>Used internally to create the object graph.
   */
  @Override
  public void injectMembers(EnterEmailFragment object) {
    // This class's own field is set first, and the superclass members are injected afterwards.
    object.bus = bus.get();
    supertype.injectMembers(object);
  }

}
