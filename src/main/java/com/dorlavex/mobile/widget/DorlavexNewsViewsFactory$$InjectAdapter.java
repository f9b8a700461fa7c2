/*
 * Fills the four @Inject fields of DorlavexNewsViewsFactory for Dagger. attach looks up one
 * binding per dependency by its type key, injectMembers copies each binding's value into the
 * matching field, and getDependencies reports those bindings so the graph can be checked. attach
 * must run before injectMembers, because the binding fields stay null until then.
 */
package com.dorlavex.mobile.widget;

import com.dorlavex.mobile.stream.customtabs.ArticleViewIntentFactory;
import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.dorlavex.mobile.stream.sources.StreamSourceFactory;
import com.dorlavex.mobile.user.ActiveTokenProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class DorlavexNewsViewsFactory$$InjectAdapter extends Binding<DorlavexNewsViewsFactory> implements MembersInjector<DorlavexNewsViewsFactory> {
  private Binding<ActiveTokenProvider> activeTokenProvider;
  private Binding<CachingLocalStreamEntryRepositoryDecorator> localStreamEntryRepository;
  private Binding<StreamSourceFactory> streamSourceFactory;
  private Binding<ArticleViewIntentFactory> articleViewIntentFactory;

  public DorlavexNewsViewsFactory$$InjectAdapter() {
    // A null provide key with a members/ key registers this binding for members injection only, so
    // it never constructs the factory itself, and the false flag marks it as not a singleton.
    super(null, "members/com.dorlavex.mobile.widget.DorlavexNewsViewsFactory", false, DorlavexNewsViewsFactory.class);
  }

  /** Initializes the dependency {@code Binding} fields. */
  @Override @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request is keyed by the dependency's fully qualified class name and is attributed to
    // DorlavexNewsViewsFactory as the class that needs it.
    activeTokenProvider = (Binding<ActiveTokenProvider>) linker.requestBinding("com.dorlavex.mobile.user.ActiveTokenProvider", DorlavexNewsViewsFactory.class, getClass().getClassLoader());
    localStreamEntryRepository = (Binding<CachingLocalStreamEntryRepositoryDecorator>) linker.requestBinding("com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator", DorlavexNewsViewsFactory.class, getClass().getClassLoader());
    streamSourceFactory = (Binding<StreamSourceFactory>) linker.requestBinding("com.dorlavex.mobile.stream.sources.StreamSourceFactory", DorlavexNewsViewsFactory.class, getClass().getClassLoader());
    articleViewIntentFactory = (Binding<ArticleViewIntentFactory>) linker.requestBinding("com.dorlavex.mobile.stream.customtabs.ArticleViewIntentFactory", DorlavexNewsViewsFactory.class, getClass().getClassLoader());
  }

  /** Injects any {@code @Inject} annotated fields in the given instance. */
  @Override
  public void injectMembers(DorlavexNewsViewsFactory object) {
    // Each get() asks the linked binding for an instance. The fields do not depend on one another,
    // so the order of these assignments does not matter.
    object.activeTokenProvider = activeTokenProvider.get();
    object.localStreamEntryRepository = localStreamEntryRepository.get();
    object.streamSourceFactory = streamSourceFactory.get();
    object.articleViewIntentFactory = articleViewIntentFactory.get();
  }

  /** Adds the members-injection dependencies of this type. */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four bindings go into the members-injection set and none into the get set, because this
    // adapter only injects fields.
    injectMembersBindings.add(activeTokenProvider);
    injectMembersBindings.add(localStreamEntryRepository);
    injectMembersBindings.add(streamSourceFactory);
    injectMembersBindings.add(articleViewIntentFactory);
  }
}
