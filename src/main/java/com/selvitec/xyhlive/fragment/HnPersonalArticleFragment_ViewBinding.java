/*
 * Butter Knife binding for HnPersonalArticleFragment. The constructor finds the refresh layout,
 * empty view, list and loading layout in the inflated view and throws if one is missing. For every
 * view except the empty view, it also throws if the type is wrong. unbind sets these fields to
 * null, and requestSuccess and requestFail detect that by checking mLoading.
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

public class HnPersonalArticleFragment_ViewBinding implements Unbinder {
  private HnPersonalArticleFragment target;

  @UiThread
  public HnPersonalArticleFragment_ViewBinding(HnPersonalArticleFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.tv_listview_empty, "field 'mEmptyView'");
    target.recyclerViewMyVideo = Utils.findRequiredViewAsType(source, R.id.recyclerViewMyVideo, "field 'recyclerViewMyVideo'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnPersonalArticleFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mEmptyView = null;
    target.recyclerViewMyVideo = null;
    target.mLoading = null;
  }
}
