/*
 * Butter Knife binding for HnOnlineMusicFragment. The constructor finds the refresh layout,
 * loading layout and song list in the inflated view and assigns them to the fragment, throwing if
 * one is missing or has the wrong type. unbind sets these fields to null, and the fragment's
 * network callbacks check mLoading for that.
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

public class HnOnlineMusicFragment_ViewBinding implements Unbinder {
  private HnOnlineMusicFragment target;

  @UiThread
  public HnOnlineMusicFragment_ViewBinding(HnOnlineMusicFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewMusic, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnOnlineMusicFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mLoading = null;
    target.recyclerView = null;
  }
}
