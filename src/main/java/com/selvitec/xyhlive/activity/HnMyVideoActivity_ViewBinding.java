/*
 * Assigns HnMyVideoActivity's refresh layout, empty view, recycler view and loading layout by
 * looking up required ids in the activity's decor view. unbind clears all four fields and drops
 * the activity reference.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.selvitec.xyhlive.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HnMyVideoActivity_ViewBinding implements Unbinder {
  private HnMyVideoActivity target;

  @UiThread
  public HnMyVideoActivity_ViewBinding(HnMyVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnMyVideoActivity_ViewBinding(HnMyVideoActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The empty view is kept as a plain View, so no type cast is checked for it.
    target.mEmptyView = Utils.findRequiredView(source, R.id.tv_listview_empty, "field 'mEmptyView'");
    target.recyclerViewMyVideo = Utils.findRequiredViewAsType(source, R.id.recyclerViewMyVideo, "field 'recyclerViewMyVideo'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnMyVideoActivity target = this.target;
    // Calling unbind twice throws because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mEmptyView = null;
    target.recyclerViewMyVideo = null;
    target.mLoading = null;
  }
}
