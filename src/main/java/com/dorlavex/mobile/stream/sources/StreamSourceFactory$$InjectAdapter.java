/*
 * Lets Dagger build and fill StreamSourceFactory. attach looks up bindings for its three fields,
 * getDependencies reports them as member-injection dependencies, and get creates the factory with
 * its no-argument constructor and then assigns each field from its binding. attach must run before
 * get or injectMembers, since the binding fields stay null until then.
 */
package com.dorlavex.mobile.stream.sources;

import com.dorlavex.mobile.stream.StreamRepository;
import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.dorlavex.mobile.user.UserSettingsFacade;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class StreamSourceFactory$$InjectAdapter extends Binding<StreamSourceFactory> implements Provider<StreamSourceFactory>, MembersInjector<StreamSourceFactory> {
  private Binding<StreamRepository> streamRepository;
  private Binding<UserSettingsFacade> userSettingsFacade;
  private Binding<CachingLocalStreamEntryRepositoryDecorator> localStreamEntryRepository;

  public StreamSourceFactory$$InjectAdapter() {
    // The true flag marks the binding as a singleton, matching the @Singleton on
    // StreamSourceFactory.
    super("com.dorlavex.mobile.stream.sources.StreamSourceFactory", "members/com.dorlavex.mobile.stream.sources.StreamSourceFactory", true, StreamSourceFactory.class);
  }

  @Override public void attach(Linker linker) {
    streamRepository = (Binding<StreamRepository>) linker.requestBinding("com.dorlavex.mobile.stream.StreamRepository", StreamSourceFactory.class, getClass().getClassLoader());
    userSettingsFacade = (Binding<UserSettingsFacade>) linker.requestBinding("com.dorlavex.mobile.user.UserSettingsFacade", StreamSourceFactory.class, getClass().getClassLoader());
    localStreamEntryRepository = (Binding<CachingLocalStreamEntryRepositoryDecorator>) linker.requestBinding("com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator", StreamSourceFactory.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go to the member set and none to the get set, because construction itself needs no
    // arguments.
    injectMembersBindings.add(streamRepository);
    injectMembersBindings.add(userSettingsFacade);
    injectMembersBindings.add(localStreamEntryRepository);
  }

  @Override public StreamSourceFactory get() {
    StreamSourceFactory result = new StreamSourceFactory();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(StreamSourceFactory object) {
    // Fields are assigned directly, so they must stay non-private and in this package.
    object.streamRepository = streamRepository.get();
    object.userSettingsFacade = userSettingsFacade.get();
    object.localStreamEntryRepository = localStreamEntryRepository.get();
  }

}
