/*
 * Registers StreamModule with the Dagger 1 runtime. The adapter declares which keys the module may
 * inject and whether it is complete or a library. getBindings installs one provider binding per
 * provides method. During linking, each binding's attach looks up the RestAdapter binding.
 * getDependencies reports that binding for graph validation, and get then calls the matching
 * StreamModule method with the resolved RestAdapter, so attach must run before get.
 */
package com.dorlavex.mobile.stream;

import com.dorlavex.mobile.stream.viewings.EntryViewingsRepository;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * A manager of modules and provides type-safe
 * access to the object graphs by the entry points ("injects" types).
 */
public final class StreamModule$$ModuleAdapter extends ModuleAdapter<StreamModule> {
  /**
   * Dagger 1 keys: a "members/" prefix marks a members-injection key for a class whose fields are
   * injected, while the bare StreamRepository key names a provided type. This mirrors the injects
   * list on StreamModule.
   */
  private static final String[] INJECTS = { "members/com.dorlavex.mobile.stream.StreamCardsFragment", "members/com.dorlavex.mobile.stream.entryview.StreamEntryWebViewFragment", "members/com.dorlavex.mobile.stream.StreamCardsAdapter", "members/com.dorlavex.mobile.stream.viewings.ViewedEntriesHandler", "com.dorlavex.mobile.stream.StreamRepository", "members/com.dorlavex.mobile.stream.endless.EndlessRecyclerOnScrollListener", "members/com.dorlavex.mobile.stream.TagStreamActivity", "members/com.dorlavex.mobile.stream.TopStreamActivity", "members/com.dorlavex.mobile.stream.BookmarkStreamActivity", "members/com.dorlavex.mobile.stream.sources.StreamSourceFactory", "members/com.dorlavex.mobile.stream.EntryIdsStreamActivity", "members/com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator", "members/com.dorlavex.mobile.stream.sharing.SharedEntriesReceiver", "members/com.dorlavex.mobile.stream.customtabs.BackupWebViewActivity", "members/com.dorlavex.mobile.stream.entrydb.CleanLocalDatabasePeriodicJob", "members/com.dorlavex.mobile.stream.entrydb.StorLocalStreamEntryRepository", "members/com.dorlavex.mobile.stream.entryview.articlebody.ArticleBodyEntryViewActivity", "members/com.dorlavex.mobile.stream.LikedEntriesStreamActivity", "members/com.dorlavex.mobile.stream.TrendingStreamActivity", "members/com.dorlavex.mobile.stream.entryview.articlebody.ArticleBodyEntryViewFragment", "members/com.dorlavex.mobile.ui.BottomSheetFragment", "members/com.dorlavex.mobile.stream.cards.StreamCardNoPictureViewHolder", "members/com.dorlavex.mobile.stream.cards.StreamCardWithPictureViewHolder", "members/com.dorlavex.mobile.stream.cards.StreamCardAddFeedMessageViewHolder", "members/com.dorlavex.mobile.stream.cards.StreamCardUpgradeNowOfferMessageViewHolder", "members/com.dorlavex.mobile.stream.NewStoriesChecker", };
  /**
   * No static fields are injected by this module.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * No other modules are pulled in; RestAdapter must come from a module elsewhere in the graph.
   */
  private static final Class<?>[] INCLUDES = { };

  public StreamModule$$ModuleAdapter() {
    // Arguments after INCLUDES are overrides=false, complete=false (RestAdapter is not bound here)
    // and library=true (unused bindings are not reported).
    super(StreamModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * The runtime calls this when no module instance is supplied; StreamModule has a no-arg
   * constructor and no state.
   */
  @Override public StreamModule newModule() {
    return new StreamModule();
  }

  /**
   * Each key string must match the type returned by the provides method, or injection of that type
   * will not find this binding.
   */
  @Override public void getBindings(BindingsGroup map, StreamModule module) {
    map.contributeProvidesBinding("com.dorlavex.mobile.stream.StreamRepository", new ProvideStreamRepositoryProvidesAdapter(module));
    map.contributeProvidesBinding("com.dorlavex.mobile.stream.viewings.EntryViewingsRepository", new ProvideEntryViewingsRepositoryProvidesAdapter(module));
    map.contributeProvidesBinding("com.dorlavex.mobile.stream.FeedRelevanceRepository", new ProvideFeedRelevanceRepositoryProvidesAdapter(module));
    map.contributeProvidesBinding("com.dorlavex.mobile.stream.FeedEntryRepository", new ProvideFeedEntryRepositoryProvidesAdapter(module));
  }

  /**
   * A provides-method binding proxy for {@link com.dorlavex.mobile.stream.StreamModule#provideFeedEntryRepository(RestAdapter)}.
   */
  public static final class ProvideFeedEntryRepositoryProvidesAdapter extends ProvidesBinding<FeedEntryRepository> implements Provider<FeedEntryRepository> {
    /**
     * Module instance whose provides method get() delegates to.
     */
    private final StreamModule module;
    /**
     * Null until attach runs; get() dereferences it, so linking must happen first.
     */
    private Binding<RestAdapter> restAdapter;

    public ProvideFeedEntryRepositoryProvidesAdapter(StreamModule module) {
      // The true flag marks the binding as a singleton, matching @Singleton on the provides
      // method; the last two arguments name the method for error messages.
      super("com.dorlavex.mobile.stream.FeedEntryRepository", true, "com.dorlavex.mobile.stream.StreamModule", "provideFeedEntryRepository");
      this.module = module;
      // Library bindings are exempt from the unused-binding check.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Asks the linker for the RestAdapter binding, naming StreamModule as the requester so a
      // missing binding can be reported against it.
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", StreamModule.class, getClass().getClassLoader());
    }

    /**
     * Only RestAdapter is reported as a dependency; nothing is members-injected.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    /**
     * A new call to the module method on each get(); singleton caching is left to the runtime
     * because of the true flag in the constructor.
     */
    @Override public FeedEntryRepository get() {
      return module.provideFeedEntryRepository(restAdapter.get());
    }
  }

  /**
   * A provides-method binding proxy for {@link com.dorlavex.mobile.stream.StreamModule#provideFeedRelevanceRepository(RestAdapter)}.
   */
  public static final class ProvideFeedRelevanceRepositoryProvidesAdapter extends ProvidesBinding<FeedRelevanceRepository> implements Provider<FeedRelevanceRepository> {
    /**
     * Same layout as the FeedEntryRepository adapter, bound to provideFeedRelevanceRepository.
     */
    private final StreamModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideFeedRelevanceRepositoryProvidesAdapter(StreamModule module) {
      super("com.dorlavex.mobile.stream.FeedRelevanceRepository", true, "com.dorlavex.mobile.stream.StreamModule", "provideFeedRelevanceRepository");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Resolved during linking; get() below requires this to be non-null.
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", StreamModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public FeedRelevanceRepository get() {
      // Delegates to the module with the linked RestAdapter instance.
      return module.provideFeedRelevanceRepository(restAdapter.get());
    }
  }

  /**
   * A provides-method binding proxy for {@link com.dorlavex.mobile.stream.StreamModule#provideEntryViewingsRepository(RestAdapter)}.
   */
  public static final class ProvideEntryViewingsRepositoryProvidesAdapter extends ProvidesBinding<EntryViewingsRepository> implements Provider<EntryViewingsRepository> {
    /**
     * Same layout as the other adapters, bound to provideEntryViewingsRepository.
     */
    private final StreamModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideEntryViewingsRepositoryProvidesAdapter(StreamModule module) {
      // The key uses the viewings package, matching the import of EntryViewingsRepository.
      super("com.dorlavex.mobile.stream.viewings.EntryViewingsRepository", true, "com.dorlavex.mobile.stream.StreamModule", "provideEntryViewingsRepository");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Resolved during linking; get() below requires this to be non-null.
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", StreamModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public EntryViewingsRepository get() {
      return module.provideEntryViewingsRepository(restAdapter.get());
    }
  }

  /**
   * A provides-method binding proxy for {@link com.dorlavex.mobile.stream.StreamModule#provideStreamRepository(RestAdapter)}.
   */
  public static final class ProvideStreamRepositoryProvidesAdapter extends ProvidesBinding<StreamRepository> implements Provider<StreamRepository> {
    /**
     * Same layout as the other adapters, bound to provideStreamRepository.
     */
    private final StreamModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideStreamRepositoryProvidesAdapter(StreamModule module) {
      super("com.dorlavex.mobile.stream.StreamRepository", true, "com.dorlavex.mobile.stream.StreamModule", "provideStreamRepository");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Resolved during linking; get() below requires this to be non-null.
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", StreamModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public StreamRepository get() {
      // Delegates to the module with the linked RestAdapter instance.
      return module.provideStreamRepository(restAdapter.get());
    }
  }
}
