/*
 * Binds the three views of HnTotalRankingFragment by layout id and sets them back to null on
 * unbind.
 */
package com.selvitec.xyhlive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.selvitec.xyhlive.R;

public class HnTotalRankingFragment_ViewBinding implements Unbinder {
  private HnTotalRankingFragment target;

  @UiThread
  public HnTotalRankingFragment_ViewBinding(HnTotalRankingFragment target, View source) {
    this.target = target;

    target.mLvBillRec = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mLvBillRec'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mSwipeRefresh'", PtrClassicFrameLayout.class);
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnTotalRankingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvBillRec = null;
    target.mSwipeRefresh = null;
    target.mHnLoadingLayout = null;
  }
}
