/*
 * Dagger 1 binding for EntryIdsStreamActivity. attach requests bindings for ActiveTokenProvider
 * and RxExceptionHandler and the members-only binding of GeneralStreamActivity. injectMembers sets
 * the two fields declared in this class and then passes the object to the superclass binding. All
 * three bindings must be attached before get or injectMembers is called.
 */
package com.dorlavex.mobile.stream;

import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.user.ActiveTokenProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * {@link dagger.internal.Binding} for {@link com.dorlavex.mobile.stream.EntryIdsStreamActivity}.
 */
public final class EntryIdsStreamActivity$$InjectAdapter extends Binding<EntryIdsStreamActivity> implements MembersInjector<EntryIdsStreamActivity>, Provider<EntryIdsStreamActivity> {
  private Binding<ActiveTokenProvider> activeTokenProvider;
  private Binding<RxExceptionHandler> exceptionHandlerFactory;
  private Binding<GeneralStreamActivity> supertype;

  public EntryIdsStreamActivity$$InjectAdapter() {
    // false marks the binding as not a singleton; each get builds a new activity.
    super("com.dorlavex.mobile.stream.EntryIdsStreamActivity", "members/com.dorlavex.mobile.stream.EntryIdsStreamActivity", false, EntryIdsStreamActivity.class);
  }

  /** {@inheritDoc} */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    activeTokenProvider = (Binding<ActiveTokenProvider>) linker.requestBinding("com.dorlavex.mobile.user.ActiveTokenProvider", EntryIdsStreamActivity.class, getClass().getClassLoader());
    // The key is the RxExceptionHandler type, even though the field it fills is named
    // exceptionHandlerFactory.
    exceptionHandlerFactory = (Binding<RxExceptionHandler>) linker.requestBinding("com.dorlavex.mobile.core.RxExceptionHandler", EntryIdsStreamActivity.class, getClass().getClassLoader());
    // A "members/" binding only injects fields, so the superclass's @Inject fields come from its
    // own adapter and no separate instance is built.
    supertype = (Binding<GeneralStreamActivity>) linker.requestBinding("members/com.dorlavex.mobile.stream.GeneralStreamActivity", EntryIdsStreamActivity.class, getClass().getClassLoader(), false, true);
  }

  /** {@inheritDoc} */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Reports every binding injectMembers reads, so graph validation can catch a missing one
    // before injection.
    injectMembersBindings.add(activeTokenProvider);
    injectMembersBindings.add(exceptionHandlerFactory);
    injectMembersBindings.add(supertype);
  }

  /** {@inheritDoc} */
  @Override
  public EntryIdsStreamActivity get() {
    // Builds the object with the no-argument constructor and then runs the same field injection
    // used for activities the system creates.
    EntryIdsStreamActivity result = new EntryIdsStreamActivity();
    injectMembers(result);
    return result;
  }

  /** {@inheritDoc} */
  @Override
  public void injectMembers(EntryIdsStreamActivity object) {
    // Both fields are set before the superclass injection runs. The two steps are independent, so
    // the order only matters for which missing binding fails first.
    object.activeTokenProvider = activeTokenProvider.get();
    object.exceptionHandlerFactory = exceptionHandlerFactory.get();
    supertype.injectMembers(object);
  }

}
