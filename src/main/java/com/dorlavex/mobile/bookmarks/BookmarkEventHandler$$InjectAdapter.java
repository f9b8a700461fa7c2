package com.dorlavex.mobile.bookmarks;

import android.content.Context;

import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.offline.Connectivity;
import com.dorlavex.mobile.offline.OfflineEventRepository;
import com.dorlavex.mobile.offline.WebViewSaver;
import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<BookmarkEventHandler>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the members of {@link BookmarkEventHandler} and any superclasses.
 * <li>Creating instances with the default no-arguments constructor.
 * </ul>
 */
public final class BookmarkEventHandler$$InjectAdapter extends Binding<BookmarkEventHandler> implements MembersInjector<BookmarkEventHandler>, Provider<BookmarkEventHandler> {
  private Binding<Connectivity> connectivity;
  private Binding<BookmarkRepository> bookmarkRepository;
  private Binding<CachingLocalStreamEntryRepositoryDecorator> localStreamEntryRepository;
  private Binding<Bus> bus;
  private Binding<RxExceptionHandler> exceptionHandlerFactory;
  private Binding<Context> context;
  private Binding<WebViewSaver> webViewSaver;
  private Binding<OfflineEventRepository> offlineEventRepository;

  /** Creates a new binding to {@link BookmarkEventHandler}. */
  public BookmarkEventHandler$$InjectAdapter() {
    // The true flag marks this binding as a singleton, matching @Singleton, so the whole graph
    // shares one handler.
    super("com.dorlavex.mobile.bookmarks.BookmarkEventHandler", "members/com.dorlavex.mobile.bookmarks.BookmarkEventHandler", true, BookmarkEventHandler.class);
  }

  /**
   * Links this binding to its bindable dependencies, configuring each to create and inject objects
   * to fulfill injection and provisioning requests for {@link BookmarkEventHandler}.
   */
  @SuppressWarnings("unchecked") // Casting to Binding implementations.
  @Override public void attach(Linker linker) {
    // Bindings are looked up by fully qualified type name, so any rename or move must be reflected
    // in these strings.
    connectivity = (Binding<Connectivity>) linker.requestBinding("com.dorlavex.mobile.offline.Connectivity", BookmarkEventHandler.class, getClass().getClassLoader());
    bookmarkRepository = (Binding<BookmarkRepository>) linker.requestBinding("com.dorlavex.mobile.bookmarks.BookmarkRepository", BookmarkEventHandler.class, getClass().getClassLoader());
    localStreamEntryRepository = (Binding<CachingLocalStreamEntryRepositoryDecorator>) linker.requestBinding("com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator", BookmarkEventHandler.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", BookmarkEventHandler.class, getClass().getClassLoader());
    exceptionHandlerFactory = (Binding<RxExceptionHandler>) linker.requestBinding("com.dorlavex.mobile.core.RxExceptionHandler", BookmarkEventHandler.class, getClass().getClassLoader());
    // RetrofitBookmarkModule is complete = false, so Context and the other types it does not
    // provide must come from another module in the same graph.
    context = (Binding<Context>) linker.requestBinding("android.content.Context", BookmarkEventHandler.class, getClass().getClassLoader());
    webViewSaver = (Binding<WebViewSaver>) linker.requestBinding("com.dorlavex.mobile.offline.WebViewSaver", BookmarkEventHandler.class, getClass().getClassLoader());
    offlineEventRepository = (Binding<OfflineEventRepository>) linker.requestBinding("com.dorlavex.mobile.offline.OfflineEventRepository", BookmarkEventHandler.class, getClass().getClassLoader());
  }

  /**
   * Upon injection, this binding will inject the field members of {@link BookmarkEventHandler} and its superclasses.
   * Other bindings requiring a {@code BookmarkEventHandler} should depend on this binding. 
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency is a member-injection dependency, because the handler is built with its
    // no-argument constructor.
    injectMembersBindings.add(connectivity);
    injectMembersBindings.add(bookmarkRepository);
    injectMembersBindings.add(localStreamEntryRepository);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(exceptionHandlerFactory);
    injectMembersBindings.add(context);
    injectMembersBindings.add(webViewSaver);
    injectMembersBindings.add(offlineEventRepository);
  }

  @Override public BookmarkEventHandler get() {
    // Unlike BookmarkEntriesReceiver, this constructor does not inject itself, so every field
    // comes from injectMembers.
    BookmarkEventHandler result = new BookmarkEventHandler();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(BookmarkEventHandler object) {
    // These assignments rely on the fields staying package-private and in this package.
    object.connectivity = connectivity.get();
    object.bookmarkRepository = bookmarkRepository.get();
    object.localStreamEntryRepository = localStreamEntryRepository.get();
    object.bus = bus.get();
    object.exceptionHandlerFactory = exceptionHandlerFactory.get();
    object.context = context.get();
    object.webViewSaver = webViewSaver.get();
    object.offlineEventRepository = offlineEventRepository.get();
  }

}
