/*
 * Dagger 1 module adapter for LoginModule. It lists the classes whose members the module may
 * inject, creates the module, and registers two provides bindings, one for GoogleApiClient and one
 * for CallbackManager. Each nested adapter keeps the module instance and delegates get to the
 * matching @Provides method. The GoogleApiClient adapter first links Context and
 * GoogleLoginConnectionCallbacks in attach and passes their values in. Both adapters are marked
 * singleton and library.
 */
package com.dorlavex.mobile.login;

import android.content.Context;

import com.facebook.CallbackManager;
import com.dorlavex.mobile.login.google.GoogleLoginConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of types bound by {@link LoginModule}.
 */
public final class LoginModule$$ModuleAdapter extends ModuleAdapter<LoginModule> {

  /**
   * These "members/" keys match the members keys of the inject adapters, such as
   * LoginActivity$$InjectAdapter; Dagger 1 refuses to inject a class that no module lists.
   */
  private static final String[] INJECTS = { "members/com.dorlavex.mobile.login.ExpandableLoginButton", "members/com.dorlavex.mobile.login.LoginActivity", "members/com.dorlavex.mobile.login.LoginFragment", "members/com.dorlavex.mobile.login.email.SignInWithEmailActivity", "members/com.dorlavex.mobile.login.email.EnterEmailFragment", "members/com.dorlavex.mobile.login.email.WaitingForValidationFragment", };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = { };

  public LoginModule$$ModuleAdapter() {
    // complete false lets the module depend on bindings it does not provide itself, such as
    // Context, and library true suppresses unused-binding errors.
    super(com.dorlavex.mobile.login.LoginModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override public LoginModule newModule() {
    return new LoginModule();
  }

  @Override public void getBindings(BindingsGroup map, LoginModule module) {
    // Keys are fully qualified class names, the same strings other adapters pass to
    // requestBinding.
    map.contributeProvidesBinding("com.google.android.gms.common.api.GoogleApiClient", new ProvidesGoogleApiClientProvidesAdapter(module));
    map.contributeProvidesBinding("com.facebook.CallbackManager", new ProvidesCallbackManagerProvidesAdapter(module));
  }

  /**
   * A {@link ProvidesBinding @Provides} method for {@link com.dorlavex.mobile.login.LoginModule#providesGoogleApiClient(Context, GoogleLoginConnectionCallbacks)}.
   */
  public static final class ProvidesGoogleApiClientProvidesAdapter extends ProvidesBinding<GoogleApiClient> implements Provider<GoogleApiClient> {
    private final com.dorlavex.mobile.login.LoginModule module;
    private Binding<Context> context;
    private Binding<GoogleLoginConnectionCallbacks> callbacks;

    public ProvidesGoogleApiClientProvidesAdapter(com.dorlavex.mobile.login.LoginModule module) {
      // true marks the binding as a singleton, so the object graph calls get once and reuses the
      // client.
      super("com.google.android.gms.common.api.GoogleApiClient", true, "com.dorlavex.mobile.login.LoginModule", "providesGoogleApiClient");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", com.dorlavex.mobile.login.LoginModule.class, getClass().getClassLoader());
      callbacks = (Binding<GoogleLoginConnectionCallbacks>) linker.requestBinding("com.dorlavex.mobile.login.google.GoogleLoginConnectionCallbacks", com.dorlavex.mobile.login.LoginModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Both go into getBindings rather than the members set because they are passed as arguments
      // to the provides method.
      getBindings.add(context);
      getBindings.add(callbacks);
    }

    @Override public GoogleApiClient get() {
      // Both bindings come from attach, so get works only after linking.
      return module.providesGoogleApiClient(context.get(), callbacks.get());
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method for {@link com.dorlavex.mobile.login.LoginModule#providesCallbackManager()}.
   */
  public static final class ProvidesCallbackManagerProvidesAdapter extends ProvidesBinding<CallbackManager> implements Provider<CallbackManager> {
    private final com.dorlavex.mobile.login.LoginModule module;

    public ProvidesCallbackManagerProvidesAdapter(com.dorlavex.mobile.login.LoginModule module) {
      super("com.facebook.CallbackManager", true, "com.dorlavex.mobile.login.LoginModule", "providesCallbackManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public CallbackManager get() {
      // The method takes no arguments, so this adapter needs no attach or getDependencies
      // override.
      return module.providesCallbackManager();
    }
  }
}
