/*
 * Connects BillingModule to the Dagger object graph. It names the classes that may be injected
 * from the module, creates the module instance and registers one binding that builds
 * PurchaseRepository. That binding must be attached through the Linker, which resolves its
 * RestAdapter dependency, before get() is called.
 */
package com.dorlavex.mobile.billing;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * A manager of modules and plugs them into the dependency graph.
 */
public final class BillingModule$$ModuleAdapter extends ModuleAdapter<BillingModule> {
  /**
   * Each entry is the members/ prefix plus a class name, matching the injects list on
   * BillingModule; these are the keys the graph accepts for member injection.
   */
  private static final String[] INJECTS = { "members/com.dorlavex.mobile.billing.PremiumSubscriptionFacade", "members/com.dorlavex.mobile.billing.ui.PaymentDealActivity", "members/com.dorlavex.mobile.billing.ui.BuyPremiumActivity", "members/com.dorlavex.mobile.billing.ui.AlreadySubscriberActivity", "members/com.dorlavex.mobile.billing.ui.PaymentDealFragment", "members/com.dorlavex.mobile.billing.ui.OfferPushFragment" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };
  
  public BillingModule$$ModuleAdapter() {
    // The flags pass overrides=false, complete=false and library=true, matching the @Module
    // attributes.
    super(BillingModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }
  
  @Override public BillingModule newModule() {
    return new BillingModule();
  }
  
  @Override public void getBindings(BindingsGroup map, BillingModule module) {
    // The key is the fully qualified type name, so every PurchaseRepository injection point
    // resolves to this adapter.
    map.contributeProvidesBinding("com.dorlavex.mobile.billing.PurchaseRepository", new ProvidePurchaseRepositoryProvidesAdapter(module));
  }
  
  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvidePurchaseRepositoryProvidesAdapter extends ProvidesBinding<PurchaseRepository>
      implements Provider<PurchaseRepository> {
    private final BillingModule module;
    
    private Binding<RestAdapter> restAdapter;
    
    public ProvidePurchaseRepositoryProvidesAdapter(BillingModule module) {
      // The true argument marks the binding as singleton, following @Singleton on the provider
      // method, so the graph keeps one repository instance.
      super("com.dorlavex.mobile.billing.PurchaseRepository", true, "com.dorlavex.mobile.billing.BillingModule", "providePurchaseRepository");
      this.module = module;
      setLibrary(true);
    }
    
    @Override public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", BillingModule.class, getClass().getClassLoader());
    }
    
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }
    
    @Override public PurchaseRepository get() {
      return module.providePurchaseRepository(restAdapter.get());
    }
  }
}
