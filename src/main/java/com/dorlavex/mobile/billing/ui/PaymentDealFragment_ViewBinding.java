/*
 * Links the deal button and the close button to PaymentDealFragment's two onClick overloads and
 * undoes this in unbind. The deal button passes the clicked view as a Button, which selects the
 * purchasing overload; the close button calls the no-argument one.
 */
package com.dorlavex.mobile.billing.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlavex.mobile.R;

public class PaymentDealFragment_ViewBinding implements Unbinder {
  private PaymentDealFragment target;

  private View view2131230773;

  private View view2131230795;

  public PaymentDealFragment_ViewBinding(final PaymentDealFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.billing_deal_button_no_1, "method 'onClick'");
    view2131230773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks the view is a Button, so the Button overload is the one called.
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    view2131230795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument call selects the overload that finishes the activity.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230773.setOnClickListener(null);
    view2131230773 = null;
    view2131230795.setOnClickListener(null);
    view2131230795 = null;
  }
}
