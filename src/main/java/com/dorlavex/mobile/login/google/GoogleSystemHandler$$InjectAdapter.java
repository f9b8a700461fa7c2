/*
 * Supplies GoogleSystemHandler instances to Dagger by field injection. attach resolves four
 * bindings by fully qualified type name: GoogleApiClient, Bus, AccessTokenEndpoint and
 * ActiveTokenProvider. get builds the handler with its no-argument constructor and hands it to
 * injectMembers, which fills each field from its binding. Nothing here can be used before attach,
 * because the binding fields start out null.
 */
package com.dorlavex.mobile.login.google;

import com.dorlavex.mobile.user.AccessTokenEndpoint;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.google.android.gms.common.api.GoogleApiClient;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link GoogleSystemHandler}. Note that this is a singleton
 * class.
 */
public final class GoogleSystemHandler$$InjectAdapter extends Binding<GoogleSystemHandler> implements MembersInjector<GoogleSystemHandler>, Provider<GoogleSystemHandler> {
  private Binding<GoogleApiClient> googleApiClient;
  private Binding<Bus> bus;
  private Binding<AccessTokenEndpoint> accessTokenEndpoint;
  private Binding<ActiveTokenProvider> activeTokenProvider;
  /**
   * Creates a binding for {@link GoogleSystemHandler}.
   */
  public GoogleSystemHandler$$InjectAdapter() {
    // Registered under both the provision key and the members/ key; the true flag asks Dagger to
    // reuse a single handler.
    super("com.dorlavex.mobile.login.google.GoogleSystemHandler", "members/com.dorlavex.mobile.login.google.GoogleSystemHandler", true, GoogleSystemHandler.class);
  }
  /**
   * Links injections.
   */
  @Override public void attach(Linker linker) {
    // Here the GoogleApiClient comes from the graph, while GoogleLoginConnectionCallbacks receives
    // its client through a setter.
    googleApiClient = (Binding<GoogleApiClient>) linker.requestBinding("com.google.android.gms.common.api.GoogleApiClient", GoogleSystemHandler.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", GoogleSystemHandler.class, getClass().getClassLoader());
    accessTokenEndpoint = (Binding<AccessTokenEndpoint>) linker.requestBinding("com.dorlavex.mobile.user.AccessTokenEndpoint", GoogleSystemHandler.class, getClass().getClassLoader());
    activeTokenProvider = (Binding<ActiveTokenProvider>) linker.requestBinding("com.dorlavex.mobile.user.ActiveTokenProvider", GoogleSystemHandler.class, getClass().getClassLoader());
  }
  /**
   * Adds dependencies.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four are member-injection dependencies because the handler takes every value through a
    // field; getBindings is left untouched.
    injectMembersBindings.add(googleApiClient);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(accessTokenEndpoint);
    injectMembersBindings.add(activeTokenProvider);
  }
  /**
   * Gets and injects fields.
   */
  @Override public GoogleSystemHandler get() {
    // The handler is injected before it is returned, so callers receive it with all four fields
    // set.
    GoogleSystemHandler o = new GoogleSystemHandler();
    injectMembers(o);
    return o;
  }
  /**
   * Injects fields.
   */
  @Override public void injectMembers(GoogleSystemHandler o) {
    // Assigns package-private fields directly, so this class has to share the handler's package.
    o.googleApiClient = googleApiClient.get();
    o.bus = bus.get();
    o.accessTokenEndpoint = accessTokenEndpoint.get();
    o.activeTokenProvider = activeTokenProvider.get();
  }
}
