/*
 * Creates NotificationDismissReceiver instances and fills their bus, active-token provider and
 * exception-handler fields from Dagger bindings. attach resolves one binding per field, and
 * getDependencies reports them as members-injection dependencies. get constructs a receiver before
 * injectMembers copies each binding's value into it. attach must come first, because the binding
 * fields are null until it runs.
 */
package com.dorlavex.mobile.notifications;

import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dependency injector adapter for the {@link NotificationDismissReceiver}.
 *
 */
public final class NotificationDismissReceiver$$InjectAdapter extends Binding<NotificationDismissReceiver>
    implements MembersInjector<NotificationDismissReceiver>, Provider<NotificationDismissReceiver> {
  private Binding<Bus> bus;
  private Binding<ActiveTokenProvider> activeTokenProvider;
  private Binding<RxExceptionHandler> exceptionHandlerFactory;

  public NotificationDismissReceiver$$InjectAdapter() {
    // Not a singleton, so every get call yields a fresh receiver.
    super("com.dorlavex.mobile.notifications.NotificationDismissReceiver",
        "members/com.dorlavex.mobile.notifications.NotificationDismissReceiver", false,
        NotificationDismissReceiver.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", NotificationDismissReceiver.class,
        getClass().getClassLoader());
    activeTokenProvider = (Binding<ActiveTokenProvider>) linker.requestBinding("com.dorlavex.mobile.user.ActiveTokenProvider",
        NotificationDismissReceiver.class, getClass().getClassLoader());
    exceptionHandlerFactory = (Binding<RxExceptionHandler>) linker.requestBinding("com.dorlavex.mobile.core.RxExceptionHandler",
        NotificationDismissReceiver.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The getBindings set is left untouched, since construction needs no injected arguments.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(activeTokenProvider);
    injectMembersBindings.add(exceptionHandlerFactory);
  }

  @Override
  public NotificationDismissReceiver get() {
    // The constructor itself calls Injector.inject before the fields are assigned here.
    NotificationDismissReceiver result = new NotificationDismissReceiver();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NotificationDismissReceiver object) {
    object.bus = bus.get();
    object.activeTokenProvider = activeTokenProvider.get();
    object.exceptionHandlerFactory = exceptionHandlerFactory.get();
  }

}
