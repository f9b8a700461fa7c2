/*
 * Wires AndroidModule's provider methods into a Dagger 1 object graph by hand, so the graph does
 * not need reflection to find them. The graph gets a module from newModule(), then getBindings()
 * registers one ProvidesBinding per provided type under its fully qualified type-name key. Every
 * binding except the Context one asks the Linker for the Context binding in attach(), reports it
 * from getDependencies(), and in get() passes the resolved Context to the matching module method.
 * attach() must run before get(), because the context field stays null until then. The singleton
 * flag passed to each constructor decides whether the graph reuses one result or calls the module
 * method on every request.
 */
package com.dorlavex.mobile;

import android.accounts.AccountManager;
import android.app.SearchManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.gcm.GcmNetworkManager;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class AndroidModule$$ModuleAdapter extends ModuleAdapter<AndroidModule> {
  /**
   * Matches the module's injects list: the "members/" prefix makes Context a members-injection
   * key, while SharedPreferences is a plain provision key.
   */
  private static final String[] INJECTS = { "members/android.content.Context", "android.content.SharedPreferences" };
  /**
   * Empty because the module declares no static injections and includes no other modules.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {  };

  public AndroidModule$$ModuleAdapter() {
    // The booleans are overrides=false, complete=false and library=true, matching the @Module
    // annotation. An incomplete module may depend on bindings that other modules provide, and a
    // library module's unused bindings are not reported as errors.
    super(AndroidModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * Uses AndroidModule's no-argument constructor, so the module holds no state of its own beyond
   * what its methods fetch.
   */
  @Override public AndroidModule newModule() {
    return new AndroidModule();
  }

  /**
   * Each key must match, character for character, the strings that dependants pass to
   * requestBinding. An example is "android.content.Context", which every adapter below requests.
   * All bindings share the same module instance.
   */
  @Override public void getBindings(BindingsGroup map, AndroidModule module) {
    map.contributeProvidesBinding("android.content.Context", new ProvideAppContextProvidesAdapter(module));
    map.contributeProvidesBinding("android.database.sqlite.SQLiteOpenHelper", new ProvideSQLiteOpenHelperProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.android.gms.gcm.GcmNetworkManager", new ProvidesGcmNetworkManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.SharedPreferences", new ProvideDefaultSharedPreferencesProvidesAdapter(module));
    map.contributeProvidesBinding("android.view.LayoutInflater", new ProvideLayoutInflaterProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.pm.PackageInfo", new ProvidePackageInfoProvidesAdapter(module));
    map.contributeProvidesBinding("android.net.ConnectivityManager", new ProvideConnectivityManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.telephony.TelephonyManager", new ProvideTelephonyManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.view.inputmethod.InputMethodManager", new ProvideInputMethodManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.view.WindowManager", new ProvideWindowManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.pm.ApplicationInfo", new ProvideApplicationInfoProvidesAdapter(module));
    map.contributeProvidesBinding("android.accounts.AccountManager", new ProvideAccountManagerProvidesAdapter(module));
    map.contributeProvidesBinding("java.lang.ClassLoader", new ProvideClassLoaderProvidesAdapter(module));
    map.contributeProvidesBinding("android.app.SearchManager", new ProvideSearchManagerProvidesAdapter(module));
  }

  /**
   * The pattern below repeats for every Context-based adapter: keep the module, attach to Context,
   * report it, then delegate get() to one module method.
   */
  public static final class ProvideSearchManagerProvidesAdapter extends ProvidesBinding<SearchManager>
      implements Provider<SearchManager> {
    private final AndroidModule module;
    /**
     * Stays null until attach() runs. get() dereferences it, so calling get() on an unattached
     * binding throws NullPointerException.
     */
    private Binding<Context> context;

    public ProvideSearchManagerProvidesAdapter(AndroidModule module) {
      // The arguments are the key, a flag that says results are not cached, and the module class
      // and method name, which identify the provider method when the binding is described.
      super("android.app.SearchManager", NOT_SINGLETON, "com.dorlavex.mobile.AndroidModule", "provideSearchManager");
      this.module = module;
      // Mirrors library=true on the module, so this binding is not flagged if nothing in the graph
      // uses it.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Passes AndroidModule.class as the requester and this class's loader to resolve the key.
      // The cast is unchecked because the Linker returns a wildcard binding.
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Context is the only dependency. Nothing is added to injectMembersBindings because this
      // binding injects no fields.
      getBindings.add(context);
    }

    @Override
    public SearchManager get() {
      // Resolves Context again on every call and, being unscoped, calls provideSearchManager each
      // time. That method casts the SEARCH_SERVICE system service.
      return module.provideSearchManager(context.get());
    }
  }

  /**
   * Binds the raw key "java.lang.ClassLoader". Any other module binding that same key would clash
   * with this one.
   */
  public static final class ProvideClassLoaderProvidesAdapter extends ProvidesBinding<ClassLoader>
      implements Provider<ClassLoader> {
    private final AndroidModule module;
    private Binding<Context> context;

    public ProvideClassLoaderProvidesAdapter(AndroidModule module) {
      super("java.lang.ClassLoader", NOT_SINGLETON, "com.dorlavex.mobile.AndroidModule", "provideClassLoader");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public ClassLoader get() {
      // The result is whatever context.getClassLoader() returns for the Context the graph
      // supplies.
      return module.provideClassLoader(context.get());
    }
  }

  /**
   * Unscoped, so each injection calls AccountManager.get(context) again through
   * provideAccountManager.
   */
  public static final class ProvideAccountManagerProvidesAdapter extends ProvidesBinding<AccountManager>
      implements Provider<AccountManager> {
    private final AndroidModule module;
    private Binding<Context> context;

    public ProvideAccountManagerProvidesAdapter(AndroidModule module) {
      super("android.accounts.AccountManager", NOT_SINGLETON, "com.dorlavex.mobile.AndroidModule", "provideAccountManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public AccountManager get() {
      return module.provideAccountManager(context.get());
    }
  }

  /**
   * Delivers context.getApplicationInfo() for the graph's Context, which is the application
   * context from provideAppContext.
   */
  public static final class ProvideApplicationInfoProvidesAdapter extends ProvidesBinding<ApplicationInfo>
      implements Provider<ApplicationInfo> {
    private final AndroidModule module;
    private Binding<Context> context;

    public ProvideApplicationInfoProvidesAdapter(AndroidModule module) {
      super("android.content.pm.ApplicationInfo", NOT_SINGLETON, "com.dorlavex.mobile.AndroidModule", "provideApplicationInfo");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public ApplicationInfo get() {
      return module.provideApplicationInfo(context.get());
    }
  }

  /**
   * Same shape as the other system-service adapters. The module casts the WINDOW_SERVICE result to
   * WindowManager.
   */
  public static final class ProvideWindowManagerProvidesAdapter extends ProvidesBinding<WindowManager>
      implements Provider<WindowManager> {
    private final AndroidModule module;
    private Binding<Context> context;

    public ProvideWindowManagerProvidesAdapter(AndroidModule module) {
      super("android.view.WindowManager", NOT_SINGLETON, "com.dorlavex.mobile.AndroidModule", "provideWindowManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public WindowManager get() {
      return module.provideWindowManager(context.get());
    }
  }

  /**
   * The module casts the INPUT_METHOD_SERVICE result directly.
   */
  public static final class ProvideInputMethodManagerProvidesAdapter extends ProvidesBinding<InputMethodManager>
      implements Provider<InputMethodManager> {
    private final AndroidModule module;
    private Binding<Context> context;

    public ProvideInputMethodManagerProvidesAdapter(AndroidModule module) {
      super("android.view.inputmethod.InputMethodManager", NOT_SINGLETON, "com.dorlavex.mobile.AndroidModule", "provideInputMethodManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public InputMethodManager get() {
      return module.provideInputMethodManager(context.get());
    }
  }

  /**
   * The module routes this through its generic getSystemService helper, so the TelephonyManager
   * type comes from an unchecked cast at the call site.
   */
  public static final class ProvideTelephonyManagerProvidesAdapter extends ProvidesBinding<TelephonyManager>
      implements Provider<TelephonyManager> {
    private final AndroidModule module;
    private Binding<Context> context;

    public ProvideTelephonyManagerProvidesAdapter(AndroidModule module) {
      super("android.telephony.TelephonyManager", NOT_SINGLETON, "com.dorlavex.mobile.AndroidModule", "provideTelephonyManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public TelephonyManager get() {
      // No null check is made here, so whatever the platform returns for TELEPHONY_SERVICE is
      // injected unchanged.
      return module.provideTelephonyManager(context.get());
    }
  }

  /**
   * Also uses the generic getSystemService helper with CONNECTIVITY_SERVICE.
   */
  public static final class ProvideConnectivityManagerProvidesAdapter extends ProvidesBinding<ConnectivityManager>
      implements Provider<ConnectivityManager> {
    private final AndroidModule module;
    private Binding<Context> context;

    public ProvideConnectivityManagerProvidesAdapter(AndroidModule module) {
      super("android.net.ConnectivityManager", NOT_SINGLETON, "com.dorlavex.mobile.AndroidModule", "provideConnectivityManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public ConnectivityManager get() {
      return module.provideConnectivityManager(context.get());
    }
  }

  /**
   * A failed package lookup surfaces here as a RuntimeException, because the module wraps
   * NameNotFoundException so that get() needs no checked exception.
   */
  public static final class ProvidePackageInfoProvidesAdapter extends ProvidesBinding<PackageInfo>
      implements Provider<PackageInfo> {
    private final AndroidModule module;
    private Binding<Context> context;

    public ProvidePackageInfoProvidesAdapter(AndroidModule module) {
      super("android.content.pm.PackageInfo", NOT_SINGLETON, "com.dorlavex.mobile.AndroidModule", "providePackageInfo");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public PackageInfo get() {
      // Asks the PackageManager about the Context's own package name with flags 0, so no optional
      // fields are requested.
      return module.providePackageInfo(context.get());
    }
  }

  /**
   * Unscoped, so each injection point gets the LAYOUT_INFLATER_SERVICE result for the graph's
   * Context.
   */
  public static final class ProvideLayoutInflaterProvidesAdapter extends ProvidesBinding<LayoutInflater>
      implements Provider<LayoutInflater> {
    private final AndroidModule module;
    private Binding<Context> context;

    public ProvideLayoutInflaterProvidesAdapter(AndroidModule module) {
      super("android.view.LayoutInflater", NOT_SINGLETON, "com.dorlavex.mobile.AndroidModule", "provideLayoutInflater");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public LayoutInflater get() {
      return module.provideLayoutInflater(context.get());
    }
  }

  /**
   * This key is also listed in INJECTS, so SharedPreferences can be requested directly from the
   * graph.
   */
  public static final class ProvideDefaultSharedPreferencesProvidesAdapter extends ProvidesBinding<SharedPreferences>
      implements Provider<SharedPreferences> {
    private final AndroidModule module;
    private Binding<Context> context;

    public ProvideDefaultSharedPreferencesProvidesAdapter(AndroidModule module) {
      super("android.content.SharedPreferences", NOT_SINGLETON, "com.dorlavex.mobile.AndroidModule", "provideDefaultSharedPreferences");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public SharedPreferences get() {
      // Returns PreferenceManager's default preferences for the graph's Context.
      return module.provideDefaultSharedPreferences(context.get());
    }
  }

  /**
   * The method name passed below is "providesGcmNetworkManager", unlike the "provide" names
   * elsewhere, and it must match the module method as written.
   */
  public static final class ProvidesGcmNetworkManagerProvidesAdapter extends ProvidesBinding<GcmNetworkManager>
      implements Provider<GcmNetworkManager> {
    private final AndroidModule module;
    private Binding<Context> context;

    public ProvidesGcmNetworkManagerProvidesAdapter(AndroidModule module) {
      // IS_SINGLETON makes the graph call the module method at most once and hand the same
      // GcmNetworkManager to every dependant.
      super("com.google.android.gms.gcm.GcmNetworkManager", IS_SINGLETON, "com.dorlavex.mobile.AndroidModule", "providesGcmNetworkManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public GcmNetworkManager get() {
      return module.providesGcmNetworkManager(context.get());
    }
  }

  public static final class ProvideSQLiteOpenHelperProvidesAdapter extends ProvidesBinding<SQLiteOpenHelper>
      implements Provider<SQLiteOpenHelper> {
    private final AndroidModule module;
    private Binding<Context> context;

    public ProvideSQLiteOpenHelperProvidesAdapter(AndroidModule module) {
      // Being a singleton, one DorlavexSQLiteOpenHelper is built and then shared by every
      // injection point.
      super("android.database.sqlite.SQLiteOpenHelper", IS_SINGLETON, "com.dorlavex.mobile.AndroidModule", "provideSQLiteOpenHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", AndroidModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public SQLiteOpenHelper get() {
      return module.provideSQLiteOpenHelper(context.get());
    }
  }

  /**
   * Anchors the whole graph, since every other adapter in this class requests this key.
   */
  public static final class ProvideAppContextProvidesAdapter extends ProvidesBinding<Context>
      implements Provider<Context> {
    private final AndroidModule module;

    /**
     * Has no attach or getDependencies override because provideAppContext takes no parameters.
     */
    public ProvideAppContextProvidesAdapter(AndroidModule module) {
      // Cached as a singleton, so BootstrapApplication.getInstance() must already be set when
      // Context is first resolved. Later changes to it are not seen.
      super("android.content.Context", IS_SINGLETON, "com.dorlavex.mobile.AndroidModule", "provideAppContext");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Context get() {
      return module.provideAppContext();
    }
  }
}
