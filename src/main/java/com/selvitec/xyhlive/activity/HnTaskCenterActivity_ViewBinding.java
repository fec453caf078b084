/*
 * Looks up four views of HnTaskCenterActivity by id, assigns them to its fields, and clears them
 * again on unbind. Each lookup goes through findRequiredViewAsType, which fails at bind time with
 * the quoted field name when the id is missing or its view has another type.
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

/**
 * Binds the four views HnTaskCenterActivity uses. It has no click bindings, so unbind() only has
 * to null the fields.
 */
public class HnTaskCenterActivity_ViewBinding implements Unbinder {
  private HnTaskCenterActivity target;

  @UiThread
  public HnTaskCenterActivity_ViewBinding(HnTaskCenterActivity target) {
    // Without an explicit root, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnTaskCenterActivity_ViewBinding(HnTaskCenterActivity target, View source) {
    this.target = target;

    target.recyclerViewMyVideo = Utils.findRequiredViewAsType(source, R.id.recyclerViewMyVideo, "field 'recyclerViewMyVideo'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
    target.tvVoteNumber = Utils.findRequiredViewAsType(source, R.id.tvVoteNumber, "field 'tvVoteNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnTaskCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.recyclerViewMyVideo = null;
    target.refreshLayout = null;
    target.mLoading = null;
    target.tvVoteNumber = null;
  }
}
