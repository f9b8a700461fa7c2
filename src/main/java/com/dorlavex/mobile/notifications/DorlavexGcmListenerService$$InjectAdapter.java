/*
 * Creates DorlavexGcmListenerService instances and injects the bus and the four notification
 * traits through Dagger bindings. attach resolves one binding per field, plus a members-only
 * binding for the GcmListenerService superclass. getDependencies reports all six as
 * members-injection dependencies. injectMembers assigns the fields and then hands the object to
 * the superclass binding. attach must run before get or injectMembers, since the binding fields
 * start out null.
 */
package com.dorlavex.mobile.notifications;

import com.dorlavex.mobile.notifications.breakingnews.BreakingNewsNotificationTrait;
import com.dorlavex.mobile.notifications.missedstories.MissedStoriesNotificationTrait;
import com.dorlavex.mobile.notifications.rarestories.RareStoriesNotificationTrait;
import com.dorlavex.mobile.notifications.seeding.SeedingReadyNotificationTrait;
import com.google.android.gms.gcm.GcmListenerService;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dependency injector adapter for the {@link DorlavexGcmListenerService}.
 *
 */
public final class DorlavexGcmListenerService$$InjectAdapter extends Binding<DorlavexGcmListenerService>
    implements MembersInjector<DorlavexGcmListenerService>, Provider<DorlavexGcmListenerService> {
  private Binding<Bus> bus;
  private Binding<MissedStoriesNotificationTrait> missedStoriesNotificationTrait;
  private Binding<BreakingNewsNotificationTrait> breakingNewsNotificationTrait;
  private Binding<RareStoriesNotificationTrait> rareStoriesNotificationTrait;
  private Binding<SeedingReadyNotificationTrait> seedingReadyNotificationTrait;
  /**
   * Members binding for GcmListenerService, used to inject whatever the superclass declares once
   * this class's own fields are set.
   */
  private Binding<GcmListenerService> supertype;

  public DorlavexGcmListenerService$$InjectAdapter() {
    // Not a singleton: each get call constructs a new service.
    super("com.dorlavex.mobile.notifications.DorlavexGcmListenerService",
        "members/com.dorlavex.mobile.notifications.DorlavexGcmListenerService", false,
        DorlavexGcmListenerService.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", DorlavexGcmListenerService.class,
        getClass().getClassLoader());
    missedStoriesNotificationTrait = (Binding<MissedStoriesNotificationTrait>) linker.requestBinding("com.dorlavex.mobile.notifications.missedstories.MissedStoriesNotificationTrait",
        DorlavexGcmListenerService.class, getClass().getClassLoader());
    breakingNewsNotificationTrait = (Binding<BreakingNewsNotificationTrait>) linker.requestBinding("com.dorlavex.mobile.notifications.breakingnews.BreakingNewsNotificationTrait",
        DorlavexGcmListenerService.class, getClass().getClassLoader());
    rareStoriesNotificationTrait = (Binding<RareStoriesNotificationTrait>) linker.requestBinding("com.dorlavex.mobile.notifications.rarestories.RareStoriesNotificationTrait",
        DorlavexGcmListenerService.class, getClass().getClassLoader());
    seedingReadyNotificationTrait = (Binding<SeedingReadyNotificationTrait>) linker.requestBinding("com.dorlavex.mobile.notifications.seeding.SeedingReadyNotificationTrait",
        DorlavexGcmListenerService.class, getClass().getClassLoader());
    // The "members/" key asks only for field injection. The trailing false and true say the
    // superclass need not have injectable members and that its binding comes from a library, so a
    // superclass without @Inject fields does not fail linking.
    supertype = (Binding<GcmListenerService>) linker.requestBinding("members/com.google.android.gms.gcm.GcmListenerService",
        DorlavexGcmListenerService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(missedStoriesNotificationTrait);
    injectMembersBindings.add(breakingNewsNotificationTrait);
    injectMembersBindings.add(rareStoriesNotificationTrait);
    injectMembersBindings.add(seedingReadyNotificationTrait);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DorlavexGcmListenerService get() {
    // The no-argument constructor runs first and calls Injector.inject itself, before
    // injectMembers assigns the fields here.
    DorlavexGcmListenerService result = new DorlavexGcmListenerService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DorlavexGcmListenerService object) {
    object.bus = bus.get();
    object.missedStoriesNotificationTrait = missedStoriesNotificationTrait.get();
    object.breakingNewsNotificationTrait = breakingNewsNotificationTrait.get();
    object.rareStoriesNotificationTrait = rareStoriesNotificationTrait.get();
    object.seedingReadyNotificationTrait = seedingReadyNotificationTrait.get();
    // Superclass injection runs last, after this class's five fields are assigned.
    supertype.injectMembers(object);
  }

}
