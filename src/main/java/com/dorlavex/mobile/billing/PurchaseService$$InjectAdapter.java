/*
 * Performs field injection for PurchaseService in the Dagger graph. attach resolves five bindings
 * by type key, getDependencies reports them as member-injection dependencies, and get creates the
 * service with its no-argument constructor and then fills its fields. attach must run before get
 * or injectMembers, since the binding fields start as null and would fail on the first get().
 */
package com.dorlavex.mobile.billing;

import android.content.SharedPreferences;

import com.dorlavex.mobile.billing.google.GoogleBillingBinder;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PurchaseService$$InjectAdapter extends Binding<PurchaseService> implements MembersInjector<PurchaseService>, Provider<PurchaseService> {
  private Binding<PurchaseRepository> purchaseRepository;
  private Binding<ActiveTokenProvider> activeTokenProvider;
  private Binding<GoogleBillingBinder> googleBillingBinder;
  private Binding<SharedPreferences> sharedPreferences;
  private Binding<Bus> bus;
  
  public PurchaseService$$InjectAdapter() {
    // The arguments give the provider key, the members key, singleton=true following @Singleton on
    // the class, and the class whose fields are filled.
    super("com.dorlavex.mobile.billing.PurchaseService", "members/com.dorlavex.mobile.billing.PurchaseService", true, PurchaseService.class);
  }
  
  @Override public void attach(Linker linker) {
    purchaseRepository = (Binding<PurchaseRepository>) linker.requestBinding("com.dorlavex.mobile.billing.PurchaseRepository", PurchaseService.class, getClass().getClassLoader());
    activeTokenProvider = (Binding<ActiveTokenProvider>) linker.requestBinding("com.dorlavex.mobile.user.ActiveTokenProvider", PurchaseService.class, getClass().getClassLoader());
    googleBillingBinder = (Binding<GoogleBillingBinder>) linker.requestBinding("com.dorlavex.mobile.billing.google.GoogleBillingBinder", PurchaseService.class, getClass().getClassLoader());
    sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PurchaseService.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", PurchaseService.class, getClass().getClassLoader());
  }
  
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // They go into injectMembersBindings, not getBindings, because the service receives them
    // through fields rather than constructor parameters.
    injectMembersBindings.add(purchaseRepository);
    injectMembersBindings.add(activeTokenProvider);
    injectMembersBindings.add(googleBillingBinder);
    injectMembersBindings.add(sharedPreferences);
    injectMembersBindings.add(bus);
  }
  
  @Override public PurchaseService get() {
    PurchaseService result = new PurchaseService();
    injectMembers(result);
    return result;
  }
  
  @Override public void injectMembers(PurchaseService object) {
    // Each assignment writes a package-private field directly, which works only because this
    // adapter sits in the same package as PurchaseService.
    object.purchaseRepository = purchaseRepository.get();
    object.activeTokenProvider = activeTokenProvider.get();
    object.googleBillingBinder = googleBillingBinder.get();
    object.sharedPreferences = sharedPreferences.get();
    object.bus = bus.get();
  }
}
