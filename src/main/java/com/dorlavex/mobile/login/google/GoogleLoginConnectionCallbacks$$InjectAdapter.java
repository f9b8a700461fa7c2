/*
 * Supplies GoogleLoginConnectionCallbacks instances to Dagger by field injection. attach resolves
 * bindings for Context, Bus and RxExceptionHandler. get constructs the object with its no-argument
 * constructor and then calls injectMembers, which copies each binding's value into the matching
 * field. The Google API client and the activity are not injected here; the object receives them
 * later through its setters.
 */
package com.dorlavex.mobile.login.google;

import android.content.Context;

import com.dorlavex.mobile.core.RxExceptionHandler;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link GoogleLoginConnectionCallbacks}. Note that this is a singleton
 * class.
 */
public final class GoogleLoginConnectionCallbacks$$InjectAdapter extends Binding<GoogleLoginConnectionCallbacks> implements MembersInjector<GoogleLoginConnectionCallbacks>, Provider<GoogleLoginConnectionCallbacks> {
  private Binding<Context> context;
  private Binding<Bus> bus;
  private Binding<RxExceptionHandler> handlerFactory;
  /**
   * Creates a binding for {@link GoogleLoginConnectionCallbacks}.
   */
  public GoogleLoginConnectionCallbacks$$InjectAdapter() {
    // Registered under both the provision key and the members/ key; the true flag asks Dagger to
    // reuse one instance.
    super("com.dorlavex.mobile.login.google.GoogleLoginConnectionCallbacks", "members/com.dorlavex.mobile.login.google.GoogleLoginConnectionCallbacks", true, GoogleLoginConnectionCallbacks.class);
  }
  /**
   * Links injections.
   */
  @Override public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", GoogleLoginConnectionCallbacks.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", GoogleLoginConnectionCallbacks.class, getClass().getClassLoader());
    // This binding is stored as handlerFactory to match the field it fills, although its type is
    // RxExceptionHandler.
    handlerFactory = (Binding<RxExceptionHandler>) linker.requestBinding("com.dorlavex.mobile.core.RxExceptionHandler", GoogleLoginConnectionCallbacks.class, getClass().getClassLoader());
  }
  /**
   * Adds dependencies.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listed only as member-injection dependencies because every value arrives through a field;
    // getBindings gets nothing.
    injectMembersBindings.add(context);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(handlerFactory);
  }
  /**
   * Gets and injects fields.
   */
  @Override public GoogleLoginConnectionCallbacks get() {
    GoogleLoginConnectionCallbacks o = new GoogleLoginConnectionCallbacks();
    injectMembers(o);
    return o;
  }
  /**
   * Injects fields.
   */
  @Override public void injectMembers(GoogleLoginConnectionCallbacks o) {
    // Only these three fields are set. googleApiClient and activity stay null until their setters
    // run, so setGoogleApiClient must be called before theLoginButtonWasClicked.
    o.context = context.get();
    o.bus = bus.get();
    o.handlerFactory = handlerFactory.get();
  }
}
