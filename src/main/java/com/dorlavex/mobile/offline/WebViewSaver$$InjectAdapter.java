package com.dorlavex.mobile.offline;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} that creates {@link WebViewSaver} instances
 * and injects their members.
 */
public final class WebViewSaver$$InjectAdapter extends Binding<WebViewSaver>
        implements MembersInjector<WebViewSaver>, Provider<WebViewSaver> {
  /**
   * The only dependency. It is filled by field injection.
   */
  private Binding<Context> context;

  public WebViewSaver$$InjectAdapter() {
    // Singleton flag true, matching @Singleton on WebViewSaver.
    super("com.dorlavex.mobile.offline.WebViewSaver", "members/com.dorlavex.mobile.offline.WebViewSaver", true, WebViewSaver.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    // Unqualified Context key, resolved by whichever module in the graph provides Context.
    context = (Binding<Context>) linker.requestBinding("android.content.Context", WebViewSaver.class, getClass().getClassLoader());
  }

  /**
   * Visits the transitive dependencies of this binding. Dependencies are needed
   * only for graph traversal; not by {@link #get} or {@link #injectMembers}.
   *
   * @param getBindings the output parameter
   * @param injectMembersBindings the output parameter for {@code injectMembers}
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Context is field-injected, so it goes in the members set, not the get set.
    injectMembersBindings.add(context);
  }

  /**
   * Returns a fully-initialized instance, injecting its dependencies.
   */
  @Override public WebViewSaver get() {
    // context stays null until injectMembers returns.
    WebViewSaver result = new WebViewSaver();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies into the fields of {@code object}.
   */
  @Override public void injectMembers(WebViewSaver object) {
    // attach must have run first, or this binding is null.
    object.context = context.get();
  }

}
