/*
 * Deal screen with one purchase button for the migration offer subscription and a close button
 * that finishes the hosting activity. The two onClick overloads are told apart by their parameter:
 * the Button one starts the purchase and the no-argument one closes the screen.
 */
package com.dorlavex.mobile.billing.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.billing.AvailablePurchaseSkus;
import com.dorlavex.mobile.billing.PurchaseService;
import com.trello.rxlifecycle.components.support.RxFragment;

import javax.inject.Inject;

public class PaymentDealFragment extends RxFragment {

    @Inject PurchaseService purchaseService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any click can reach purchaseService.
        Injector.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_billing_payment_plan, container, false);
        // Binds the purchase and close buttons of the inflated layout to the two onClick
        // overloads.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick public void onClick(Button button) {
        purchaseService.initiatePurchase(getActivity(), AvailablePurchaseSkus.MIGRATION_OFFER_SUB);
    }

    @OnClick public void onClick() {
        // Finishing the activity closes the whole deal screen, not just this fragment.
        getActivity().finish();
    }
}
