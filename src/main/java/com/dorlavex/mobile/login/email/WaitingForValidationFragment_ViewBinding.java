/*
 * Binds three fields of the waiting screen and routes clicks on its two buttons to the fragment's
 * methods. unbind clears the fields, removes both listeners and drops every view reference, so a
 * second unbind fails.
 */
package com.dorlavex.mobile.login.email;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlavex.mobile.R;

public class WaitingForValidationFragment_ViewBinding implements Unbinder {
  private WaitingForValidationFragment target;

  private View resendValidationLinkView;

  /**
   * The enter-code button has no field in the fragment, so this reference is the only way unbind
   * can reach its listener.
   */
  private View applyEnteredCodeView;

  public WaitingForValidationFragment_ViewBinding(final WaitingForValidationFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, and is used as the error text if the id
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_resend_validation_link, "field 'resendValidationLinkButton' and method 'resendValidationLink'");
    target.resendValidationLinkButton = Utils.castView(view, R.id.btn_resend_validation_link, "field 'resendValidationLinkButton'", Button.class);
    resendValidationLinkView = view;
    // A debounced listener drops a click that arrives before the previous click's posted re-enable
    // runs, so a double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendValidationLink();
      }
    });
    target.explanationText = Utils.findRequiredViewAsType(source, R.id.text_explanation, "field 'explanationText'", TextView.class);
    target.enteredCode = Utils.findRequiredViewAsType(source, R.id.email_sign_in_code_field, "field 'enteredCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_enter_code, "method 'applyEnteredCode'");
    applyEnteredCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyEnteredCode();
      }
    });
  }

  @Override
  public void unbind() {
    WaitingForValidationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resendValidationLinkButton = null;
    target.explanationText = null;
    target.enteredCode = null;

    resendValidationLinkView.setOnClickListener(null);
    resendValidationLinkView = null;
    applyEnteredCodeView.setOnClickListener(null);
    applyEnteredCodeView = null;
  }
}
