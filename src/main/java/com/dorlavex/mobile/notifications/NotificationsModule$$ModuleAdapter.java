/*
 * Registers the three provider methods of NotificationsModule with the Dagger object graph and
 * declares which classes the module may inject. getBindings adds one adapter per provided type
 * under its type-name key. The linker later calls each adapter's attach to resolve the Context or
 * RestAdapter it needs, and get then forwards that value to the matching module method. The
 * constructor flags mirror the module annotation: no overrides, incomplete, and library.
 */
package com.dorlavex.mobile.notifications;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link NotificationsModule}.
 */
public final class NotificationsModule$$ModuleAdapter extends ModuleAdapter<NotificationsModule> {
  /**
   * Members keys of the five classes listed in the module's injects, which the graph accepts as
   * injection entry points.
   */
  private static final String[] INJECTS = { "members/com.dorlavex.mobile.notifications.DorlavexGcmListenerService", "members/com.dorlavex.mobile.notifications.RegistrationIntentJob", "members/com.dorlavex.mobile.notifications.BookmarkStreamEntryReceiver", "members/com.dorlavex.mobile.notifications.breakingnews.BreakingNewsClickReceiver", "members/com.dorlavex.mobile.notifications.NotificationDismissReceiver", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public NotificationsModule$$ModuleAdapter() {
    // The argument order is module class, injects, static injections, overrides, includes,
    // complete and library. complete false lets the module depend on Context and RestAdapter bound
    // elsewhere.
    super(NotificationsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public NotificationsModule newModule() {
    // Returns a fresh module for a graph built from the module class rather than from an instance.
    return new NotificationsModule();
  }

  @Override
  public void getBindings(BindingsGroup map, NotificationsModule module) {
    // Each adapter is given the same module instance, whose methods do the actual work.
    map.contributeProvidesBinding("android.app.NotificationManager", new ProvideNotificationManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.dorlavex.mobile.notifications.NotificationRepository", new ProvideNotificationRepositoryProvidesAdapter(module));
    map.contributeProvidesBinding("com.dorlavex.mobile.notifications.NotificationRegistrationRepository", new ProvideNotificationRegistrationRepositoryProvidesAdapter(module));
  }

  /**
   * A {@code Binding<NotificationManager>} that injects the dependencies required by {@link NotificationsModule#provideNotificationManager(Context context) provideNotificationManager(Context)}.
   */
  public static final class ProvideNotificationManagerProvidesAdapter extends ProvidesBinding<NotificationManager> implements Provider<NotificationManager> {
    private final NotificationsModule module;
    private Binding<Context> context;

    public ProvideNotificationManagerProvidesAdapter(NotificationsModule module) {
      // false means not singleton: every get calls provideNotificationManager again, and so reruns
      // its channel setup.
      super("android.app.NotificationManager", false, "com.dorlavex.mobile.notifications.NotificationsModule", "provideNotificationManager");
      this.module = module;
      // Library bindings are not reported as unused when the graph is validated.
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Context comes from another module. The NotificationsModule class is passed as the
      // requester.
      context = (Binding<Context>) linker.requestBinding("android.content.Context", NotificationsModule.class, getClass().getClassLoader());
    }

    @Override
    public NotificationManager get() {
      return module.provideNotificationManager(context.get());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Context is an argument of the provider method, so it goes in the get set.
      getBindings.add(context);
    }
  }

  /**
   * A {@code Binding<NotificationRepository>} that injects the dependencies required by {@link NotificationsModule#provideNotificationRepository(RestAdapter restAdapter) provideNotificationRepository(RestAdapter)}.
   */
  public static final class ProvideNotificationRepositoryProvidesAdapter extends ProvidesBinding<NotificationRepository> implements Provider<NotificationRepository> {
    private final NotificationsModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideNotificationRepositoryProvidesAdapter(NotificationsModule module) {
      // true marks the repository as singleton, matching Singleton on the module method, so one
      // Retrofit proxy is shared.
      super("com.dorlavex.mobile.notifications.NotificationRepository", true, "com.dorlavex.mobile.notifications.NotificationsModule", "provideNotificationRepository");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", NotificationsModule.class, getClass().getClassLoader());
    }

    @Override
    public NotificationRepository get() {
      // Reads the RestAdapter each time the binding builds a value, which for a singleton happens
      // once.
      return module.provideNotificationRepository(restAdapter.get());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }
  }

  /**
   * A {@code Binding<NotificationRegistrationRepository>} that injects the dependencies required by {@link NotificationsModule#provideNotificationRegistrationRepository(RestAdapter restAdapter) provideNotificationRegistrationRepository(RestAdapter)}.
   */
  public static final class ProvideNotificationRegistrationRepositoryProvidesAdapter extends ProvidesBinding<NotificationRegistrationRepository> implements Provider<NotificationRegistrationRepository> {
    private final NotificationsModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideNotificationRegistrationRepositoryProvidesAdapter(NotificationsModule module) {
      // Singleton like the notification repository binding, and it requests the same RestAdapter
      // key.
      super("com.dorlavex.mobile.notifications.NotificationRegistrationRepository", true, "com.dorlavex.mobile.notifications.NotificationsModule", "provideNotificationRegistrationRepository");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", NotificationsModule.class, getClass().getClassLoader());
    }

    @Override
    public NotificationRegistrationRepository get() {
      // Forwards the resolved RestAdapter to the module, which creates the registration interface
      // from it.
      return module.provideNotificationRegistrationRepository(restAdapter.get());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }
  }
}
