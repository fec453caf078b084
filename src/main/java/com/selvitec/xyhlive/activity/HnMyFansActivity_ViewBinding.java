/*
 * Sets HnMyFansActivity's recycler view, refresh layout and loading layout by looking up their
 * view IDs, and clears them again on unbind.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.selvitec.xyhlive.R;

public class HnMyFansActivity_ViewBinding implements Unbinder {
  private HnMyFansActivity target;

  @UiThread
  public HnMyFansActivity_ViewBinding(HnMyFansActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnMyFansActivity_ViewBinding(HnMyFansActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing ID or a wrong view class throws instead of
    // leaving the field null.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefreshView'", PtrClassicFrameLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnMyFansActivity target = this.target;
    // Unbinding can happen only once, and a second call throws. Nulling target first makes that
    // check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mRefreshView = null;
    target.loading = null;
  }
}
