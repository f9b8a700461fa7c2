/*
 * Creates BookmarkStreamEntryReceiver instances and fills their four injected fields from Dagger
 * bindings. attach resolves one binding per field through the linker. getDependencies reports
 * every one of them as a members-injection dependency so the graph can check them. get builds a
 * receiver and hands it to injectMembers, which copies each binding's value into the matching
 * field. attach must run before get or injectMembers, because until then every binding field is
 * null.
 */
package com.dorlavex.mobile.notifications;

import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dependency injector adapter for the {@link BookmarkStreamEntryReceiver}.
 *
 */
public final class BookmarkStreamEntryReceiver$$InjectAdapter extends Binding<BookmarkStreamEntryReceiver>
    implements MembersInjector<BookmarkStreamEntryReceiver>, Provider<BookmarkStreamEntryReceiver> {
  private Binding<Bus> bus;
  private Binding<CachingLocalStreamEntryRepositoryDecorator> localStreamEntryRepository;
  private Binding<ActiveTokenProvider> activeTokenProvider;
  private Binding<RxExceptionHandler> exceptionHandlerFactory;

  public BookmarkStreamEntryReceiver$$InjectAdapter() {
    // The first key identifies the receiver for provision and the "members/" key identifies it for
    // field injection; false means it is not a singleton, so each get call builds a new receiver.
    super("com.dorlavex.mobile.notifications.BookmarkStreamEntryReceiver",
        "members/com.dorlavex.mobile.notifications.BookmarkStreamEntryReceiver", false,
        BookmarkStreamEntryReceiver.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the bound type's fully qualified name; the receiver class is named as the
    // requester, and this adapter's class loader is used for the lookup.
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", BookmarkStreamEntryReceiver.class,
        getClass().getClassLoader());
    localStreamEntryRepository = (Binding<CachingLocalStreamEntryRepositoryDecorator>) linker.requestBinding("com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator",
        BookmarkStreamEntryReceiver.class, getClass().getClassLoader());
    activeTokenProvider = (Binding<ActiveTokenProvider>) linker.requestBinding("com.dorlavex.mobile.user.ActiveTokenProvider",
        BookmarkStreamEntryReceiver.class, getClass().getClassLoader());
    exceptionHandlerFactory = (Binding<RxExceptionHandler>) linker.requestBinding("com.dorlavex.mobile.core.RxExceptionHandler",
        BookmarkStreamEntryReceiver.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings is left untouched, since the receiver is built with its no-argument constructor
    // and needs no injected arguments.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(localStreamEntryRepository);
    injectMembersBindings.add(activeTokenProvider);
    injectMembersBindings.add(exceptionHandlerFactory);
  }

  @Override
  public BookmarkStreamEntryReceiver get() {
    BookmarkStreamEntryReceiver result = new BookmarkStreamEntryReceiver();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BookmarkStreamEntryReceiver object) {
    object.bus = bus.get();
    object.localStreamEntryRepository = localStreamEntryRepository.get();
    object.activeTokenProvider = activeTokenProvider.get();
    object.exceptionHandlerFactory = exceptionHandlerFactory.get();
  }

}
