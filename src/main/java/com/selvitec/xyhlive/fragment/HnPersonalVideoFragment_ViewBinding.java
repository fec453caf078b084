/*
 * Wires the views of a personal-video fragment's layout into its fields, and later clears them.
 * The constructor looks up four required views by id in the given root view and assigns them to
 * the target's package-visible fields. Call unbind once afterwards: it drops the stored target
 * before nulling the fields, so a second call throws.
 */
package com.selvitec.xyhlive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.selvitec.xyhlive.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HnPersonalVideoFragment_ViewBinding implements Unbinder {
  private HnPersonalVideoFragment target;

  @UiThread
  public HnPersonalVideoFragment_ViewBinding(HnPersonalVideoFragment target, View source) {
    // The target is kept so that unbind can null the same fields later.
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.tv_listview_empty, "field 'mEmptyView'");
    target.recyclerViewMyVideo = Utils.findRequiredViewAsType(source, R.id.recyclerViewMyVideo, "field 'recyclerViewMyVideo'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnPersonalVideoFragment target = this.target;
    // A null target means unbind has already run, so a repeated call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mEmptyView = null;
    target.recyclerViewMyVideo = null;
    target.mLoading = null;
  }
}
