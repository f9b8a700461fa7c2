/*
 * Dagger member-injection adapter for GeneralStreamActivity. attach asks the linker for the
 * BookmarkEventHandler binding and for the members binding of DorlavexFragmentActivity.
 * getDependencies reports both so the graph can be validated. injectMembers first sets the
 * activity's own field and then lets the supertype binding fill the inherited fields.
 */
package com.dorlavex.mobile.stream;

import com.dorlavex.mobile.bookmarks.BookmarkEventHandler;
import com.dorlavex.mobile.ui.activities.DorlavexFragmentActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding Binding&lt;T&gt;} implementation which also acts as a
 * {@link MembersInjector}.
 *
 */
public final class GeneralStreamActivity$$InjectAdapter extends Binding<GeneralStreamActivity> implements MembersInjector<GeneralStreamActivity> {
  private Binding<BookmarkEventHandler> bookmarkEventHandler;
  private Binding<DorlavexFragmentActivity> supertype;

  public GeneralStreamActivity$$InjectAdapter() {
    // The null provide key means this binding only injects members into an existing instance and
    // never constructs a GeneralStreamActivity; false marks it as not a singleton.
    super(null, "members/com.dorlavex.mobile.stream.GeneralStreamActivity", false, GeneralStreamActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    bookmarkEventHandler = (Binding<BookmarkEventHandler>) linker.requestBinding("com.dorlavex.mobile.bookmarks.BookmarkEventHandler", GeneralStreamActivity.class, getClass().getClassLoader());
    // The supertype binding fills the fields declared in DorlavexFragmentActivity.
    supertype = (Binding<DorlavexFragmentActivity>) linker.requestBinding("members/com.dorlavex.mobile.ui.activities.DorlavexFragmentActivity", GeneralStreamActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bookmarkEventHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(GeneralStreamActivity object) {
    object.bookmarkEventHandler = bookmarkEventHandler.get();
    // Runs after the subclass's own field is set, so one call injects the whole class hierarchy.
    supertype.injectMembers(object);
  }

}
