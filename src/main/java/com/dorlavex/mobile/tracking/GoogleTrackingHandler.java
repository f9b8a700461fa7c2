/*
 * Turns events posted on an Otto bus into Google Analytics hits: each @Subscribe method builds a
 * hit with a HitBuilders builder and sends it through the injected Tracker. A TrackingEvent's Type
 * decides which kind of hit is built. Stream-entry opens, screen views, purchases and generic
 * events get campaign parameters from CampaignProvider whenever it currently has a campaign URL;
 * timing and exception hits never do. The two exception handlers report non-fatal, non-interaction
 * exceptions described by StandardExceptionParser.
 */
package com.dorlavex.mobile.tracking;

import android.content.Context;

import com.dorlavex.domain.Campaign;
import com.dorlavex.mobile.events.GeneralExceptionEvent;
import com.dorlavex.mobile.events.NetworkErrorEvent;
import com.dorlavex.mobile.events.StreamEntryOpenedEvent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.common.base.Strings;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One instance per Dagger graph, so every handler shares the same Tracker and CampaignProvider;
 * the fields are filled by field injection, so the handler must be injected before it receives
 * events.
 */
@Singleton
public class GoogleTrackingHandler implements GeneralEventTracker {

    @Inject
    Tracker tracker;

    @Inject
    CampaignProvider campaignProvider;

    @Inject
    Context context;

    @Subscribe
    public void on(StreamEntryOpenedEvent event) {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                .setCategory("StreamEntries")
                .setAction("open")
                .setLabel(event.getStreamEntry().getFeedEntry().getId());
        injectCampaign(builder);
        tracker.send(builder.build());
    }

    @Subscribe
    public void on(GeneralExceptionEvent event) {
        Throwable cause = event.getCause();

        HitBuilders.ExceptionBuilder builder = new HitBuilders.ExceptionBuilder()
                .setDescription(new StandardExceptionParser(context,
                        null).getDescription(Thread.currentThread()
                        .getName(), cause))
                .setFatal(false)
                .setNonInteraction(true);

        tracker.send(builder.build());
    }

    @Subscribe
    public void on(NetworkErrorEvent event) {
        Throwable cause = event.getCause();

        HitBuilders.ExceptionBuilder builder = new HitBuilders.ExceptionBuilder()
                .setDescription(new StandardExceptionParser(context,
                        null).getDescription(Thread.currentThread()
                        .getName(), cause) + event.getMessage())
                .setFatal(false)
                .setNonInteraction(true);

        tracker.send(builder.build());
    }


    @Subscribe
    public void on(TrackingEvent event) {
        TrackingEvent.Type type = event.getType();

        if (type.equals(TrackingEvent.Type.SCREEN)) {
            // The screen name stays set on the tracker, so later hits sent through it carry it
            // too.
            tracker.setScreenName(event.getScreenName());
            HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
            // The hit's non-interaction flag is the inverse of the event's interactive flag.
            builder.setNonInteraction(!event.isInteractive());
            injectCampaign(builder);
            tracker.send(builder.build());
        } else if (type.equals(TrackingEvent.Type.TIMING)) {
            String category = event.getCategory().getValue();

            HitBuilders.TimingBuilder builder = new HitBuilders.TimingBuilder();
            builder.setNonInteraction(!event.isInteractive());
            // Category string, duration in milliseconds and event name map onto the timing hit's
            // category, value and variable.
            builder.setCategory(category).setValue(event.getDurationMillis()).setVariable(event.getName())
                    .setNonInteraction(true);
            tracker.send(builder.build());
        } else if (type.equals(TrackingEvent.Type.PAYMENTS)
                && event.getSkuItem() != null) {
            // Only reached for PAYMENTS events that carry a SKU item; a PAYMENTS event without one
            // falls through to the generic branch. Each purchase is reported as one unit at the
            // item's price.
            Product product = new Product()
                    .setId(event.getSkuItem().getSku())
                    .setName(event.getSkuItem().getTitle())
                    .setPrice(event.getSkuItem().getPrice())
                    .setQuantity(1);

            // A purchase product action turns this event hit into an ecommerce purchase carrying
            // the product above.
            ProductAction action = new ProductAction("purchase");

            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                    .addProduct(product)
                    .setProductAction(action);

            builder.setCategory(event.getCategory().getValue()).setAction(event.getName())
                    .setLabel(event.getValue());
            injectCampaign(builder);
            tracker.send(builder.build());
        } else {
            // Covers GENERAL and EXCEPTION events and PAYMENTS events without a SKU item.
            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
            builder.setNonInteraction(!event.isInteractive());
            builder.setCategory(event.getCategory().getValue()).setAction(event.getName())
                    .setLabel(event.getValue());
            injectCampaign(builder);
            tracker.send(builder.build());
        }
    }

    /**
     * Overloaded because event and screen-view builders are distinct types. A missing campaign or
     * a null or empty URL leaves the hit without campaign data.
     */
    void injectCampaign(HitBuilders.EventBuilder builder) {
        Campaign campaign = campaignProvider.getCampaign();

        if (campaign == null) {
            return;
        }
        String url = campaign.getCampaignUrl();
        if (Strings.isNullOrEmpty(url)) {
            return;
        }
        // Analytics reads the campaign parameters from the URL's query string.
        builder.setCampaignParamsFromUrl(url);
    }

    void injectCampaign(HitBuilders.ScreenViewBuilder builder) {
        Campaign campaign = campaignProvider.getCampaign();

        if (campaign == null) {
            return;
        }
        String url = campaign.getCampaignUrl();
        if (Strings.isNullOrEmpty(url)) {
            return;
        }
        builder.setCampaignParamsFromUrl(url);
    }

}
