/*
 * ButterKnife view binding that finds three views by id in the fragment's inflated layout and
 * assigns them to its fields, then clears those fields when unbind is called.
 */
package com.dorlavex.mobile.topics.sources;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavex.mobile.R;
import com.dorlavex.mobile.ui.EmptyStateView;

public class SourcesEditFragment_ViewBinding implements Unbinder {
  private SourcesEditFragment target;

  public SourcesEditFragment_ViewBinding(SourcesEditFragment target, View source) {
    this.target = target;

    // Throws if an id is missing or the view has another type; the description names the field in
    // that error.
    target.mFeedListView = Utils.findRequiredViewAsType(source, R.id.topic_edit_feed_list, "field 'mFeedListView'", ListView.class);
    target.mEmptyStateView = Utils.findRequiredViewAsType(source, R.id.empty_state, "field 'mEmptyStateView'", EmptyStateView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.feed_search_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SourcesEditFragment target = this.target;
    // The target is cleared below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeedListView = null;
    target.mEmptyStateView = null;
    target.progressBar = null;
  }
}
