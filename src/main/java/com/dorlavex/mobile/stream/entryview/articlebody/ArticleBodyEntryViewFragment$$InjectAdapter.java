/*
 * Dagger binding that creates and fills an ArticleBodyEntryViewFragment. attach resolves three
 * bindings by key: the Otto bus, the entry repository and the RxFragment members binding.
 * getDependencies lists them as members-injection dependencies. get constructs the fragment with
 * its no-arg constructor and runs injectMembers, which assigns bus and repository and then
 * delegates inherited fields to the RxFragment binding. As with the other adapters, the Linker
 * must call attach first, because the binding fields are null until then.
 */
package com.dorlavex.mobile.stream.entryview.articlebody;

import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.squareup.otto.Bus;
import com.trello.rxlifecycle.components.support.RxFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ArticleBodyEntryViewFragment$$InjectAdapter extends Binding<ArticleBodyEntryViewFragment> implements MembersInjector<ArticleBodyEntryViewFragment>, Provider<ArticleBodyEntryViewFragment> {
  private Binding<Bus> bus;
  private Binding<CachingLocalStreamEntryRepositoryDecorator> localStreamEntryRepository;
  private Binding<RxFragment> supertype;

  public ArticleBodyEntryViewFragment$$InjectAdapter() {
    // false means not a singleton, so each get returns a new fragment instance.
    super("com.dorlavex.mobile.stream.entryview.articlebody.ArticleBodyEntryViewFragment", "members/com.dorlavex.mobile.stream.entryview.articlebody.ArticleBodyEntryViewFragment", false, ArticleBodyEntryViewFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ArticleBodyEntryViewFragment.class, getClass().getClassLoader());
    localStreamEntryRepository = (Binding<CachingLocalStreamEntryRepositoryDecorator>) linker.requestBinding("com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator", ArticleBodyEntryViewFragment.class, getClass().getClassLoader());
    // This asks for RxFragment's field injector only, so any @Inject fields in the superclass are
    // also filled.
    supertype = (Binding<RxFragment>) linker.requestBinding("members/com.trello.rxlifecycle.components.support.RxFragment", ArticleBodyEntryViewFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(localStreamEntryRepository);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ArticleBodyEntryViewFragment get() {
    ArticleBodyEntryViewFragment result = new ArticleBodyEntryViewFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ArticleBodyEntryViewFragment object) {
    object.bus = bus.get();
    object.localStreamEntryRepository = localStreamEntryRepository.get();
    // Runs last, after this class's two fields are set.
    supertype.injectMembers(object);
  }

}
