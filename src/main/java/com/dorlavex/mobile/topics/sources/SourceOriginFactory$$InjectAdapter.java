/*
 * Dagger binding for SourceOriginFactory, which has four injected fields and no constructor
 * parameters. attach looks up the bindings for the token provider, the tag and user repositories
 * and the event bus. getDependencies reports all four as members-injection dependencies so the
 * linker can check them. get builds the factory with its no-argument constructor and injectMembers
 * fills the fields. Every injected value comes from its binding's get call.
 */
package com.dorlavex.mobile.topics.sources;

import com.dorlavex.mobile.topics.TagRepository;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.dorlavex.mobile.user.UserRepository;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SourceOriginFactory$$InjectAdapter extends Binding<SourceOriginFactory> implements MembersInjector<SourceOriginFactory>, Provider<SourceOriginFactory> {
  private Binding<ActiveTokenProvider> activeTokenProvider;
  private Binding<TagRepository> tagRepository;
  private Binding<UserRepository> userRepository;
  private Binding<Bus> bus;

  public SourceOriginFactory$$InjectAdapter() {
    // The true singleton flag matches the @Singleton annotation on the factory, so the linker
    // shares one instance.
    super("com.dorlavex.mobile.topics.sources.SourceOriginFactory", "members/com.dorlavex.mobile.topics.sources.SourceOriginFactory", true, SourceOriginFactory.class);
  }

  /**
   * Must run before get or injectMembers, because the four bindings are null until they are
   * assigned here.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    activeTokenProvider = (Binding<ActiveTokenProvider>) linker.requestBinding("com.dorlavex.mobile.user.ActiveTokenProvider", SourceOriginFactory.class, getClass().getClassLoader());
    tagRepository = (Binding<TagRepository>) linker.requestBinding("com.dorlavex.mobile.topics.TagRepository", SourceOriginFactory.class, getClass().getClassLoader());
    userRepository = (Binding<UserRepository>) linker.requestBinding("com.dorlavex.mobile.user.UserRepository", SourceOriginFactory.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", SourceOriginFactory.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(activeTokenProvider);
    injectMembersBindings.add(tagRepository);
    injectMembersBindings.add(userRepository);
    injectMembersBindings.add(bus);
  }

  @Override
  public SourceOriginFactory get() {
    SourceOriginFactory result = new SourceOriginFactory();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SourceOriginFactory object) {
    object.activeTokenProvider = activeTokenProvider.get();
    object.tagRepository = tagRepository.get();
    object.userRepository = userRepository.get();
    object.bus = bus.get();
  }

}
