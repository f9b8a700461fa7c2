/*
 * Injects StreamCardAddFeedMessageViewHolder's fields for Dagger. attach asks the Linker for the
 * bindings of Bus, ActiveTokenProvider and TagRepository by key, plus the members binding of
 * StreamCardViewHolder. getDependencies reports these bindings. injectMembers copies each bound
 * instance into the holder and then lets the supertype binding fill the inherited fields.
 */
package com.dorlavex.mobile.stream.cards;

import com.dorlavex.mobile.topics.TagRepository;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class StreamCardAddFeedMessageViewHolder$$InjectAdapter extends Binding<StreamCardAddFeedMessageViewHolder> implements MembersInjector<StreamCardAddFeedMessageViewHolder> {
  private Binding<Bus> bus;
  private Binding<ActiveTokenProvider> activeTokenProvider;
  private Binding<TagRepository> tagRepository;
  private Binding<StreamCardViewHolder> supertype;

  /**
   * The null provide key means this binding only injects members and never constructs the holder;
   * the false flag marks it as not a singleton.
   */
  public StreamCardAddFeedMessageViewHolder$$InjectAdapter() {
    super(null, "members/com.dorlavex.mobile.stream.cards.StreamCardAddFeedMessageViewHolder", false, StreamCardAddFeedMessageViewHolder.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", StreamCardAddFeedMessageViewHolder.class, getClass().getClassLoader());
    activeTokenProvider = (Binding<ActiveTokenProvider>) linker.requestBinding("com.dorlavex.mobile.user.ActiveTokenProvider", StreamCardAddFeedMessageViewHolder.class, getClass().getClassLoader());
    tagRepository = (Binding<TagRepository>) linker.requestBinding("com.dorlavex.mobile.topics.TagRepository", StreamCardAddFeedMessageViewHolder.class, getClass().getClassLoader());
    // The trailing flags let the superclass members binding resolve even when StreamCardViewHolder
    // declares no injected fields.
    supertype = (Binding<StreamCardViewHolder>) linker.requestBinding("members/com.dorlavex.mobile.stream.cards.StreamCardViewHolder", StreamCardAddFeedMessageViewHolder.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(activeTokenProvider);
    injectMembersBindings.add(tagRepository);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(StreamCardAddFeedMessageViewHolder object) {
    // attach must have run before this call; otherwise the binding fields are still null.
    object.bus = bus.get();
    object.activeTokenProvider = activeTokenProvider.get();
    object.tagRepository = tagRepository.get();
    // The supertype runs last and fills the fields declared in StreamCardViewHolder.
    supertype.injectMembers(object);
  }
}
