/*
 * Registers RetrofitBookmarkModule with Dagger's runtime graph. The module adapter names the two
 * classes the module injects, creates the module and contributes one binding under the
 * BookmarkRepository key. That binding links to the RestAdapter binding, and when a repository is
 * requested it passes the RestAdapter to provideBookmarkRepository.
 */
package com.dorlavex.mobile.bookmarks;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * A manager of modules and plugins that support constructing objects through Dagger.
 */
public final class RetrofitBookmarkModule$$ModuleAdapter extends ModuleAdapter<RetrofitBookmarkModule> {
  private static final String[] INJECTS = { "members/com.dorlavex.mobile.bookmarks.BookmarkEventHandler", "members/com.dorlavex.mobile.bookmarks.BookmarkEntriesReceiver", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public RetrofitBookmarkModule$$ModuleAdapter() {
    // The last two flags mirror complete = false and library = true in @Module, so the RestAdapter
    // binding may come from another module.
    super(RetrofitBookmarkModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public RetrofitBookmarkModule newModule() {
    return new RetrofitBookmarkModule();
  }

  @Override
  public void getBindings(BindingsGroup map, RetrofitBookmarkModule module) {
    map.contributeProvidesBinding("com.dorlavex.mobile.bookmarks.BookmarkRepository", new ProvideBookmarkRepositoryProvidesAdapter(module));
  }

  /**
   * Provides the {@link Provides @Provides} methods of {@link RetrofitBookmarkModule}.
   */
  public static final class ProvideBookmarkRepositoryProvidesAdapter extends ProvidesBinding<BookmarkRepository>
      implements Provider<BookmarkRepository> {
    private final RetrofitBookmarkModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideBookmarkRepositoryProvidesAdapter(RetrofitBookmarkModule module) {
      // The true marks the binding as a singleton, following @Singleton on the provider method, so
      // one repository is made per graph.
      super("com.dorlavex.mobile.bookmarks.BookmarkRepository", true, "com.dorlavex.mobile.bookmarks.RetrofitBookmarkModule", "provideBookmarkRepository");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", RetrofitBookmarkModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // RestAdapter is listed under getBindings because the repository needs a provided instance,
      // not field injection.
      getBindings.add(restAdapter);
    }

    @Override
    public BookmarkRepository get() {
      return module.provideBookmarkRepository(restAdapter.get());
    }
  }
}
