/*
 * Fills the fragment's three view fields from the inflated layout and clears them again on unbind.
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
 * Binds the list, pull frame and loading layout of HnBillLogFragment (written by hand in the generated style).
 */
public class HnBillLogFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, which is what makes a second unbind throw.
   */
  private HnBillLogFragment target;

  @UiThread
  public HnBillLogFragment_ViewBinding(HnBillLogFragment target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type. The quoted text only names the
    // field in that error.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mSwipeRefresh'", PtrClassicFrameLayout.class);
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mHnLoadingLayout, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnBillLogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    // Once these are null, the fragment's reply handlers return early at their mHnLoadingLayout
    // check.
    target.recyclerview = null;
    target.mSwipeRefresh = null;
    target.mHnLoadingLayout = null;
  }
}
