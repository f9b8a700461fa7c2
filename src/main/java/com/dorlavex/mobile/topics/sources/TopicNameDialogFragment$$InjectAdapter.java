/*
 * Dagger members injector for TopicNameDialogFragment. attach resolves one binding per injected
 * field, and getDependencies reports those four bindings to the graph. injectMembers copies each
 * binding's current value into the matching field of an existing fragment.
 */
package com.dorlavex.mobile.topics.sources;

import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.topics.TagRepository;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class TopicNameDialogFragment$$InjectAdapter extends Binding<TopicNameDialogFragment>
        implements MembersInjector<TopicNameDialogFragment> {
  private Binding<ActiveTokenProvider> activeTokenProvider;
  private Binding<TagRepository> tagRepository;
  private Binding<RxExceptionHandler> exceptionHandlerFactory;
  private Binding<Bus> bus;

  public TopicNameDialogFragment$$InjectAdapter() {
    // The provide key is null, so the graph cannot construct this type and can only inject fields
    // of an instance made elsewhere.
    super(null, "members/com.dorlavex.mobile.topics.sources.TopicNameDialogFragment",
              false, TopicNameDialogFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    activeTokenProvider = (Binding<ActiveTokenProvider>) linker.requestBinding(
        "com.dorlavex.mobile.user.ActiveTokenProvider",
            TopicNameDialogFragment.class, getClass().getClassLoader());
    tagRepository = (Binding<TagRepository>) linker.requestBinding(
        "com.dorlavex.mobile.topics.TagRepository",
            TopicNameDialogFragment.class, getClass().getClassLoader());
    exceptionHandlerFactory = (Binding<RxExceptionHandler>) linker.requestBinding(
        "com.dorlavex.mobile.core.RxExceptionHandler",
            TopicNameDialogFragment.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding(
        "com.squareup.otto.Bus",
            TopicNameDialogFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectionBindings, Set<Binding<?>> dependencies) {
    dependencies.add(activeTokenProvider);
    dependencies.add(tagRepository);
    dependencies.add(exceptionHandlerFactory);
    dependencies.add(bus);
  }

  @Override
  public void injectMembers(TopicNameDialogFragment object) {
    // Each get() call asks the binding for a value at injection time, so bindings that are not
    // singletons give every fragment its own instance.
    object.activeTokenProvider = activeTokenProvider.get();
    object.tagRepository = tagRepository.get();
    object.exceptionHandlerFactory = exceptionHandlerFactory.get();
    object.bus = bus.get();
  }

}
