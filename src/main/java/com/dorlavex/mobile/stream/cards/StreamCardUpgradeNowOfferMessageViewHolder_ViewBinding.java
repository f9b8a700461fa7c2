/*
 * Binds a view holder's views from its item view: it looks up the required body text view and the
 * learn-more button, and sends clicks on the button to the holder's learnMore method through a
 * listener that drops rapid repeat clicks. unbind clears these references and the listener, and
 * may run only once per binding.
 */
package com.dorlavex.mobile.stream.cards;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlavex.mobile.R;

public class StreamCardUpgradeNowOfferMessageViewHolder_ViewBinding implements Unbinder {
  private StreamCardUpgradeNowOfferMessageViewHolder target;

  private View view2131230772;

  public StreamCardUpgradeNowOfferMessageViewHolder_ViewBinding(final StreamCardUpgradeNowOfferMessageViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.bodyText = Utils.findRequiredViewAsType(source, R.id.text_body, "field 'bodyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.billing_button_learn_more, "method 'learnMore'");
    view2131230772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.learnMore(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    StreamCardUpgradeNowOfferMessageViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bodyText = null;

    // Removing the listener releases the anonymous listener, which holds the target.
    view2131230772.setOnClickListener(null);
    view2131230772 = null;
  }
}
