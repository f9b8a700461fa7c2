/*
 * Card offering the premium upgrade; it has nothing to bind per entry. A tap on the card or on its
 * learn-more button posts a billing tracking event and starts BuyPremiumActivity from the stored
 * activity.
 */
package com.dorlavex.mobile.stream.cards;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.billing.PremiumSubscriptionFacade;
import com.dorlavex.mobile.billing.ui.BuyPremiumActivity;
import com.dorlavex.mobile.tracking.TrackingEvent;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class StreamCardUpgradeNowOfferMessageViewHolder extends StreamCardViewHolder {

    @Inject
    PremiumSubscriptionFacade premiumSubscriptionFacade;

    @Inject
    Bus bus;

    @BindView(R.id.text_body)
    TextView bodyText;

    private final Activity activity;

    public StreamCardUpgradeNowOfferMessageViewHolder(View view, Activity activity) {
        super(view);

        // Injection comes first, so bus is set before any click can reach learnMore.
        Injector.inject(this);

        // ButterKnife fills bodyText and wires the learn-more button to learnMore. The lines below
        // add the same handler for a tap anywhere on the card.
        ButterKnife.bind(this, view);
        this.activity = activity;
        view.setOnClickListener(this::learnMore);
    }

    @OnClick(R.id.billing_button_learn_more)
    public void learnMore(View view) {
        bus.post(TrackingEvent.create("UpgradeNowOfferClicked").setCategory(TrackingEvent.Category.BILLING).build());

        activity.startActivity(BuyPremiumActivity.buildIntent(activity));
    }

    @Override
    public void bind(StreamCardEntryDataContainer streamCardEntryDataContainer, Fragment fragment) {
        // nothing to bind
    }

    /**
     * The activity passed in here is the one the holder later starts BuyPremiumActivity from.
     */
    public static StreamCardViewHolder create(ViewGroup parent, FragmentActivity activity) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stream_card_message_upgrade_now, parent, false);
        return new StreamCardUpgradeNowOfferMessageViewHolder(view, activity);
    }
}
