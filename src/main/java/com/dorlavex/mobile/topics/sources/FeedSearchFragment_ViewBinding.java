/*
 * Fills the fragment's three @BindView fields from the inflated view by id, checking each view's
 * type. A missing view makes the lookup throw. unbind sets the fields back to null and drops the
 * target. A second unbind throws.
 */
package com.dorlavex.mobile.topics.sources;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavex.mobile.R;
import com.dorlavex.mobile.ui.EmptyStateView;

public class FeedSearchFragment_ViewBinding implements Unbinder {

  private FeedSearchFragment target;

  public FeedSearchFragment_ViewBinding(FeedSearchFragment target, View source) {
    this.target = target;

    target.mFeedListView = Utils.findRequiredViewAsType(source, R.id.topic_edit_feed_list, "field 'mFeedListView'", ListView.class);
    target.mEmptyStateView = Utils.findRequiredViewAsType(source, R.id.empty_state, "field 'mEmptyStateView'", EmptyStateView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.feed_search_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FeedSearchFragment target = this.target;
    // The target is cleared at the end, so this guard rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFeedListView = null;
    target.mEmptyStateView = null;
    target.progressBar = null;

    this.target = null;
  }

}
