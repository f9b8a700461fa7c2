/*
 * Binds drawerListView from the inflated view by its id and clears it on unbind. The binding can
 * be undone only once, and a second unbind throws IllegalStateException.
 */
package com.dorlavex.mobile.topics.drawer;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavex.mobile.R;

public class TopicsDrawerFragment_ViewBinding implements Unbinder {
  private TopicsDrawerFragment target;

  public TopicsDrawerFragment_ViewBinding(TopicsDrawerFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a ListView.
    target.drawerListView = Utils.findRequiredViewAsType(source, R.id.menu_item_list, "field 'drawerListView'", ListView.class);
  }

  @Override
  public void unbind() {
    TopicsDrawerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerListView = null;
  }
}
