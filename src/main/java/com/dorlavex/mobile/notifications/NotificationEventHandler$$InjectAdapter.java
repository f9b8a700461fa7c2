/*
 * Supplies NotificationEventHandler instances to the Dagger object graph by field injection. The
 * linker first calls attach, which looks up a binding for each of the five field types by its key
 * string. getDependencies then reports those bindings so the graph can check them. get builds the
 * handler with its no-argument constructor and fills the fields through injectMembers. attach must
 * therefore run before either get or injectMembers, or the binding fields are still null.
 */
package com.dorlavex.mobile.notifications;

import android.content.Context;

import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.user.ActiveTokenProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NotificationEventHandler$$InjectAdapter extends Binding<NotificationEventHandler> implements Provider<NotificationEventHandler>, MembersInjector<NotificationEventHandler> {
  private Binding<Context> context;
  private Binding<NotificationRepository> notificationRepository;
  private Binding<NotificationRegistrationRepository> notificationRegistrationRepository;
  private Binding<ActiveTokenProvider> activeTokenProvider;
  private Binding<RxExceptionHandler> exceptionHandlerFactory;

  public NotificationEventHandler$$InjectAdapter() {
    // The provide key is the class name and the members key adds the members/ prefix. true marks
    // the binding as singleton, matching the class's Singleton annotation, so the graph hands out
    // one shared handler.
    super("com.dorlavex.mobile.notifications.NotificationEventHandler", "members/com.dorlavex.mobile.notifications.NotificationEventHandler", true, com.dorlavex.mobile.notifications.NotificationEventHandler.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the fully qualified type name. The handler class is passed as the requester, and
    // the adapter's own class loader is used to find the matching binding.
    context = (Binding<Context>) linker.requestBinding("android.content.Context", com.dorlavex.mobile.notifications.NotificationEventHandler.class, getClass().getClassLoader());
    notificationRepository = (Binding<NotificationRepository>) linker.requestBinding("com.dorlavex.mobile.notifications.NotificationRepository", com.dorlavex.mobile.notifications.NotificationEventHandler.class, getClass().getClassLoader());
    notificationRegistrationRepository = (Binding<NotificationRegistrationRepository>) linker.requestBinding("com.dorlavex.mobile.notifications.NotificationRegistrationRepository", com.dorlavex.mobile.notifications.NotificationEventHandler.class, getClass().getClassLoader());
    activeTokenProvider = (Binding<ActiveTokenProvider>) linker.requestBinding("com.dorlavex.mobile.user.ActiveTokenProvider", com.dorlavex.mobile.notifications.NotificationEventHandler.class, getClass().getClassLoader());
    exceptionHandlerFactory = (Binding<RxExceptionHandler>) linker.requestBinding("com.dorlavex.mobile.core.RxExceptionHandler", com.dorlavex.mobile.notifications.NotificationEventHandler.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five go into the members set and none into the get set, because they fill fields rather
    // than constructor parameters.
    injectMembersBindings.add(context);
    injectMembersBindings.add(notificationRepository);
    injectMembersBindings.add(notificationRegistrationRepository);
    injectMembersBindings.add(activeTokenProvider);
    injectMembersBindings.add(exceptionHandlerFactory);
  }

  @Override
  public com.dorlavex.mobile.notifications.NotificationEventHandler get() {
    com.dorlavex.mobile.notifications.NotificationEventHandler result = new com.dorlavex.mobile.notifications.NotificationEventHandler();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.dorlavex.mobile.notifications.NotificationEventHandler object) {
    // Each field is read from its binding's get at injection time, in the order the fields are
    // declared.
    object.context = context.get();
    object.notificationRepository = notificationRepository.get();
    object.notificationRegistrationRepository = notificationRegistrationRepository.get();
    object.activeTokenProvider = activeTokenProvider.get();
    object.exceptionHandlerFactory = exceptionHandlerFactory.get();
  }

}
