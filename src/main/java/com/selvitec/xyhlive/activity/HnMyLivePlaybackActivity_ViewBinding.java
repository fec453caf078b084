/*
 * Finds the four views of HnMyLivePlaybackActivity by id and assigns them to its fields, then
 * clears those fields again on unbind.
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

public class HnMyLivePlaybackActivity_ViewBinding implements Unbinder {
  private HnMyLivePlaybackActivity target;

  @UiThread
  public HnMyLivePlaybackActivity_ViewBinding(HnMyLivePlaybackActivity target) {
    // Searches from the activity's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnMyLivePlaybackActivity_ViewBinding(HnMyLivePlaybackActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredView calls throw when the id is absent from the layout, and the
    // quoted field name is used in that error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.tv_listview_empty, "field 'mEmptyView'");
    target.recyclerViewMyVideo = Utils.findRequiredViewAsType(source, R.id.recyclerViewMyVideo, "field 'recyclerViewMyVideo'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnMyLivePlaybackActivity target = this.target;
    // Unbinding a second time throws instead of doing nothing. target is set to null first, so the
    // binding stops referencing the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mEmptyView = null;
    target.recyclerViewMyVideo = null;
    target.mLoading = null;
  }
}
