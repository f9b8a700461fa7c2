/*
 * Assigns the fragment's two required views on binding and clears them on unbind; if the layout
 * lacks either id, construction fails with the quoted field description.
 */
package com.dorlavex.mobile.login.email;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavex.mobile.R;

public class EnterEmailFragment_ViewBinding implements Unbinder {
  private EnterEmailFragment target;

  public EnterEmailFragment_ViewBinding(EnterEmailFragment target, View source) {
    this.target = target;

    target.emailInput = Utils.findRequiredViewAsType(source, R.id.text_input_email, "field 'emailInput'", EditText.class);
    target.submitEmailButton = Utils.findRequiredViewAsType(source, R.id.btn_verify_email, "field 'submitEmailButton'", Button.class);
  }

  @Override
  public void unbind() {
    EnterEmailFragment target = this.target;
    // A second unbind throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailInput = null;
    target.submitEmailButton = null;
  }
}
