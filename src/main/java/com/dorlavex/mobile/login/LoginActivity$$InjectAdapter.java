/*
 * Dagger 1 binding adapter for LoginActivity. attach asks the Linker for one binding per injected
 * field type plus the members binding of DorlavexFragmentActivity, and getDependencies reports all
 * seven as members-injection dependencies. injectMembers copies each binding's value into the
 * matching package-private field of the activity. get builds a LoginActivity with its no-argument
 * constructor and then calls injectMembers on it. attach has to run before get or injectMembers,
 * because until then every Binding field is null.
 */
package com.dorlavex.mobile.login;

import android.content.Context;

import com.dorlavex.mobile.hints.HintHistoryRepository;
import com.dorlavex.mobile.login.facebook.FacebookInit;
import com.dorlavex.mobile.ui.activities.DorlavexFragmentActivity;
import com.dorlavex.mobile.ui.deeplinking.NavigationBranchReferralInitListenerFactory;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoginActivity$$InjectAdapter extends Binding<LoginActivity> implements MembersInjector<LoginActivity>, Provider<LoginActivity> {
  private Binding<NavigationBranchReferralInitListenerFactory> branchLinkListenerFactory;
  private Binding<Bus> bus;
  private Binding<FacebookInit> facebookInit;
  private Binding<HintHistoryRepository> historyRepository;
  private Binding<Context> context;
  private Binding<ActiveTokenProvider> activeTokenProvider;

  private Binding<DorlavexFragmentActivity> supertype;

  public LoginActivity$$InjectAdapter() {
    // The first key is used when a LoginActivity is provided and the "members/" key when an
    // existing one is injected; false marks the binding as not a singleton, so each get call
    // builds a new activity.
    super("com.dorlavex.mobile.login.LoginActivity", "members/com.dorlavex.mobile.login.LoginActivity", false, com.dorlavex.mobile.login.LoginActivity.class);
  }

  @Override public void attach(Linker linker) {
    branchLinkListenerFactory = (Binding<NavigationBranchReferralInitListenerFactory>) linker.requestBinding("com.dorlavex.mobile.ui.deeplinking.NavigationBranchReferralInitListenerFactory", com.dorlavex.mobile.login.LoginActivity.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", com.dorlavex.mobile.login.LoginActivity.class, getClass().getClassLoader());
    facebookInit = (Binding<FacebookInit>) linker.requestBinding("com.dorlavex.mobile.login.facebook.FacebookInit", com.dorlavex.mobile.login.LoginActivity.class, getClass().getClassLoader());
    historyRepository = (Binding<HintHistoryRepository>) linker.requestBinding("com.dorlavex.mobile.hints.HintHistoryRepository", com.dorlavex.mobile.login.LoginActivity.class, getClass().getClassLoader());
    context = (Binding<Context>) linker.requestBinding("android.content.Context", com.dorlavex.mobile.login.LoginActivity.class, getClass().getClassLoader());
    activeTokenProvider = (Binding<ActiveTokenProvider>) linker.requestBinding("com.dorlavex.mobile.user.ActiveTokenProvider", com.dorlavex.mobile.login.LoginActivity.class, getClass().getClassLoader());
    // The extra flags ask only for the superclass's members binding: mustHaveInjections false
    // accepts a superclass with no injectable fields, and library true keeps the binding from
    // being reported as unused.
    supertype = (Binding<DorlavexFragmentActivity>) linker.requestBinding("members/com.dorlavex.mobile.ui.activities.DorlavexFragmentActivity", com.dorlavex.mobile.login.LoginActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every entry goes into the members-injection set and none into getBindings, because the
    // activity is filled through fields rather than built with constructor arguments.
    injectMembersBindings.add(branchLinkListenerFactory);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(facebookInit);
    injectMembersBindings.add(historyRepository);
    injectMembersBindings.add(context);
    injectMembersBindings.add(activeTokenProvider);
    injectMembersBindings.add(supertype);
  }

  @Override public LoginActivity get() {
    com.dorlavex.mobile.login.LoginActivity result = new com.dorlavex.mobile.login.LoginActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(com.dorlavex.mobile.login.LoginActivity object) {
    // Each field name here must match a field in LoginActivity, so renaming a field on either side
    // breaks this assignment.
    object.branchLinkListenerFactory = branchLinkListenerFactory.get();
    object.bus = bus.get();
    object.facebookInit = facebookInit.get();
    object.historyRepository = historyRepository.get();
    object.context = context.get();
    object.activeTokenProvider = activeTokenProvider.get();
    // Superclass fields are filled last, so the inherited DorlavexFragmentActivity members are
    // set as well.
    supertype.injectMembers(object);
  }
}
