/*
 * Declares the billing dependency module: it lets the listed activities, fragments and the facade
 * receive injection, and it supplies the PurchaseRepository REST client.
 */
package com.dorlavex.mobile.billing;

import com.dorlavex.mobile.billing.ui.AlreadySubscriberActivity;
import com.dorlavex.mobile.billing.ui.BuyPremiumActivity;
import com.dorlavex.mobile.billing.ui.OfferPushFragment;
import com.dorlavex.mobile.billing.ui.PaymentDealActivity;
import com.dorlavex.mobile.billing.ui.PaymentDealFragment;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

/**
 * complete is false because RestAdapter must come from another module, and library is true so
 * unused bindings raise no error.
 */
@Module(
        complete = false,
        library = true,
        injects = {
                PremiumSubscriptionFacade.class,
                PaymentDealActivity.class,
                BuyPremiumActivity.class,
                AlreadySubscriberActivity.class,
                PaymentDealFragment.class,
                OfferPushFragment.class
        }
)
public class BillingModule {

    @Singleton @Provides
    PurchaseRepository providePurchaseRepository(RestAdapter restAdapter) {
        // Retrofit builds the implementation from the interface's annotations.
        return restAdapter.create(PurchaseRepository.class);
    }
}
