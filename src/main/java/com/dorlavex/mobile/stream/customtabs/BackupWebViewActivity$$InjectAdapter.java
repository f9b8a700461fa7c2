/*
 * Creates and injects BackupWebViewActivity for the injector. attach resolves the activity's three
 * own dependencies by type name, plus the injector for DorlavexFragmentActivity under a
 * members-only key. getDependencies reports all four, so the linker resolves them too.
 * injectMembers fills the three fields first, then lets the supertype binding fill the fields
 * declared on the superclass.
 */
package com.dorlavex.mobile.stream.customtabs;

import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.dorlavex.mobile.ui.activities.DorlavexFragmentActivity;
import com.dorlavex.mobile.user.ActiveTokenProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding for BackupWebViewActivity. It is not a singleton (false), and
 * DorlavexFragmentActivity's fields are injected through supertype.
 */
public final class BackupWebViewActivity$$InjectAdapter extends Binding<BackupWebViewActivity> implements MembersInjector<BackupWebViewActivity>, Provider<BackupWebViewActivity> {
  private Binding<RxExceptionHandler> exceptionHandlerFactory;
  private Binding<CachingLocalStreamEntryRepositoryDecorator> localStreamEntryRepository;
  private Binding<ActiveTokenProvider> activeTokenProvider;
  private Binding<DorlavexFragmentActivity> supertype;

  public BackupWebViewActivity$$InjectAdapter() {
    super("com.dorlavex.mobile.stream.customtabs.BackupWebViewActivity", "members/com.dorlavex.mobile.stream.customtabs.BackupWebViewActivity", false, BackupWebViewActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    exceptionHandlerFactory = (Binding<RxExceptionHandler>) linker.requestBinding("com.dorlavex.mobile.core.RxExceptionHandler", BackupWebViewActivity.class, getClass().getClassLoader());
    localStreamEntryRepository = (Binding<CachingLocalStreamEntryRepositoryDecorator>) linker.requestBinding("com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator", BackupWebViewActivity.class, getClass().getClassLoader());
    activeTokenProvider = (Binding<ActiveTokenProvider>) linker.requestBinding("com.dorlavex.mobile.user.ActiveTokenProvider", BackupWebViewActivity.class, getClass().getClassLoader());
    // The members/ prefix requests the superclass's field injector rather than a provider, since
    // the superclass instance is this same activity.
    supertype = (Binding<DorlavexFragmentActivity>) linker.requestBinding("members/com.dorlavex.mobile.ui.activities.DorlavexFragmentActivity", BackupWebViewActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(exceptionHandlerFactory);
    injectMembersBindings.add(localStreamEntryRepository);
    injectMembersBindings.add(activeTokenProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public BackupWebViewActivity get() {
    // get builds a fresh instance; an activity the system has already created can only be filled
    // through injectMembers.
    BackupWebViewActivity result = new BackupWebViewActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BackupWebViewActivity object) {
    object.exceptionHandlerFactory = exceptionHandlerFactory.get();
    object.localStreamEntryRepository = localStreamEntryRepository.get();
    object.activeTokenProvider = activeTokenProvider.get();
    // This runs after the subclass fields are set, so superclass fields are filled last. attach
    // must have run first for any of these bindings to be non-null.
    supertype.injectMembers(object);
  }
}
