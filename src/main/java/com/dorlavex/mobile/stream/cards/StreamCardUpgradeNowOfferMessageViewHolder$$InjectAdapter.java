package com.dorlavex.mobile.stream.cards;

import com.dorlavex.mobile.billing.PremiumSubscriptionFacade;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding and {@code dagger.MembersInjector} that injects
 * dependencies into StreamCardUpgradeNowOfferMessageViewHolder instances.
 */
public final class StreamCardUpgradeNowOfferMessageViewHolder$$InjectAdapter extends Binding<StreamCardUpgradeNowOfferMessageViewHolder>
    implements MembersInjector<StreamCardUpgradeNowOfferMessageViewHolder> {
  private Binding<Bus> bus;
  private Binding<PremiumSubscriptionFacade> premiumSubscriptionFacade;
  private Binding<StreamCardViewHolder> supertype;

  /**
   * Creates a binding to inject members to {@link StreamCardUpgradeNowOfferMessageViewHolder}
   * instances.
   */
  public StreamCardUpgradeNowOfferMessageViewHolder$$InjectAdapter() {
    // The provide key is null, so this binding only injects members and never constructs the
    // holder. false marks it as not a singleton.
    super(null,
        "members/com.dorlavex.mobile.stream.cards.StreamCardUpgradeNowOfferMessageViewHolder",
        false,
        StreamCardUpgradeNowOfferMessageViewHolder.class);
  }

  /**
   * Requests the bindings for {@code StreamCardUpgradeNowOfferMessageViewHolder}'s members to be injected.
   */
  @Override
  public void attach(Linker linker) {
    // The key must match the fully qualified type name that the module provides.
    bus = (Binding<Bus>) linker.requestBinding(
        "com.squareup.otto.Bus", StreamCardUpgradeNowOfferMessageViewHolder.class, getClass().getClassLoader());
    premiumSubscriptionFacade = (Binding<PremiumSubscriptionFacade>) linker.requestBinding(
        "com.dorlavex.mobile.billing.PremiumSubscriptionFacade", StreamCardUpgradeNowOfferMessageViewHolder.class, getClass().getClassLoader());
    // The supertype is requested by its members key. false lets it have no injectable fields of
    // its own.
    supertype = (Binding<StreamCardViewHolder>) linker.requestBinding(
        "members/com.dorlavex.mobile.stream.cards.StreamCardViewHolder", StreamCardUpgradeNowOfferMessageViewHolder.class,
        getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the bindings needed to inject members.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // Every binding requested in attach must be listed here for graph validation.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(premiumSubscriptionFacade);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance and
   * its supertype.
   */
  @Override
  public void injectMembers(StreamCardUpgradeNowOfferMessageViewHolder object) {
    // These assignments need the fields to stay non-private and in this package. Supertype members
    // are injected last.
    object.bus = bus.get();
    object.premiumSubscriptionFacade = premiumSubscriptionFacade.get();
    supertype.injectMembers(object);
  }
}
