/*
 * Looks up HnMyFollowActivity's recycler view, refresh layout and loading layout by view ID and
 * assigns them to its fields, then clears them on unbind.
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

public class HnMyFollowActivity_ViewBinding implements Unbinder {
  private HnMyFollowActivity target;

  @UiThread
  public HnMyFollowActivity_ViewBinding(HnMyFollowActivity target) {
    // Uses the activity window's decor view as the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnMyFollowActivity_ViewBinding(HnMyFollowActivity target, View source) {
    this.target = target;

    // Each view is required and typed, so a missing or mismatched view throws at bind time rather
    // than leaving a field null.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefreshView'", PtrClassicFrameLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnMyFollowActivity target = this.target;
    // Unbinding can happen only once, and a second call throws. Clearing target first is what
    // makes that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mRefreshView = null;
    target.loading = null;
  }
}
