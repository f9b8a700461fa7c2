/*
 * Supplies FacebookSystemHandler instances to Dagger by field injection. attach resolves bindings
 * for Context, AccessTokenEndpoint and Bus, requested by fully qualified type name. get constructs
 * the handler with its no-argument constructor and passes it to injectMembers, which assigns all
 * three fields. Until attach has run, the binding fields are null, so it must come before get or
 * injectMembers.
 */
package com.dorlavex.mobile.login.facebook;

import android.content.Context;

import com.dorlavex.mobile.user.AccessTokenEndpoint;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link FacebookSystemHandler}. Note that this is a singleton
 * class.
 */
public final class FacebookSystemHandler$$InjectAdapter extends Binding<FacebookSystemHandler> implements MembersInjector<FacebookSystemHandler>, Provider<FacebookSystemHandler> {
  private Binding<Context> context;
  private Binding<AccessTokenEndpoint> accessTokenEndpoint;
  private Binding<Bus> bus;
  /**
   * Creates a binding for {@link FacebookSystemHandler}.
   */
  public FacebookSystemHandler$$InjectAdapter() {
    // The instance is registered under both the provision key and the members/ key; the true flag
    // asks Dagger to reuse a single handler.
    super("com.dorlavex.mobile.login.facebook.FacebookSystemHandler", "members/com.dorlavex.mobile.login.facebook.FacebookSystemHandler", true, FacebookSystemHandler.class);
  }
  /**
   * Links injections.
   */
  @Override public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", FacebookSystemHandler.class, getClass().getClassLoader());
    accessTokenEndpoint = (Binding<AccessTokenEndpoint>) linker.requestBinding("com.dorlavex.mobile.user.AccessTokenEndpoint", FacebookSystemHandler.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", FacebookSystemHandler.class, getClass().getClassLoader());
  }
  /**
   * Adds dependencies.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are member-injection dependencies because the handler receives them through
    // fields; getBindings gets nothing.
    injectMembersBindings.add(context);
    injectMembersBindings.add(accessTokenEndpoint);
    injectMembersBindings.add(bus);
  }
  /**
   * Gets and injects fields.
   */
  @Override public FacebookSystemHandler get() {
    // The handler is injected before it is returned, so callers receive it with all three fields
    // set.
    FacebookSystemHandler o = new FacebookSystemHandler();
    injectMembers(o);
    return o;
  }
  /**
   * Injects fields.
   */
  @Override public void injectMembers(FacebookSystemHandler o) {
    // Assigns package-private fields directly, which requires this class to share the handler's
    // package.
    o.context = context.get();
    o.accessTokenEndpoint = accessTokenEndpoint.get();
    o.bus = bus.get();
  }
}
