/*
 * Binds LoginFragment to its inflated layout. It stores each required view in the matching field,
 * and it wires the four sign-in and explanation buttons and the agreement checkbox to the
 * fragment's handler methods. The views that carry listeners are also kept in fields of this
 * binder. unbind clears the fragment's fields, then uses those stored views to remove the
 * listeners, so the views no longer call into the fragment. unbind can be called only once.
 */
package com.dorlavex.mobile.onboarding;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.dorlavex.mobile.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * The view found for R.id.btn_why_account. It is kept here only so unbind can remove its click
   * listener.
   */
  private View view2131230809;

  private View view2131230800;

  private View view2131230801;

  private View view2131230799;

  /**
   * The view found for the agreement checkbox. The fragment has no field for it, so this binder
   * holds the only reference used to clear its listener.
   */
  private View view2131231082;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener.
    View view;
    target.invisibleFacebookButton = Utils.findRequiredViewAsType(source, R.id.invisible_facebook_login_button, "field 'invisibleFacebookButton'", LoginButton.class);
    // The text names both the field and the method, so a missing view reports every binding that
    // depends on it.
    view = Utils.findRequiredView(source, R.id.btn_why_account, "field 'explanationButton' and method 'onClickExplanationButton'");
    target.explanationButton = Utils.castView(view, R.id.btn_why_account, "field 'explanationButton'", Button.class);
    view2131230809 = view;
    // Clicks go through a debouncing listener that calls the fragment's handler. The handler runs
    // against the target captured at bind time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickExplanationButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_facebook, "field 'facebookButton' and method 'onClickFacebookButton'");
    target.facebookButton = Utils.castView(view, R.id.btn_login_facebook, "field 'facebookButton'", Button.class);
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickFacebookButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_google, "field 'googleButton' and method 'onClickGoogleButton'");
    target.googleButton = Utils.castView(view, R.id.btn_login_google, "field 'googleButton'", Button.class);
    view2131230801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickGoogleButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_email, "field 'emailButton' and method 'onClickSignInWithEmailButton'");
    target.emailButton = Utils.castView(view, R.id.btn_login_email, "field 'emailButton'", Button.class);
    view2131230799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSignInWithEmailButton();
      }
    });
    target.explanationText = Utils.findRequiredViewAsType(source, R.id.text_explanation, "field 'explanationText'", TextView.class);
    target.subheadText = Utils.findRequiredViewAsType(source, R.id.text_subhead, "field 'subheadText'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'rootLayout'", ConstraintLayout.class);
    // Stored as a plain View, so no cast or type check is needed.
    target.spinnerOverlay = Utils.findRequiredView(source, R.id.spinner_overlay, "field 'spinnerOverlay'");
    view = Utils.findRequiredView(source, R.id.login_fragment_agreement_checkbox, "method 'onAgreed'");
    view2131231082 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onAgreed(button, checked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // Fails on a second call, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invisibleFacebookButton = null;
    target.explanationButton = null;
    target.facebookButton = null;
    target.googleButton = null;
    target.emailButton = null;
    target.explanationText = null;
    target.subheadText = null;
    target.rootLayout = null;
    target.spinnerOverlay = null;

    // Listeners are removed only after the target's fields are cleared. They still work through
    // the views stored in this binder.
    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
    view2131230799.setOnClickListener(null);
    view2131230799 = null;
    ((CompoundButton) view2131231082).setOnCheckedChangeListener(null);
    view2131231082 = null;
  }
}
