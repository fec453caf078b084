/*
 * Connects HnMyProfitActivity's fields to views found under a source view, and sends clicks on the
 * exchange, withdraw and instructions views to the activity's onClick. The constructor fills every
 * field before the activity uses them. unbind reverses that work, nulling each field and removing
 * the three click listeners. The three view fields keep the clickable views only so unbind can
 * detach their listeners.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.selvitec.xyhlive.R;

public class HnMyProfitActivity_ViewBinding implements Unbinder {
  private HnMyProfitActivity target;

  private View view2131296590;

  private View view2131297225;

  private View view2131297574;

  @UiThread
  public HnMyProfitActivity_ViewBinding(HnMyProfitActivity target) {
    // Without an explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnMyProfitActivity_ViewBinding(final HnMyProfitActivity target, View source) {
    this.target = target;

    View view;
    target.incomeVdotTv = Utils.findRequiredViewAsType(source, R.id.income_vdot_tv, "field 'incomeVdotTv'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.incomMoneyTv = Utils.findRequiredViewAsType(source, R.id.incom_money_tv, "field 'incomMoneyTv'", TextView.class);
    target.myprofitLr = Utils.findRequiredViewAsType(source, R.id.myprofit_lr, "field 'myprofitLr'", LinearLayout.class);
    // The same view both fills a field and receives a click listener, so it is found once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.exchange, "field 'exchange' and method 'onClick'");
    target.exchange = Utils.castView(view, R.id.exchange, "field 'exchange'", TextView.class);
    view2131296590 = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, then hands the view to onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reflect_money_tv, "field 'reflectMoneyTv' and method 'onClick'");
    target.reflectMoneyTv = Utils.castView(view, R.id.reflect_money_tv, "field 'reflectMoneyTv'", TextView.class);
    view2131297225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mloading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mloading'", HnLoadingLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cash_withdrawal_instructions, "field 'tvCashWithdrawalInstructions' and method 'onClick'");
    target.tvCashWithdrawalInstructions = Utils.castView(view, R.id.tv_cash_withdrawal_instructions, "field 'tvCashWithdrawalInstructions'", TextView.class);
    view2131297574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HnMyProfitActivity target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what HnMyProfitActivity's mloading null checks detect when a reply
    // arrives later.
    target.incomeVdotTv = null;
    target.textView3 = null;
    target.incomMoneyTv = null;
    target.myprofitLr = null;
    target.exchange = null;
    target.reflectMoneyTv = null;
    target.mloading = null;
    target.tvTitle = null;
    target.tvCashWithdrawalInstructions = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131297225.setOnClickListener(null);
    view2131297225 = null;
    view2131297574.setOnClickListener(null);
    view2131297574 = null;
  }
}
