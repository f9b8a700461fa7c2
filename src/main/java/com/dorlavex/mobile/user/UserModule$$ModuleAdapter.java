/*
 * Registers UserModule's two provider methods with the Dagger object graph as keyed bindings. The
 * constructor declares the injectable entry points and marks the module incomplete and library.
 * That lets dependencies such as RestAdapter come from another module, and lets unused bindings
 * pass. getBindings wraps the same module instance in one adapter per provider method. Each
 * adapter asks the Linker for a RestAdapter binding in attach, reports it as a dependency, and
 * calls the module method with the resolved adapter only in get. attach must run before get, or
 * the restAdapter field is still null.
 */
package com.dorlavex.mobile.user;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class UserModule$$ModuleAdapter extends ModuleAdapter<UserModule> {
  /**
   * Keys prefixed "members/" request field injection into those classes; the unprefixed key
   * requests the AccessTokenEndpoint binding itself.
   */
  private static final String[] INJECTS = { "members/com.dorlavex.mobile.BootstrapApplication", "members/com.dorlavex.mobile.ui.MainActivity", "com.dorlavex.mobile.user.AccessTokenEndpoint", "members/com.dorlavex.mobile.user.ActiveTokenProvider", "members/com.dorlavex.mobile.user.UserEventHandler", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public UserModule$$ModuleAdapter() {
    super(com.dorlavex.mobile.user.UserModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override public UserModule newModule() {
    return new UserModule();
  }

  /**
   * Binding keys are fully qualified type names and must equal the keys consumers request;
   * UserProvider asks for "com.dorlavex.mobile.user.UserRepository".
   */
  @Override public void getBindings(BindingsGroup map, UserModule module) {
    map.contributeProvidesBinding("com.dorlavex.mobile.user.UserRepository", new ProvideUserRepositoryProvidesAdapter(module));
    map.contributeProvidesBinding("com.dorlavex.mobile.user.AccessTokenEndpoint", new ProvideAccessTokenEndpointProvidesAdapter(module));
  }

  public static final class ProvideAccessTokenEndpointProvidesAdapter extends ProvidesBinding<AccessTokenEndpoint>
      implements Provider<AccessTokenEndpoint> {
    private final UserModule module;

    private Binding<RestAdapter> restAdapter;

    public ProvideAccessTokenEndpointProvidesAdapter(UserModule module) {
      // The true argument marks the binding singleton, matching @Singleton on the module method,
      // so the graph reuses one endpoint instead of calling provideAccessTokenEndpoint on each
      // request.
      super("com.dorlavex.mobile.user.AccessTokenEndpoint", true, "com.dorlavex.mobile.user.UserModule", "provideAccessTokenEndpoint");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The key string must equal the key under which another module binds RestAdapter;
      // UserModule.class is passed as the requesting class.
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", UserModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Listing the binding here lets the graph check and link RestAdapter before this binding's
      // get is used.
      getBindings.add(restAdapter);
    }

    @Override public AccessTokenEndpoint get() {
      return module.provideAccessTokenEndpoint(restAdapter.get());
    }
  }

  public static final class ProvideUserRepositoryProvidesAdapter extends ProvidesBinding<UserRepository>
      implements Provider<UserRepository> {
    private final UserModule module;

    private Binding<RestAdapter> restAdapter;

    public ProvideUserRepositoryProvidesAdapter(UserModule module) {
      // Same singleton flag and library setting as the endpoint adapter, so UserProvider and
      // others share one UserRepository proxy.
      super("com.dorlavex.mobile.user.UserRepository", true, "com.dorlavex.mobile.user.UserModule", "provideUserRepository");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", UserModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public UserRepository get() {
      return module.provideUserRepository(restAdapter.get());
    }
  }
}
