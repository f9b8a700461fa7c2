package com.dorlavex.mobile.ui.activities;

import android.view.View;

import butterknife.Unbinder;

/**
 * DorlavexFragmentActivity binds no view of its own: the layouts differ per subclass, and the
 * toolbar is looked up by getToolbar(). Subclass bindings extend this one.
 */
public class DorlavexFragmentActivity_ViewBinding implements Unbinder {
  private DorlavexFragmentActivity target;

  public DorlavexFragmentActivity_ViewBinding(DorlavexFragmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DorlavexFragmentActivity_ViewBinding(DorlavexFragmentActivity target, View source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;
  }
}
