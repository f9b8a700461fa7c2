/*
 * Binds the holder's views. The constructor looks up text_body into bodyText and sets a debounced
 * click listener on add_a_feed that calls learnMore; unbind clears those references and removes
 * the listener.
 */
package com.dorlavex.mobile.stream.cards;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlavex.mobile.R;

public class StreamCardAddFeedMessageViewHolder_ViewBinding implements Unbinder {
  private StreamCardAddFeedMessageViewHolder target;

  private View addAFeedView;

  public StreamCardAddFeedMessageViewHolder_ViewBinding(final StreamCardAddFeedMessageViewHolder target,
      View source) {
    this.target = target;

    // A required lookup throws if the layout lacks the view, so a layout mismatch fails at bind
    // time rather than later.
    target.bodyText = Utils.findRequiredViewAsType(source, R.id.text_body, "field 'bodyText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_a_feed, "method 'learnMore'");
    addAFeedView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap does not
    // start the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.learnMore(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StreamCardAddFeedMessageViewHolder target = this.target;
    // Unbinding twice is rejected because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bodyText = null;

    addAFeedView.setOnClickListener(null);
    addAFeedView = null;
  }
}
