/*
 * Binds CountrySelectionFragment's spinner field and connects btn_proceed to onClickProceedButton
 * through a debouncing listener. unbind reverses both steps. Either lookup throws if the view is
 * missing, and the spinner lookup also throws if the view is not a Spinner.
 */
package com.dorlavex.mobile.onboarding.countryselection;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlavex.mobile.R;

public class CountrySelectionFragment_ViewBinding implements Unbinder {
  private CountrySelectionFragment target;

  private View view2131230803;

  public CountrySelectionFragment_ViewBinding(final CountrySelectionFragment target, View source) {
    this.target = target;

    View view;
    // The field is assigned here, before the fragment's setUpSpinner uses it.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btn_proceed, "method 'onClickProceedButton'");
    view2131230803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProceedButton();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared first while its spinner field can still be reset.
    CountrySelectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field keeps the fragment from holding on to the destroyed view.
    target.spinner = null;

    view2131230803.setOnClickListener(null);
    view2131230803 = null;
  }
}
