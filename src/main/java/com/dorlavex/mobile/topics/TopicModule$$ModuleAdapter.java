/*
 * Dagger 1 adapter for TopicModule. It lists the keys the module may inject, creates the module,
 * and contributes one provides binding for TagRepository and one for FeedRepository. Each provides
 * binding resolves the RestAdapter binding in attach and reports it as a get dependency. On get,
 * it calls the matching module method with that adapter. Both are singleton and library bindings,
 * matching the module's @Provides @Singleton methods and library = true.
 */
package com.dorlavex.mobile.topics;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * A {@link ModuleAdapter} for {@link TopicModule}.
 */
public final class TopicModule$$ModuleAdapter extends ModuleAdapter<TopicModule> {
  /**
   * Keys with the members/ prefix are classes that receive field injection; TagRepository is a
   * plain key because it is provided. TopicsDrawerFragment appears twice because the module's
   * injects array lists it twice.
   */
  private static final String[] INJECTS = { "members/com.dorlavex.mobile.topics.drawer.TopicsDrawerFragment", "members/com.dorlavex.mobile.topics.drawer.TopicAdapter", "members/com.dorlavex.mobile.topics.sources.FeedListAdapter", "com.dorlavex.mobile.topics.TagRepository", "members/com.dorlavex.mobile.topics.drawer.TopicsDrawerFragment", "members/com.dorlavex.mobile.topics.sources.TopicNameDialogFragment", "members/com.dorlavex.mobile.topics.sources.CreateTopicNameDialog", "members/com.dorlavex.mobile.topics.sources.EditTopicNameDialog", "members/com.dorlavex.mobile.topics.sources.TopicEditActivity", "members/com.dorlavex.mobile.topics.sources.SourcesEditFragment", "members/com.dorlavex.mobile.topics.sources.SourcesEditActivity", "members/com.dorlavex.mobile.topics.sources.FeedSearchFragment", };
  /**
   * Empty: the module has no static injections and includes no other modules.
   */
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public TopicModule$$ModuleAdapter() {
    // The arguments after INCLUDES are complete = false and library = true. The false after
    // STATIC_INJECTIONS means this module does not override other bindings. complete = false lets
    // RestAdapter be left for another module to supply.
    super(TopicModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public TopicModule newModule() {
    return new TopicModule();
  }

  @Override public void getBindings(BindingsGroup map, TopicModule module) {
    // Keys are the full interface names, so any request for these types in the graph resolves to
    // these adapters.
    map.contributeProvidesBinding("com.dorlavex.mobile.topics.TagRepository", new ProvideTagRepositoryProvidesAdapter(module));
    map.contributeProvidesBinding("com.dorlavex.mobile.topics.FeedRepository", new ProvideFeedRepositoryProvidesAdapter(module));
  }

  /**
   * A provider method binder for {@link TopicModule#provideTagRepository(retrofit.RestAdapter)}.
   */
  public static final class ProvideTagRepositoryProvidesAdapter extends ProvidesBinding<TagRepository>
      implements Provider<TagRepository> {
    /**
     * The module whose provider method get invokes. getBindings passes the same instance to both
     * adapters.
     */
    private final TopicModule module;

    private Binding<RestAdapter> restAdapter;

    public ProvideTagRepositoryProvidesAdapter(TopicModule module) {
      // true makes the binding a singleton, so the graph keeps the first TagRepository it creates.
      // setLibrary(true) keeps the binding from being reported as unused.
      super("com.dorlavex.mobile.topics.TagRepository", true, "com.dorlavex.mobile.topics.TopicModule", "provideTagRepository");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The RestAdapter binding stays null until attach runs, so get fails if called before
      // linking.
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", TopicModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // RestAdapter is needed to produce the value, so it goes into getBindings rather than
      // injectMembersBindings.
      getBindings.add(restAdapter);
    }

    @Override
    public TagRepository get() {
      return module.provideTagRepository(restAdapter.get());
    }
  }

  /**
   * A provider method binder for {@link TopicModule#provideFeedRepository(retrofit.RestAdapter)}.
   */
  public static final class ProvideFeedRepositoryProvidesAdapter extends ProvidesBinding<FeedRepository>
      implements Provider<FeedRepository> {
    private final TopicModule module;

    private Binding<RestAdapter> restAdapter;

    public ProvideFeedRepositoryProvidesAdapter(TopicModule module) {
      super("com.dorlavex.mobile.topics.FeedRepository", true, "com.dorlavex.mobile.topics.TopicModule", "provideFeedRepository");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", TopicModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public FeedRepository get() {
      return module.provideFeedRepository(restAdapter.get());
    }
  }
}
