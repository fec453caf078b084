/*
 * Binds HnExchangeActivity's annotated view fields to views found in its layout, and wires the
 * agreement text's click to the activity's onClick(). The one-argument constructor searches the
 * window's decor view; the two-argument one searches any given root. unbind() nulls every bound
 * field and detaches the click listener. A second unbind() throws.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.selvitec.xyhlive.R;

public class HnExchangeActivity_ViewBinding implements Unbinder {
  private HnExchangeActivity target;

  /**
   * Kept so unbind() can detach the click listener it set on this view.
   */
  private View tvAgreementView;

  @UiThread
  public HnExchangeActivity_ViewBinding(HnExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnExchangeActivity_ViewBinding(final HnExchangeActivity target, View source) {
    this.target = target;

    View view;
    target.userMoneyTv = Utils.findRequiredViewAsType(source, R.id.user_money_tv, "field 'userMoneyTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recharge_list, "field 'mRecyclerView'", RecyclerView.class);
    target.exchangeLr = Utils.findRequiredViewAsType(source, R.id.exchange_lr, "field 'exchangeLr'", LinearLayout.class);
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
    // One lookup serves both the tvAgreement field and the click binding, hence the combined
    // description used in the error message.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to target.onClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnExchangeActivity target = this.target;
    // Clearing target first makes any further unbind() call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userMoneyTv = null;
    target.mRecyclerView = null;
    target.exchangeLr = null;
    target.mHnLoadingLayout = null;
    target.tvAgreement = null;
    target.tvTitle = null;

    // Removes the listener so the view stops referring to the activity through it.
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
