package com.dorlavex.mobile.bookmarks;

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
 * A {@code Binding<BookmarkEntriesReceiver>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the members of {@link BookmarkEntriesReceiver} and any superclasses.
 * <li>Creating instances with the default no-arguments constructor.
 * </ul>
 */
public final class BookmarkEntriesReceiver$$InjectAdapter extends Binding<BookmarkEntriesReceiver> implements MembersInjector<BookmarkEntriesReceiver>, Provider<BookmarkEntriesReceiver> {
  private Binding<Bus> bus;
  private Binding<CachingLocalStreamEntryRepositoryDecorator> localStreamEntryRepository;
  private Binding<ActiveTokenProvider> activeTokenProvider;
  private Binding<RxExceptionHandler> exceptionHandlerFactory;

  /** Creates a new binding to {@link BookmarkEntriesReceiver}. */
  public BookmarkEntriesReceiver$$InjectAdapter() {
    // The false flag marks this binding as not a singleton, so every get() builds a new receiver.
    // The "members/" key is the one modules list in their injects arrays.
    super("com.dorlavex.mobile.bookmarks.BookmarkEntriesReceiver", "members/com.dorlavex.mobile.bookmarks.BookmarkEntriesReceiver", false, BookmarkEntriesReceiver.class);
  }

  /**
   * Links this binding to its bindable dependencies, configuring each to create and inject objects
   * to fulfill injection and provisioning requests for {@link BookmarkEntriesReceiver}.
   */
  @SuppressWarnings("unchecked") // Casting to Binding implementations.
  @Override public void attach(Linker linker) {
    // Bindings are looked up by fully qualified type name, so renaming or moving any of these
    // types requires updating the matching string.
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", BookmarkEntriesReceiver.class, getClass().getClassLoader());
    localStreamEntryRepository = (Binding<CachingLocalStreamEntryRepositoryDecorator>) linker.requestBinding("com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator", BookmarkEntriesReceiver.class, getClass().getClassLoader());
    activeTokenProvider = (Binding<ActiveTokenProvider>) linker.requestBinding("com.dorlavex.mobile.user.ActiveTokenProvider", BookmarkEntriesReceiver.class, getClass().getClassLoader());
    exceptionHandlerFactory = (Binding<RxExceptionHandler>) linker.requestBinding("com.dorlavex.mobile.core.RxExceptionHandler", BookmarkEntriesReceiver.class, getClass().getClassLoader());
  }

  /**
   * Upon injection, this binding will inject the field members of {@link BookmarkEntriesReceiver} and its superclasses.
   * Other bindings requiring a {@code BookmarkEntriesReceiver} should depend on this binding. 
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four are member-injection dependencies. Construction needs none of them because the
    // constructor takes no arguments.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(localStreamEntryRepository);
    injectMembersBindings.add(activeTokenProvider);
    injectMembersBindings.add(exceptionHandlerFactory);
  }

  @Override public BookmarkEntriesReceiver get() {
    // The constructor already calls Injector.inject, and injectMembers then assigns each field
    // again from these bindings.
    BookmarkEntriesReceiver result = new BookmarkEntriesReceiver();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(BookmarkEntriesReceiver object) {
    // Direct assignment depends on the fields staying package-private and in this package.
    object.bus = bus.get();
    object.localStreamEntryRepository = localStreamEntryRepository.get();
    object.activeTokenProvider = activeTokenProvider.get();
    object.exceptionHandlerFactory = exceptionHandlerFactory.get();
  }

}
