/*
 * Connects HnAlipayWithdrawDetailActivity's annotated view fields to views under a root view and
 * sends clicks on the exchange view to the activity's onClick. unbind reverses both steps: it
 * nulls the fields and detaches the listener, and it works only once per instance.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.selvitec.xyhlive.R;

public class HnAlipayWithdrawDetailActivity_ViewBinding implements Unbinder {
  private HnAlipayWithdrawDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener after the activity's fields have been
   * cleared.
   */
  private View view2131296590;

  @UiThread
  public HnAlipayWithdrawDetailActivity_ViewBinding(HnAlipayWithdrawDetailActivity target) {
    // Uses the window's decor view as the root, so each id is looked up across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnAlipayWithdrawDetailActivity_ViewBinding(final HnAlipayWithdrawDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the error
    // message names the field.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvStateIntro = Utils.findRequiredViewAsType(source, R.id.tv_state_intro, "field 'tvStateIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exchange, "field 'exchange' and method 'onClick'");
    target.exchange = Utils.castView(view, R.id.exchange, "field 'exchange'", TextView.class);
    view2131296590 = view;
    // The debouncing listener drops rapid repeat clicks, so one double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvUPiao = Utils.findRequiredViewAsType(source, R.id.tv_u_piao, "field 'tvUPiao'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.activityHnAlipayWithdrawDetail = Utils.findRequiredViewAsType(source, R.id.activity_hn_alipay_withdraw_detail, "field 'activityHnAlipayWithdrawDetail'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnAlipayWithdrawDetailActivity target = this.target;
    // Calling unbind a second time throws an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.tvStateIntro = null;
    target.exchange = null;
    target.tvAccount = null;
    target.tvUPiao = null;
    target.tvMoney = null;
    target.activityHnAlipayWithdrawDetail = null;

    // Detaching the listener drops the view's reference to the anonymous listener, which captures
    // the activity.
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
  }
}
