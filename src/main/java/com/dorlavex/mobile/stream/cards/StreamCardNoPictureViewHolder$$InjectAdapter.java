/*
 * Dagger 1 binding that fills the @Inject fields of StreamCardNoPictureViewHolder. attach looks
 * up, through the Linker, one binding per field by its key string, plus the members binding of
 * StreamCardViewHolder. getDependencies reports those same six bindings. injectMembers then reads
 * a value from each binding and writes it into the holder. attach has to run before injectMembers,
 * since the binding fields stay null until then.
 */
package com.dorlavex.mobile.stream.cards;

import com.dorlavex.mobile.stream.customtabs.ArticleViewIntentFactory;
import com.dorlavex.mobile.stream.sharing.RxBranchPreload;
import com.dorlavex.mobile.stream.sharing.SharingOnClickListenerFactory;
import com.dorlavex.mobile.user.UserProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding and {@code dagger.MembersInjector} that injects
 * dependencies into StreamCardNoPictureViewHolder instances.
 */
public final class StreamCardNoPictureViewHolder$$InjectAdapter extends Binding<StreamCardNoPictureViewHolder>
    implements MembersInjector<StreamCardNoPictureViewHolder> {
  /**
   * Each field holds the binding that attach resolves for the holder field of the same name; all
   * of them are null before attach.
   */
  private Binding<ArticleViewIntentFactory> articleViewIntentFactory;
  private Binding<Bus> bus;
  private Binding<RxBranchPreload> rxBranchPreload;
  private Binding<SharingOnClickListenerFactory> sharingOnClickListenerFactory;
  private Binding<UserProvider> userProvider;
  /**
   * Members binding of the parent class, used to inject the fields that StreamCardViewHolder
   * declares itself.
   */
  private Binding<StreamCardViewHolder> supertype;

  /**
   * Creates a binding to inject members to {@link StreamCardNoPictureViewHolder} instances.
   */
  public StreamCardNoPictureViewHolder$$InjectAdapter() {
    // Only a members key is given and the provide key is null, so this binding registers under the
    // members/ prefix instead of providing holder instances.
    super(null,
        "members/com.dorlavex.mobile.stream.cards.StreamCardNoPictureViewHolder",
        false,
        StreamCardNoPictureViewHolder.class);
  }

  /**
   * Requests the bindings for {@code StreamCardNoPictureViewHolder}'s members to be injected.
   */
  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding(
        "com.squareup.otto.Bus", StreamCardNoPictureViewHolder.class, getClass().getClassLoader());
    sharingOnClickListenerFactory = (Binding<SharingOnClickListenerFactory>) linker.requestBinding(
        "com.dorlavex.mobile.stream.sharing.SharingOnClickListenerFactory", StreamCardNoPictureViewHolder.class, getClass().getClassLoader());
    rxBranchPreload = (Binding<RxBranchPreload>) linker.requestBinding(
        "com.dorlavex.mobile.stream.sharing.RxBranchPreload", StreamCardNoPictureViewHolder.class, getClass().getClassLoader());
    articleViewIntentFactory = (Binding<ArticleViewIntentFactory>) linker.requestBinding(
        "com.dorlavex.mobile.stream.customtabs.ArticleViewIntentFactory", StreamCardNoPictureViewHolder.class, getClass().getClassLoader());
    userProvider = (Binding<UserProvider>) linker.requestBinding(
        "com.dorlavex.mobile.user.UserProvider", StreamCardNoPictureViewHolder.class, getClass().getClassLoader());
    // The members/ key asks for the parent's field injector, not for an instance of
    // StreamCardViewHolder.
    supertype = (Binding<StreamCardViewHolder>) linker.requestBinding(
        "members/com.dorlavex.mobile.stream.cards.StreamCardViewHolder", StreamCardNoPictureViewHolder.class,
        getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the bindings needed to inject members.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // All six bindings, the parent's included, go into the members set, so the graph knows every
    // binding that injectMembers will read.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(sharingOnClickListenerFactory);
    injectMembersBindings.add(rxBranchPreload);
    injectMembersBindings.add(articleViewIntentFactory);
    injectMembersBindings.add(userProvider);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance and
   * its supertype.
   */
  @Override
  public void injectMembers(StreamCardNoPictureViewHolder object) {
    object.bus = bus.get();
    object.sharingOnClickListenerFactory = sharingOnClickListenerFactory.get();
    object.rxBranchPreload = rxBranchPreload.get();
    object.articleViewIntentFactory = articleViewIntentFactory.get();
    object.userProvider = userProvider.get();
    // The parent's fields are filled after this class's own five, through the parent's members
    // binding.
    supertype.injectMembers(object);
  }
}
