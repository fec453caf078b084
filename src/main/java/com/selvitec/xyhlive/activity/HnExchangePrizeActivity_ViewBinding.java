/*
 * Binds HnExchangePrizeActivity's annotated view fields to views found in its layout, with no
 * click bindings. The one-argument constructor searches the window's decor view. unbind() nulls
 * the four fields and may run only once; a second call throws.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.selvitec.xyhlive.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HnExchangePrizeActivity_ViewBinding implements Unbinder {
  private HnExchangePrizeActivity target;

  @UiThread
  public HnExchangePrizeActivity_ViewBinding(HnExchangePrizeActivity target) {
    // Delegates with the window's decor view as the root that holds every bound view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnExchangePrizeActivity_ViewBinding(HnExchangePrizeActivity target, View source) {
    this.target = target;

    // Each lookup must find the id with the stated type, or binding fails with the given field
    // description.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerViewMyVideo = Utils.findRequiredViewAsType(source, R.id.recyclerViewMyVideo, "field 'recyclerViewMyVideo'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
    target.tvVoteNumber = Utils.findRequiredViewAsType(source, R.id.tvVoteNumber, "field 'tvVoteNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnExchangePrizeActivity target = this.target;
    // Clearing target first makes a repeated unbind() fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerViewMyVideo = null;
    target.mLoading = null;
    target.tvVoteNumber = null;
  }
}
