/*
 * Connects HnFansContributionFragment to its layout. The constructor looks up the recycler view,
 * the pull-to-refresh frame and the loading layout in the given source view and stores them in the
 * fragment's fields. unbind later sets those fields back to null, so the fragment no longer holds
 * the views.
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

/**
 * function:贡献榜
 */

public class HnFansContributionFragment_ViewBinding implements Unbinder {
  private HnFansContributionFragment target;

  @UiThread
  public HnFansContributionFragment_ViewBinding(HnFansContributionFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all three views.
    target.mLvBillRec = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mLvBillRec'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mSwipeRefresh'", PtrClassicFrameLayout.class);
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnFansContributionFragment target = this.target;
    // A second unbind call finds target already cleared and throws, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvBillRec = null;
    target.mSwipeRefresh = null;
    target.mHnLoadingLayout = null;
  }
}
