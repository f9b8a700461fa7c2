/*
 * Butter Knife binding for LoginFragment. The constructor fills the two view fields and attaches
 * click listeners to the Facebook and Google buttons; these listeners call the fragment's
 * handlers. The clicked views are kept in fields so that unbind can detach their listeners and
 * clear every reference it set.
 */
package com.dorlavex.mobile.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.dorlavex.mobile.R;
import com.flaviofaria.kenburnsview.KenBurnsView;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View view2131230800;

  private View view2131230801;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'backgroundImage'", KenBurnsView.class);
    target.invisibleFacebookButton = Utils.findRequiredViewAsType(source, R.id.facebook_login_button, "field 'invisibleFacebookButton'", LoginButton.class);
    view = Utils.findRequiredView(source, R.id.btn_login_facebook, "method 'onClickFacebookButton'");
    view2131230800 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap starts only one login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickFacebookButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_google, "method 'onClickGoogleButton'");
    view2131230801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickGoogleButton();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backgroundImage = null;
    target.invisibleFacebookButton = null;

    // Removing the listeners drops the anonymous classes, which hold the fragment, so the views no
    // longer keep it reachable.
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131230801.setOnClickListener(null);
    view2131230801 = null;

    this.target = null;
  }
}
