/*
 * Creates and fills ArticleViewIntentFactory for the injector. The linker first calls attach to
 * resolve the four dependency bindings by key, and getDependencies then reports them as
 * members-injection needs. get builds the object with its no-argument constructor and hands it to
 * injectMembers, which copies each binding's current value into the matching field. The true
 * passed to the super constructor marks the binding as a singleton, matching the @Singleton on the
 * class.
 */
package com.dorlavex.mobile.stream.customtabs;

import com.dorlavex.mobile.billing.PremiumSubscriptionFacade;
import com.dorlavex.mobile.offline.Connectivity;
import com.dorlavex.mobile.user.UserSettingsFacade;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ArticleViewIntentFactory$$InjectAdapter extends Binding<ArticleViewIntentFactory> implements MembersInjector<ArticleViewIntentFactory>, Provider<ArticleViewIntentFactory> {
  private Binding<Bus> bus;
  private Binding<Connectivity> connectivity;
  private Binding<PremiumSubscriptionFacade> premiumSubscriptionFacade;
  private Binding<UserSettingsFacade> userSettingsFacade;

  public ArticleViewIntentFactory$$InjectAdapter() {
    super("com.dorlavex.mobile.stream.customtabs.ArticleViewIntentFactory", "members/com.dorlavex.mobile.stream.customtabs.ArticleViewIntentFactory", true, ArticleViewIntentFactory.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key is the dependency's fully qualified type name, and ArticleViewIntentFactory is
    // named as the class that requires it.
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ArticleViewIntentFactory.class, getClass().getClassLoader());
    connectivity = (Binding<Connectivity>) linker.requestBinding("com.dorlavex.mobile.offline.Connectivity", ArticleViewIntentFactory.class, getClass().getClassLoader());
    premiumSubscriptionFacade = (Binding<PremiumSubscriptionFacade>) linker.requestBinding("com.dorlavex.mobile.billing.PremiumSubscriptionFacade", ArticleViewIntentFactory.class, getClass().getClassLoader());
    userSettingsFacade = (Binding<UserSettingsFacade>) linker.requestBinding("com.dorlavex.mobile.user.UserSettingsFacade", ArticleViewIntentFactory.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(connectivity);
    injectMembersBindings.add(premiumSubscriptionFacade);
    injectMembersBindings.add(userSettingsFacade);
  }

  @Override
  public ArticleViewIntentFactory get() {
    ArticleViewIntentFactory result = new ArticleViewIntentFactory();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ArticleViewIntentFactory object) {
    // The fields are package-private in ArticleViewIntentFactory, so this class can assign them
    // directly. attach must have run first, or these bindings are null.
    object.bus = bus.get();
    object.connectivity = connectivity.get();
    object.premiumSubscriptionFacade = premiumSubscriptionFacade.get();
    object.userSettingsFacade = userSettingsFacade.get();
  }
}
