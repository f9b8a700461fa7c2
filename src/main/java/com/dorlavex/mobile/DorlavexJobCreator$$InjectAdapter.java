/*
 * Lets Dagger 1 build DorlavexJobCreator and fill its fields. attach asks the Linker for one
 * binding per injected field, and getDependencies reports those bindings as members-injection
 * dependencies. get creates a new instance and passes it to injectMembers, which copies each
 * binding's value into the matching field. attach must run before get or injectMembers, because
 * the binding fields stay null until then.
 */
package com.dorlavex.mobile;

import android.content.Context;

import com.dorlavex.mobile.offline.WebViewSaver;
import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger 1 binding that builds DorlavexJobCreator and fills its injected fields. The keys must
 * name the field types exactly.
 */
public final class DorlavexJobCreator$$InjectAdapter extends Binding<DorlavexJobCreator> implements MembersInjector<DorlavexJobCreator>, Provider<DorlavexJobCreator> {
  /**
   * Each field holds the Linker's binding for one injected field of DorlavexJobCreator and is null
   * until attach runs.
   */
  private Binding<Context> context;
  private Binding<WebViewSaver> webViewSaver;
  private Binding<Bus> bus;
  private Binding<CachingLocalStreamEntryRepositoryDecorator> localStreamEntryRepository;

  public DorlavexJobCreator$$InjectAdapter() {
    // The false argument marks the binding as not singleton, so each get returns a new
    // DorlavexJobCreator.
    super("com.dorlavex.mobile.DorlavexJobCreator", "members/com.dorlavex.mobile.DorlavexJobCreator", false, DorlavexJobCreator.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", DorlavexJobCreator.class, getClass().getClassLoader());
    webViewSaver = (Binding<WebViewSaver>) linker.requestBinding("com.dorlavex.mobile.offline.WebViewSaver", DorlavexJobCreator.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", DorlavexJobCreator.class, getClass().getClassLoader());
    localStreamEntryRepository = (Binding<CachingLocalStreamEntryRepositoryDecorator>) linker.requestBinding("com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator", DorlavexJobCreator.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into injectMembersBindings, not getBindings, because they are field injections
    // and the constructor takes no arguments.
    injectMembersBindings.add(context);
    injectMembersBindings.add(webViewSaver);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(localStreamEntryRepository);
  }

  @Override
  public DorlavexJobCreator get() {
    DorlavexJobCreator result = new DorlavexJobCreator();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DorlavexJobCreator object) {
    // Each get() runs the dependency's own binding, so a singleton such as Bus yields the shared
    // instance.
    object.context = context.get();
    object.webViewSaver = webViewSaver.get();
    object.bus = bus.get();
    object.localStreamEntryRepository = localStreamEntryRepository.get();
  }

}
