/*
 * ButterKnife binding that looks up three views in the fragment's inflated layout and assigns them
 * to its fields, and whose unbind nulls those fields again.
 */
package com.dorlavex.mobile.stream.entryview.articlebody;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavex.mobile.R;

public class ArticleBodyEntryViewFragment_ViewBinding implements Unbinder {
  private ArticleBodyEntryViewFragment target;

  @UiThread
  public ArticleBodyEntryViewFragment_ViewBinding(ArticleBodyEntryViewFragment target, View source) {
    this.target = target;

    // The "required" lookups throw IllegalStateException naming the field if the id is missing or,
    // for the typed lookups, has the wrong view type.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.articleBodyView = Utils.findRequiredViewAsType(source, R.id.text_article_body, "field 'articleBodyView'", TextView.class);
    target.emptyStateView = Utils.findRequiredView(source, R.id.empty_state, "field 'emptyStateView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleBodyEntryViewFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.articleBodyView = null;
    target.emptyStateView = null;
  }
}
