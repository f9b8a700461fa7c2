/*
 * Describes DorlavexModule to Dagger 1. Static arrays repeat the module's injects and includes
 * lists, and getBindings registers one provider binding per @Provides method under the provided
 * type's name. Each nested binding forwards get() to the matching method on the shared module
 * instance. A binding with parameters requests them from the Linker in attach and lists them in
 * getDependencies so the graph can link them, then reads their values in get(); attach must come
 * first. The bindings feed each other: RestAdapter needs RestErrorHandler,
 * RestAdapterRequestInterceptor and Gson, and RestErrorHandler needs Bus.
 */
package com.dorlavex.mobile;

import android.database.sqlite.SQLiteOpenHelper;

import com.dorlavex.mobile.billing.BillingModule;
import com.dorlavex.mobile.bookmarks.RetrofitBookmarkModule;
import com.dorlavex.mobile.core.RestAdapterRequestInterceptor;
import com.dorlavex.mobile.core.RestErrorHandler;
import com.dorlavex.mobile.core.UserAgentProvider;
import com.dorlavex.mobile.login.LoginModule;
import com.dorlavex.mobile.notifications.NotificationsModule;
import com.dorlavex.mobile.offline.OfflineModule;
import com.dorlavex.mobile.onboarding.OnboardingModule;
import com.dorlavex.mobile.seeding.SeedingModule;
import com.dorlavex.mobile.social.SocialModule;
import com.dorlavex.mobile.stream.StreamModule;
import com.dorlavex.mobile.topics.TopicModule;
import com.dorlavex.mobile.tracking.TrackingModule;
import com.dorlavex.mobile.tracking.mixpanel.MixpanelModule;
import com.dorlavex.mobile.ui.RetrofitUiModule;
import com.dorlavex.mobile.user.AccessTokenProvider;
import com.dorlavex.mobile.user.UserModule;
import com.dorlavex.mobile.widget.WidgetModule;
import com.google.gson.Gson;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class DorlavexModule$$ModuleAdapter extends ModuleAdapter<DorlavexModule> {
  /**
   * These are members-injection keys, "members/" plus a class name, one for each class in the
   * module's injects list and in the same order.
   */
  private static final String[] INJECTS = { "members/com.dorlavex.mobile.BootstrapApplication", "members/com.dorlavex.mobile.ui.MainActivity", "members/com.dorlavex.mobile.DorlavexJobCreator", "members/com.dorlavex.mobile.ui.activities.DebugActivity", "members/com.dorlavex.mobile.preferences.SettingsActivity", "members/com.dorlavex.mobile.ui.deeplinking.DeepLinkRouterActivity", "members/com.dorlavex.mobile.preferences.SettingsFragment", "members/com.squareup.otto.Bus", "members/com.dorlavex.mobile.core.JsonFile", };
  /**
   * This is empty, so injectStatics does nothing on behalf of this module.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * These are the included modules, whose bindings join the same graph as this module's.
   */
  private static final Class<?>[] INCLUDES = { StreamModule.class, UserModule.class, TopicModule.class, RetrofitBookmarkModule.class, RetrofitUiModule.class, TrackingModule.class, MixpanelModule.class, LoginModule.class, NotificationsModule.class, OfflineModule.class, SeedingModule.class, SocialModule.class, OnboardingModule.class, BillingModule.class, WidgetModule.class, };

  public DorlavexModule$$ModuleAdapter() {
    // The false before INCLUDES means this module does not override other bindings. After it,
    // complete false lets dependencies be bound elsewhere, and library true keeps unused bindings
    // from being reported.
    super(DorlavexModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public DorlavexModule newModule() {
    // Supplies an instance when Dagger needs one it was not handed, such as for a module reached
    // only through an include.
    return new DorlavexModule();
  }

  @Override
  public void getBindings(BindingsGroup map, DorlavexModule module) {
    // All six bindings share the one module instance. Each key is the exact type name that
    // dependents request, so a mismatch leaves the dependency unresolved.
    map.contributeProvidesBinding("com.squareup.otto.Bus", new ProvideOttoBusProvidesAdapter(module));
    map.contributeProvidesBinding("com.pushtorefresh.storio.sqlite.StorIOSQLite", new ProvideStorIOSQLiteProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.gson.Gson", new ProvideGsonProvidesAdapter(module));
    map.contributeProvidesBinding("com.dorlavex.mobile.core.RestErrorHandler", new ProvideRestErrorHandlerProvidesAdapter(module));
    map.contributeProvidesBinding("com.dorlavex.mobile.core.RestAdapterRequestInterceptor", new ProvideRestAdapterRequestInterceptorProvidesAdapter(module));
    map.contributeProvidesBinding("retrofit.RestAdapter", new ProvideRestAdapterProvidesAdapter(module));
  }

  /**
   * Provider binding for: {@code retrofit.RestAdapter}
   */
  public static final class ProvideRestAdapterProvidesAdapter extends ProvidesBinding<RestAdapter> implements Provider<RestAdapter> {
    private final DorlavexModule module;
    /**
     * These dependency bindings are set by attach and are null before it.
     */
    private Binding<RestErrorHandler> restErrorHandler;
    private Binding<RestAdapterRequestInterceptor> restRequestInterceptor;
    private Binding<Gson> gson;

    public ProvideRestAdapterProvidesAdapter(DorlavexModule module) {
      // false marks the binding as not singleton, so every get() calls provideRestAdapter again
      // and builds a new adapter with its own HTTP client.
      super("retrofit.RestAdapter", false, "com.dorlavex.mobile.DorlavexModule", "provideRestAdapter");
      this.module = module;
      // The library flag lets this binding go unused without a graph error.
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // DorlavexModule.class is passed as the requirer, so link errors name this module.
      restErrorHandler = (Binding<RestErrorHandler>) linker.requestBinding("com.dorlavex.mobile.core.RestErrorHandler", DorlavexModule.class, getClass().getClassLoader());
      restRequestInterceptor = (Binding<RestAdapterRequestInterceptor>) linker.requestBinding("com.dorlavex.mobile.core.RestAdapterRequestInterceptor", DorlavexModule.class, getClass().getClassLoader());
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", DorlavexModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // These go into getBindings because they are arguments to the provider method, not injected
      // fields.
      getBindings.add(restErrorHandler);
      getBindings.add(restRequestInterceptor);
      getBindings.add(gson);
    }

    @Override
    public RestAdapter get() {
      // The argument order follows provideRestAdapter's parameters: error handler, interceptor,
      // then Gson.
      return module.provideRestAdapter(restErrorHandler.get(), restRequestInterceptor.get(), gson.get());
    }
  }

  /**
   * Provider binding for: {@code com.dorlavex.mobile.core.RestAdapterRequestInterceptor}
   */
  public static final class ProvideRestAdapterRequestInterceptorProvidesAdapter extends ProvidesBinding<RestAdapterRequestInterceptor> implements Provider<RestAdapterRequestInterceptor> {
    private final DorlavexModule module;
    private Binding<UserAgentProvider> userAgentProvider;
    private Binding<AccessTokenProvider> accessTokenProvider;

    public ProvideRestAdapterRequestInterceptorProvidesAdapter(DorlavexModule module) {
      super("com.dorlavex.mobile.core.RestAdapterRequestInterceptor", false, "com.dorlavex.mobile.DorlavexModule", "provideRestAdapterRequestInterceptor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Neither UserAgentProvider nor AccessTokenProvider is among the keys this module
      // contributes, so another module in the graph must bind both.
      userAgentProvider = (Binding<UserAgentProvider>) linker.requestBinding("com.dorlavex.mobile.core.UserAgentProvider", DorlavexModule.class, getClass().getClassLoader());
      accessTokenProvider = (Binding<AccessTokenProvider>) linker.requestBinding("com.dorlavex.mobile.user.AccessTokenProvider", DorlavexModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(userAgentProvider);
      getBindings.add(accessTokenProvider);
    }

    @Override
    public RestAdapterRequestInterceptor get() {
      // The binding is not singleton, so each call builds a new interceptor around the two
      // dependencies' values.
      return module.provideRestAdapterRequestInterceptor(userAgentProvider.get(), accessTokenProvider.get());
    }
  }

  /**
   * Provider binding for: {@code com.dorlavex.mobile.core.RestErrorHandler}
   */
  public static final class ProvideRestErrorHandlerProvidesAdapter extends ProvidesBinding<RestErrorHandler> implements Provider<RestErrorHandler> {
    private final DorlavexModule module;
    private Binding<Bus> bus;

    public ProvideRestErrorHandlerProvidesAdapter(DorlavexModule module) {
      super("com.dorlavex.mobile.core.RestErrorHandler", false, "com.dorlavex.mobile.DorlavexModule", "provideRestErrorHandler");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Bus is a key this module contributes as a singleton, so each new RestErrorHandler gets the
      // same Bus as other Bus users in the graph.
      bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", DorlavexModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(bus);
    }

    @Override
    public RestErrorHandler get() {
      return module.provideRestErrorHandler(bus.get());
    }
  }

  /**
   * Provider binding for: {@code com.google.gson.Gson}
   */
  public static final class ProvideGsonProvidesAdapter extends ProvidesBinding<Gson> implements Provider<Gson> {
    private final DorlavexModule module;

    public ProvideGsonProvidesAdapter(DorlavexModule module) {
      super("com.google.gson.Gson", false, "com.dorlavex.mobile.DorlavexModule", "provideGson");
      this.module = module;
      setLibrary(true);
    }

    /**
     * There are no dependencies, so attach and getDependencies keep their base behavior, and each
     * get() returns a new Gson from provideGson.
     */
    @Override
    public Gson get() {
      return module.provideGson();
    }
  }

  /**
   * Provider binding for: {@code com.pushtorefresh.storio.sqlite.StorIOSQLite}
   */
  public static final class ProvideStorIOSQLiteProvidesAdapter extends ProvidesBinding<StorIOSQLite> implements Provider<StorIOSQLite> {
    private final DorlavexModule module;
    private Binding<SQLiteOpenHelper> sqLiteOpenHelper;

    public ProvideStorIOSQLiteProvidesAdapter(DorlavexModule module) {
      super("com.pushtorefresh.storio.sqlite.StorIOSQLite", false, "com.dorlavex.mobile.DorlavexModule", "provideStorIOSQLite");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // SQLiteOpenHelper is not provided in DorlavexModule. It must come from another module in
      // the graph.
      sqLiteOpenHelper = (Binding<SQLiteOpenHelper>) linker.requestBinding("android.database.sqlite.SQLiteOpenHelper", DorlavexModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // The helper is a get-time dependency, so linking reports an error if no module binds
      // SQLiteOpenHelper.
      getBindings.add(sqLiteOpenHelper);
    }

    @Override
    public StorIOSQLite get() {
      // The binding is not singleton, so every get() wraps the helper in a new StorIOSQLite.
      return module.provideStorIOSQLite(sqLiteOpenHelper.get());
    }
  }

  /**
   * Provider binding for: {@code com.squareup.otto.Bus}
   */
  public static final class ProvideOttoBusProvidesAdapter extends ProvidesBinding<Bus> implements Provider<Bus> {
    private final DorlavexModule module;

    public ProvideOttoBusProvidesAdapter(DorlavexModule module) {
      // true marks this binding singleton, matching @Singleton on provideOttoBus. Dagger calls
      // that method once per graph and hands the same Bus to every dependent.
      super("com.squareup.otto.Bus", true, "com.dorlavex.mobile.DorlavexModule", "provideOttoBus");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Bus get() {
      return module.provideOttoBus();
    }
  }
}
