/*
 * Links the monthly and yearly offer buttons to OfferPushFragment's handlers, passing the clicked
 * view as a Button, and undoes this in unbind. unbind clears the target first and then each
 * listener and view field.
 */
package com.dorlavex.mobile.billing.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlavex.mobile.R;

public class OfferPushFragment_ViewBinding implements Unbinder {
  private OfferPushFragment target;

  private View view2131230774;

  private View view2131230776;

  public OfferPushFragment_ViewBinding(final OfferPushFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.billing_offer_push_monthly, "method 'onClickMonthly'");
    view2131230774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the clicked view is a Button, which is the handler's parameter
        // type.
        target.onClickMonthly(Utils.castParam(p0, "doClick", 0, "onClickMonthly", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.billing_offer_push_yearly, "method 'onClickYearly'");
    view2131230776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickYearly(Utils.castParam(p0, "doClick", 0, "onClickYearly", 0, Button.class));
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops later clicks from reaching a fragment that is gone.
    view2131230774.setOnClickListener(null);
    view2131230774 = null;
    view2131230776.setOnClickListener(null);
    view2131230776 = null;
  }
}
