/*
 * Binds the four views of the stream cards fragment from its layout into the fragment's fields,
 * and clears them again on unbind.
 */
package com.dorlavex.mobile.stream;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavex.mobile.R;
import com.dorlavex.mobile.ui.EmptyStateView;
import com.dorlavex.mobile.ui.NewStoriesPopUpView;

public class StreamCardsFragment_ViewBinding implements Unbinder {
  private StreamCardsFragment target;

  public StreamCardsFragment_ViewBinding(StreamCardsFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the view is missing or of the wrong type, so
    // the layout and the fields must stay in step.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.stream_cards_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.stream_cards_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.newStoriesPopUpView = Utils.findRequiredViewAsType(source, R.id.popup_new_stories_available, "field 'newStoriesPopUpView'", NewStoriesPopUpView.class);
    target.emptyStateView = Utils.findRequiredViewAsType(source, R.id.empty_state, "field 'emptyStateView'", EmptyStateView.class);
  }

  @Override
  public void unbind() {
    StreamCardsFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds references to the old views.
    target.swipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.newStoriesPopUpView = null;
    target.emptyStateView = null;
  }
}
