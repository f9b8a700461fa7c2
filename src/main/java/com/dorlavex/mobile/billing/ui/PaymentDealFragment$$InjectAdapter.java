/*
 * Fills PaymentDealFragment's purchaseService field for the injector. attach must run first, to
 * look up the PurchaseService binding and the members binding of RxFragment. getDependencies
 * reports both for graph checks. get builds a fragment and injects it, and injectMembers sets the
 * field before the parent binding injects inherited members.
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
public final class PaymentDealFragment$$InjectAdapter extends Binding<PaymentDealFragment> implements MembersInjector<PaymentDealFragment>, Provider<PaymentDealFragment> {
  private Binding<PurchaseService> purchaseService;
  private Binding<RxFragment> supertype;

  public PaymentDealFragment$$InjectAdapter() {
    // The false marks this binding as not a singleton, so each get builds a fresh fragment.
    super("com.dorlavex.mobile.billing.ui.PaymentDealFragment", "members/com.dorlavex.mobile.billing.ui.PaymentDealFragment", false, PaymentDealFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    purchaseService = (Binding<PurchaseService>) linker.requestBinding("com.dorlavex.mobile.billing.PurchaseService", PaymentDealFragment.class, getClass().getClassLoader());
    // The parent class is requested as a members-only binding that need not have injected fields
    // of its own.
    supertype = (Binding<RxFragment>) linker.requestBinding("members/com.trello.rxlifecycle.components.support.RxFragment", PaymentDealFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are members bindings, since the fragment is built with its no-argument constructor.
    injectMembersBindings.add(purchaseService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PaymentDealFragment get() {
    PaymentDealFragment result = new PaymentDealFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PaymentDealFragment object) {
    // Own field first, then the fields inherited from the parent class.
    object.purchaseService = purchaseService.get();
    supertype.injectMembers(object);
  }

}
