/*
 * Connects the close and manage buttons in the activity's layout to its onClickClose and
 * onClickManage handlers, after the parent binding has run. Each listener is debouncing, and the
 * view fields keep the bound buttons.
 */
package com.dorlavex.mobile.billing.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlavex.mobile.R;
import com.dorlavex.mobile.ui.activities.DorlavexFragmentActivity_ViewBinding;

public class AlreadySubscriberActivity_ViewBinding extends DorlavexFragmentActivity_ViewBinding {
  private AlreadySubscriberActivity target;

  private View view2131230795;

  private View view2131230794;

  public AlreadySubscriberActivity_ViewBinding(AlreadySubscriberActivity target) {
    // Uses the window's decor view as the root, so the whole window is searched for the buttons.
    this(target, target.getWindow().getDecorView());
  }

  public AlreadySubscriberActivity_ViewBinding(final AlreadySubscriberActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the id isn't in the layout; the last argument names the handler
    // for that error message.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickClose'");
    view2131230795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_billing_manage, "method 'onClickManage'");
    view2131230794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickManage();
      }
    });
  }
}
