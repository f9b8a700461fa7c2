package com.dorlavex.mobile.login.email;

import com.dorlavex.mobile.user.AccessTokenEndpoint;
import com.dorlavex.mobile.user.UserProvider;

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
public final class EmailLoginService$$InjectAdapter extends Binding<EmailLoginService> implements MembersInjector<EmailLoginService>, Provider<EmailLoginService> {
  private Binding<AccessTokenEndpoint> accessTokenEndpoint;
  private Binding<UserProvider> userProvider;

  /** Creates a binding for for field and method injections and standalone construction. */
  public EmailLoginService$$InjectAdapter() {
    // The true flag makes this binding a singleton, in line with @Singleton on EmailLoginService.
    super("com.dorlavex.mobile.login.email.EmailLoginService", "members/com.dorlavex.mobile.login.email.EmailLoginService", true, EmailLoginService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Both keys must equal the field types' qualified names for the linker to resolve them.
    accessTokenEndpoint = (Binding<AccessTokenEndpoint>)linker.requestBinding("com.dorlavex.mobile.user.AccessTokenEndpoint", EmailLoginService.class, getClass().getClassLoader());
    userProvider = (Binding<UserProvider>)linker.requestBinding("com.dorlavex.mobile.user.UserProvider", EmailLoginService.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's dependencies.
   *
   * <p>Used internally to create the object graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both fields are set after construction, so both are member-injection dependencies, not
    // constructor ones.
    injectMembersBindings.add(accessTokenEndpoint);
    injectMembersBindings.add(userProvider);
  }

  /**
   * Returns a fully-injected instance of this binding.
   *
   * <p>Used internally to create the object graph.
   */
  @Override
  public EmailLoginService get() {
    // Both injected fields are null until injectMembers below assigns them.
    EmailLoginService result = new EmailLoginService();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   *
   * <p>Used internally to create the object graph.
   */
  @Override
  public void injectMembers(EmailLoginService object) {
    // This needs attach to have run, or the binding fields are null here.
    object.accessTokenEndpoint = accessTokenEndpoint.get();
    object.userProvider = userProvider.get();
  }

}
