/*
 * Binds the five view fields of HnMyVIPActivity to their layout ids, and clears them again. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any given root. Each lookup fails if the view is missing or has the wrong type. unbind
 * sets the fields to null and works once; a second call throws IllegalStateException.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.selvitec.xyhlive.R;

public class HnMyVIPActivity_ViewBinding implements Unbinder {
  private HnMyVIPActivity target;

  @UiThread
  public HnMyVIPActivity_ViewBinding(HnMyVIPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnMyVIPActivity_ViewBinding(HnMyVIPActivity target, View source) {
    this.target = target;

    target.llVipBg = Utils.findRequiredViewAsType(source, R.id.ll_vip_bg, "field 'llVipBg'", LinearLayout.class);
    target.tvRenewal = Utils.findRequiredViewAsType(source, R.id.tv_renewal, "field 'tvRenewal'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_vip, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnMyVIPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call trips the check above.
    this.target = null;

    target.llVipBg = null;
    target.tvRenewal = null;
    target.mRecyclerView = null;
    target.mHnLoadingLayout = null;
    target.tvTime = null;
  }
}
