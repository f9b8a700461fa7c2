package com.dorlavex.mobile.offline;

import android.content.Context;

import com.snappydb.DB;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Adapter for the {@code @Module}-annotated {@link OfflineModule} class.
 */
public final class OfflineModule$$ModuleAdapter extends ModuleAdapter<OfflineModule> {
  /** The module that keys in this adapter were produced from. */
  private static final Class<OfflineModule> MODULE = OfflineModule.class;
  

  /**
   * Members-injection keys for the module's injects list. These must match the classes named in
   * OfflineModule's annotation.
   */
  private static final String[] INJECTS = {
    "members/com.dorlavex.mobile.offline.FetchRemoteWebPageJob",
    "members/com.dorlavex.mobile.offline.DeleteWebPageJob",
    "members/com.dorlavex.mobile.offline.WebViewSaver",
  };
  private static final Class<?>[] STATIC_INJECTIONS = {
  };
  private static final Class<?>[] INCLUDES = {
  };
  private static final boolean OVERRIDES = false;
  /**
   * Mirrors complete = false on the module, so unresolved dependencies are accepted here.
   */
  private static final boolean COMPLETE = false;

  public OfflineModule$$ModuleAdapter() {
    // The final argument is the library flag, matching library = true on the module.
    super(MODULE, INJECTS, STATIC_INJECTIONS, OVERRIDES, INCLUDES, COMPLETE, true);
  }

  @Override
  public OfflineModule newModule() {
    return new OfflineModule();
  }

  /** Registers the bindings provided by this module. */
  @Override
  public void getBindings(BindingsGroup map, OfflineModule module) {
    // This is the same qualified key that OfflineEventRepository's adapter requests. A different
    // string would leave that dependency unresolved.
    map.contributeProvidesBinding("@com.dorlavex.mobile.offline.OfflineDB()/com.snappydb.DB",
        new ProvideSnappyDBProvidesAdapter(module));
  }

  /**
   * Provides bindings for {@code @Provides} methods.
   */
  public static final class ProvideSnappyDBProvidesAdapter extends ProvidesBinding<DB>
      implements Provider<DB> {
    private final OfflineModule module;
    private Binding<Context> context;

    public ProvideSnappyDBProvidesAdapter(OfflineModule module) {
      // The singleton flag is true, matching @Singleton on provideSnappyDB. The DB is opened once
      // per graph, not once per injection.
      super("@com.dorlavex.mobile.offline.OfflineDB()/com.snappydb.DB", true, "com.dorlavex.mobile.offline.OfflineModule", "provideSnappyDB");
      this.module = module;
      // OVERRIDES is false, so this binding is marked as library.
      setLibrary(!OVERRIDES);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", OfflineModule.class, getClass().getClassLoader());
    }

    /**
     * Visits the transitive dependencies of this binding. Dependencies are needed
     * only for graph traversal; not by {@link #get} or {@link #injectMembers}.
     *
     * @param getBindings the output parameter
     * @param injectMembersBindings the output parameter for {@code injectMembers}
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Context is needed to call the provider method itself. That is why it goes in the get set
      // rather than the members set.
      getBindings.add(context);
    }

    /** Returns a fully-initialized instance, injecting its dependencies. */
    @Override
    public DB get() {
      // The result can be null when the DB cannot be opened.
      return module.provideSnappyDB(context.get());
    }
  }
}
