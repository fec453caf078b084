/*
 * Connects the profit fragment's six view fields to views looked up by id, and clears them on
 * unbind. The constructor assigns each field from the root view. unbind nulls the same fields,
 * which is what the fragment's null check on mLoading detects when a late response arrives.
 */
package com.selvitec.xyhlive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.selvitec.xyhlive.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HnMyPromotionProfitFragment_ViewBinding implements Unbinder {
  private HnMyPromotionProfitFragment target;

  @UiThread
  public HnMyPromotionProfitFragment_ViewBinding(HnMyPromotionProfitFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or holds a view of another type, so the profit
    // layout must contain all six.
    target.tvTotalProfit = Utils.findRequiredViewAsType(source, R.id.tvTotalProfit, "field 'tvTotalProfit'", TextView.class);
    target.btnWithdraw = Utils.findRequiredViewAsType(source, R.id.btnWithdraw, "field 'btnWithdraw'", Button.class);
    target.tvAvailableMoney = Utils.findRequiredViewAsType(source, R.id.tvAvailableMoney, "field 'tvAvailableMoney'", TextView.class);
    target.tvWithdrawedMoney = Utils.findRequiredViewAsType(source, R.id.tvWithdrawedMoney, "field 'tvWithdrawedMoney'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnMyPromotionProfitFragment target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalProfit = null;
    target.btnWithdraw = null;
    target.tvAvailableMoney = null;
    target.tvWithdrawedMoney = null;
    target.refreshLayout = null;
    target.mLoading = null;
  }
}
