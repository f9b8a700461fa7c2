/*
 * Connects the btn_get_started view in WelcomeFragment's layout to onClickGetStarted through a
 * debouncing click listener, and removes that listener in unbind. findRequiredView throws if the
 * layout has no such view.
 */
package com.dorlavex.mobile.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlavex.mobile.R;

public class WelcomeFragment_ViewBinding implements Unbinder {
  private WelcomeFragment target;

  private View view2131230797;

  public WelcomeFragment_ViewBinding(final WelcomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_get_started, "method 'onClickGetStarted'");
    // The button is kept so unbind can detach its listener.
    view2131230797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGetStarted();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230797.setOnClickListener(null);
    view2131230797 = null;
  }
}
