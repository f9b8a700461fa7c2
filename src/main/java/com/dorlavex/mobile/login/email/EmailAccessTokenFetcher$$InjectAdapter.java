package com.dorlavex.mobile.login.email;

import com.dorlavex.mobile.user.AccessTokenEndpoint;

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
public final class EmailAccessTokenFetcher$$InjectAdapter extends Binding<com.dorlavex.mobile.login.email.EmailAccessTokenFetcher> implements MembersInjector<com.dorlavex.mobile.login.email.EmailAccessTokenFetcher>, Provider<com.dorlavex.mobile.login.email.EmailAccessTokenFetcher> {
  private Binding<com.dorlavex.mobile.user.AccessTokenEndpoint> accessTokenEndpoint;

  /** Creates a binding for for field and method injections and standalone construction. */
  public EmailAccessTokenFetcher$$InjectAdapter() {
    // The second key carries the "members/" prefix used for field injection. The true flag makes
    // this binding a singleton, matching @Singleton on the class.
    super("com.dorlavex.mobile.login.email.EmailAccessTokenFetcher", "members/com.dorlavex.mobile.login.email.EmailAccessTokenFetcher", true, com.dorlavex.mobile.login.email.EmailAccessTokenFetcher.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The key must be the field type's fully qualified name, or the linker cannot resolve the
    // endpoint.
    accessTokenEndpoint = (Binding<com.dorlavex.mobile.user.AccessTokenEndpoint>)linker.requestBinding("com.dorlavex.mobile.user.AccessTokenEndpoint", com.dorlavex.mobile.login.email.EmailAccessTokenFetcher.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's dependencies.
   *
   * <p>Used internally to create the object graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The endpoint is assigned after construction rather than passed in, so it counts as a
    // member-injection dependency.
    injectMembersBindings.add(accessTokenEndpoint);
  }

  /**
   * Returns a fully-injected instance of this binding.
   *
   * <p>Used internally to create the object graph.
   */
  @Override
  public com.dorlavex.mobile.login.email.EmailAccessTokenFetcher get() {
    // The class has no constructor arguments, so accessTokenEndpoint stays null until
    // injectMembers runs.
    com.dorlavex.mobile.login.email.EmailAccessTokenFetcher result = new com.dorlavex.mobile.login.email.EmailAccessTokenFetcher();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   *
   * <p>Used internally to create the object graph.
   */
  @Override
  public void injectMembers(com.dorlavex.mobile.login.email.EmailAccessTokenFetcher object) {
    // attach must have run first, otherwise this binding field is still null.
    object.accessTokenEndpoint = accessTokenEndpoint.get();
  }

}
