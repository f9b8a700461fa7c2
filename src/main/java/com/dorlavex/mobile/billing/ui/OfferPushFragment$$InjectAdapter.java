/*
 * Fills OfferPushFragment's purchaseService field for the injector. attach must run first, to look
 * up the PurchaseService binding and the members binding of RxFragment. getDependencies reports
 * both for graph checks. get builds a fragment and injects it, and injectMembers sets the field
 * before letting the parent binding inject inherited members.
 */
package com.dorlavex.mobile.billing.ui;

import com.dorlavex.mobile.billing.PurchaseService;
import com.trello.rxlifecycle.components.support.RxFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's inject method.
 */
public final class OfferPushFragment$$InjectAdapter extends Binding<OfferPushFragment> implements MembersInjector<OfferPushFragment>, Provider<OfferPushFragment> {
  private Binding<PurchaseService> purchaseService;
  private Binding<RxFragment> supertype;

  public OfferPushFragment$$InjectAdapter() {
    // The false marks this binding as not a singleton, so get returns a new fragment on each call.
    super("com.dorlavex.mobile.billing.ui.OfferPushFragment", "members/com.dorlavex.mobile.billing.ui.OfferPushFragment", false, OfferPushFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    purchaseService = (Binding<PurchaseService>) linker.requestBinding("com.dorlavex.mobile.billing.PurchaseService", OfferPushFragment.class, getClass().getClassLoader());
    // The parent class is requested as a members-only binding that need not have injected fields
    // of its own.
    supertype = (Binding<RxFragment>) linker.requestBinding("members/com.trello.rxlifecycle.components.support.RxFragment", OfferPushFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go under members bindings, since the fragment is built with its no-argument
    // constructor.
    injectMembersBindings.add(purchaseService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public OfferPushFragment get() {
    OfferPushFragment result = new OfferPushFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(OfferPushFragment object) {
    // Own field first, then the fields inherited from the parent class.
    object.purchaseService = purchaseService.get();
    supertype.injectMembers(object);
  }

}
