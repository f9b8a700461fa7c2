/*
 * Dagger binding that creates and fills an ArticleBodyEntryViewActivity. attach resolves the
 * repository binding and the superclass members binding through the Linker, and getDependencies
 * reports both as members-injection dependencies. get builds the activity with its no-arg
 * constructor and hands it to injectMembers, which sets the repository field and then passes the
 * object up to the superclass binding. attach must run before get or injectMembers, because both
 * binding fields stay null until then.
 */
package com.dorlavex.mobile.stream.entryview.articlebody;

import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.dorlavex.mobile.ui.activities.DorlavexFragmentActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ArticleBodyEntryViewActivity$$InjectAdapter extends Binding<ArticleBodyEntryViewActivity> implements MembersInjector<ArticleBodyEntryViewActivity>, Provider<ArticleBodyEntryViewActivity> {
  private Binding<CachingLocalStreamEntryRepositoryDecorator> localStreamEntryRepository;
  private Binding<DorlavexFragmentActivity> supertype;

  public ArticleBodyEntryViewActivity$$InjectAdapter() {
    // The first key provides instances and the "members/" key injects fields only; false marks the
    // binding as not a singleton, so each get builds a new activity.
    super("com.dorlavex.mobile.stream.entryview.articlebody.ArticleBodyEntryViewActivity", "members/com.dorlavex.mobile.stream.entryview.articlebody.ArticleBodyEntryViewActivity", false, ArticleBodyEntryViewActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    localStreamEntryRepository = (Binding<CachingLocalStreamEntryRepositoryDecorator>) linker.requestBinding("com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator", ArticleBodyEntryViewActivity.class, getClass().getClassLoader());
    // The "members/" key requests only the superclass's field-injection binding, so inherited
    // @Inject fields are filled without constructing a DorlavexFragmentActivity.
    supertype = (Binding<DorlavexFragmentActivity>) linker.requestBinding("members/com.dorlavex.mobile.ui.activities.DorlavexFragmentActivity", ArticleBodyEntryViewActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(localStreamEntryRepository);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ArticleBodyEntryViewActivity get() {
    ArticleBodyEntryViewActivity result = new ArticleBodyEntryViewActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ArticleBodyEntryViewActivity object) {
    object.localStreamEntryRepository = localStreamEntryRepository.get();
    // Superclass fields are injected after this class's own field.
    supertype.injectMembers(object);
  }

}
