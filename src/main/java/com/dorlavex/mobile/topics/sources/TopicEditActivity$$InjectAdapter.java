/*
 * Connects TopicEditActivity to Dagger's object graph. attach asks the linker for one binding per
 * injected field, plus a members binding for the DorlavexFragmentActivity superclass.
 * getDependencies reports those four bindings to the graph. injectMembers copies each binding's
 * value into the activity's fields and then hands the same object to the superclass binding. get
 * builds a new activity with the no-argument constructor and injects it. attach must run before
 * get or injectMembers, because the binding fields stay null until it does.
 */
package com.dorlavex.mobile.topics.sources;

import com.dorlavex.mobile.topics.TagRepository;
import com.dorlavex.mobile.ui.activities.DorlavexFragmentActivity;
import com.dorlavex.mobile.user.ActiveTokenProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Fills the injected fields of TopicEditActivity, including those declared in
 * DorlavexFragmentActivity.
 */
public final class TopicEditActivity$$InjectAdapter extends Binding<TopicEditActivity>
        implements Provider<TopicEditActivity>, MembersInjector<TopicEditActivity> {
  private Binding<ActiveTokenProvider> activeTokenProvider;
  private Binding<SourceOriginFactory> sourceOriginFactory;
  private Binding<TagRepository> tagRepository;
  private Binding<DorlavexFragmentActivity> supertype;

  public TopicEditActivity$$InjectAdapter() {
    // The first key lets the graph provide the activity and the second lets it inject fields of an
    // existing one; false means instances are not shared as a singleton.
    super("com.dorlavex.mobile.topics.sources.TopicEditActivity",
              "members/com.dorlavex.mobile.topics.sources.TopicEditActivity",
              false,
          TopicEditActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    activeTokenProvider = (Binding<ActiveTokenProvider>) linker.requestBinding(
        "com.dorlavex.mobile.user.ActiveTokenProvider",
            TopicEditActivity.class, getClass().getClassLoader());
    sourceOriginFactory = (Binding<SourceOriginFactory>) linker.requestBinding(
        "com.dorlavex.mobile.topics.sources.SourceOriginFactory",
            TopicEditActivity.class, getClass().getClassLoader());
    tagRepository = (Binding<TagRepository>) linker.requestBinding(
        "com.dorlavex.mobile.topics.TagRepository",
            TopicEditActivity.class, getClass().getClassLoader());
    // The "members/" key requests field injection only, so the superclass is never constructed
    // here; the two extra flags differ from the other requests, which use the three-argument form.
    supertype = (Binding<DorlavexFragmentActivity>) linker.requestBinding(
        "members/com.dorlavex.mobile.ui.activities.DorlavexFragmentActivity",
            TopicEditActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectionBindings, Set<Binding<?>> dependencies) {
    dependencies.add(activeTokenProvider);
    dependencies.add(sourceOriginFactory);
    dependencies.add(tagRepository);
    dependencies.add(supertype);
  }

  @Override
  public TopicEditActivity get() {
    TopicEditActivity result = new TopicEditActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TopicEditActivity object) {
    object.activeTokenProvider = activeTokenProvider.get();
    object.sourceOriginFactory = sourceOriginFactory.get();
    object.tagRepository = tagRepository.get();
    // The superclass fields are filled after this class's own three fields, on the same object.
    supertype.injectMembers(object);
  }

}
