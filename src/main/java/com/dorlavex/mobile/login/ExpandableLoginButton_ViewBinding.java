/*
 * Assigns each view field of an ExpandableLoginButton from its child view by id, and clears those
 * fields on unbind. The one-argument constructor searches the target's own hierarchy; the
 * two-argument form searches a given source view. A binding can be unbound once; a second unbind
 * throws.
 */
package com.dorlavex.mobile.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.dorlavex.mobile.R;

public class ExpandableLoginButton_ViewBinding implements Unbinder {
  private ExpandableLoginButton target;

  public ExpandableLoginButton_ViewBinding(ExpandableLoginButton target) {
    this(target, target);
  }

  public ExpandableLoginButton_ViewBinding(ExpandableLoginButton target, View source) {
    this.target = target;

    // findRequiredView throws when the id is not found, and the AsType forms also check the view's
    // class; the quoted field name goes into that error message.
    target.menuLoginLabel = Utils.findRequiredViewAsType(source, R.id.menu_login_label, "field 'menuLoginLabel'", TextView.class);
    target.loginArrow = Utils.findRequiredViewAsType(source, R.id.menu_login_dropdown_arrow, "field 'loginArrow'", ImageView.class);
    target.loginMenu = Utils.findRequiredView(source, R.id.login_buttons, "field 'loginMenu'");
    target.menuGoogleLogin = Utils.findRequiredView(source, R.id.menu_google_login, "field 'menuGoogleLogin'");
    target.menuFacebookLogin = Utils.findRequiredView(source, R.id.menu_facebook_login, "field 'menuFacebookLogin'");
    target.logoutMenu = Utils.findRequiredView(source, R.id.menu_logout, "field 'logoutMenu'");
    target.menuLogoutButton = Utils.findRequiredView(source, R.id.button_logout, "field 'menuLogoutButton'");
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.facebook_login_button, "field 'loginButton'", LoginButton.class);
  }

  @Override
  public void unbind() {
    ExpandableLoginButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind() hit the null check above and throw
    // IllegalStateException.
    this.target = null;

    target.menuLoginLabel = null;
    target.loginArrow = null;
    target.loginMenu = null;
    target.menuGoogleLogin = null;
    target.menuFacebookLogin = null;
    target.logoutMenu = null;
    target.menuLogoutButton = null;
    target.loginButton = null;
  }
}
