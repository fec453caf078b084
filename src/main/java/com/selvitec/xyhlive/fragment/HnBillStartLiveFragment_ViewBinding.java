/*
 * Finds the three views of HnBillStartLiveFragment by id in the inflated layout and assigns them
 * to its fields. unbind() clears those fields and forgets the fragment.
 * Utils.findRequiredViewAsType throws when a view is missing or has the wrong type, so a layout
 * without one of these ids fails at bind time.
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

public class HnBillStartLiveFragment_ViewBinding implements Unbinder {
  private HnBillStartLiveFragment target;

  @UiThread
  public HnBillStartLiveFragment_ViewBinding(HnBillStartLiveFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mSwipeRefresh'", PtrClassicFrameLayout.class);
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mHnLoadingLayout, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnBillStartLiveFragment target = this.target;
    // A second unbind() throws instead of doing nothing, because the first call has already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields is what the fragment's response callbacks detect through their null
    // checks on mHnLoadingLayout.
    target.recyclerview = null;
    target.mSwipeRefresh = null;
    target.mHnLoadingLayout = null;
  }
}
