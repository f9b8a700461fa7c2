/*
 * Looks up the views that FeaturesPagerFragment needs in an inflated layout and stores them in its
 * fields. unbind later clears those fields again.
 */
package com.dorlavex.mobile.onboarding;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavex.mobile.R;
import com.viewpagerindicator.CirclePageIndicator;

public class FeaturesPagerFragment_ViewBinding implements Unbinder {
  private FeaturesPagerFragment target;

  public FeaturesPagerFragment_ViewBinding(FeaturesPagerFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails immediately, and the
    // quoted text names the field in the error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.tutorial_pager, "field 'viewPager'", ViewPager.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'pagerIndicator'", CirclePageIndicator.class);
    target.skipButton = Utils.findRequiredViewAsType(source, R.id.btn_skip, "field 'skipButton'", Button.class);
  }

  @Override
  public void unbind() {
    FeaturesPagerFragment target = this.target;
    // A second unbind is rejected, because the reference to the target has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.pagerIndicator = null;
    target.skipButton = null;
  }
}
