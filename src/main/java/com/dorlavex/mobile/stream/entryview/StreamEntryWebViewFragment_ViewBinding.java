/*
 * Butter Knife binding that fills the fragment's three layout view fields from the inflated view
 * and clears them again on unbind.
 */
package com.dorlavex.mobile.stream.entryview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavex.mobile.R;
import com.github.ksoichiro.android.observablescrollview.ObservableWebView;

public class StreamEntryWebViewFragment_ViewBinding implements Unbinder {
  private StreamEntryWebViewFragment target;

  public StreamEntryWebViewFragment_ViewBinding(StreamEntryWebViewFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids, or holding a view of another
    // type there, fails at bind time instead of leaving the field null.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'webView'", ObservableWebView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.stream_single_entry_layout, "field 'frameLayout'", FrameLayout.class);
    target.webViewErrorScreen = Utils.findRequiredViewAsType(source, R.id.web_view_error_screen, "field 'webViewErrorScreen'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StreamEntryWebViewFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.frameLayout = null;
    target.webViewErrorScreen = null;
  }
}
