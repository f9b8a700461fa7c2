/*
 * Dagger 1 binding for BookmarkStreamActivity. attach requests the ActiveTokenProvider binding and
 * the members-only binding of GeneralStreamActivity. injectMembers sets this class's own field and
 * then hands the same object to the superclass binding, so fields inherited from
 * GeneralStreamActivity are filled by that class's adapter. get exists for the Provider interface,
 * but Android constructs activities itself, so injection normally comes through injectMembers.
 */
package com.dorlavex.mobile.stream;

import com.dorlavex.mobile.user.ActiveTokenProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * {@link dagger.internal.Binding} for {@link com.dorlavex.mobile.stream.BookmarkStreamActivity}.
 */
public final class BookmarkStreamActivity$$InjectAdapter extends Binding<BookmarkStreamActivity> implements MembersInjector<BookmarkStreamActivity>, Provider<BookmarkStreamActivity> {
  private Binding<ActiveTokenProvider> activeTokenProvider;
  private Binding<GeneralStreamActivity> supertype;

  public BookmarkStreamActivity$$InjectAdapter() {
    // false means not a singleton, so each get call builds a new activity object.
    super("com.dorlavex.mobile.stream.BookmarkStreamActivity", "members/com.dorlavex.mobile.stream.BookmarkStreamActivity", false, BookmarkStreamActivity.class);
  }

  /** {@inheritDoc} */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    activeTokenProvider = (Binding<ActiveTokenProvider>) linker.requestBinding("com.dorlavex.mobile.user.ActiveTokenProvider", BookmarkStreamActivity.class, getClass().getClassLoader());
    // The "members/" key points to the superclass's field injector, not a provider, so only its
    // @Inject fields are filled and no new GeneralStreamActivity is constructed.
    supertype = (Binding<GeneralStreamActivity>) linker.requestBinding("members/com.dorlavex.mobile.stream.GeneralStreamActivity", BookmarkStreamActivity.class, getClass().getClassLoader(), false, true);
  }

  /** {@inheritDoc} */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listing both bindings here lets the linker check that everything injectMembers uses can be
    // resolved.
    injectMembersBindings.add(activeTokenProvider);
    injectMembersBindings.add(supertype);
  }

  /** {@inheritDoc} */
  @Override
  public BookmarkStreamActivity get() {
    BookmarkStreamActivity result = new BookmarkStreamActivity();
    injectMembers(result);
    return result;
  }

  /** {@inheritDoc} */
  @Override
  public void injectMembers(BookmarkStreamActivity object) {
    // The subclass field is set first and the superclass fields second; the two sets are
    // independent, so the order only changes which lookup fails first.
    object.activeTokenProvider = activeTokenProvider.get();
    supertype.injectMembers(object);
  }

}
