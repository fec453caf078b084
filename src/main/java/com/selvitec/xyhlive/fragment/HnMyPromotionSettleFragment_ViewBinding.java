/*
 * Connects the settlement fragment's list, refresh layout and loading layout to their view fields,
 * and clears them on unbind. The constructor looks each view up by id, and unbind sets all three
 * fields back to null.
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

public class HnMyPromotionSettleFragment_ViewBinding implements Unbinder {
  private HnMyPromotionSettleFragment target;

  @UiThread
  public HnMyPromotionSettleFragment_ViewBinding(HnMyPromotionSettleFragment target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup throw, so the settlement layout
    // must hold all three views.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
    target.recyclerViewMyVideo = Utils.findRequiredViewAsType(source, R.id.recyclerViewMyVideo, "field 'recyclerViewMyVideo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnMyPromotionSettleFragment target = this.target;
    // The first unbind clears target, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mLoading = null;
    target.recyclerViewMyVideo = null;
  }
}
