/*
 * Connects HnPromoterWithdrawActivity to its layout. It finds the four views by id, assigns them
 * to the activity's fields, and sets those fields back to null in unbind. Each lookup throws if
 * the id is missing from the layout or the view is not of the expected type.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.view.HnEditText;
import com.selvitec.xyhlive.R;

public class HnPromoterWithdrawActivity_ViewBinding implements Unbinder {
  private HnPromoterWithdrawActivity target;

  @UiThread
  public HnPromoterWithdrawActivity_ViewBinding(HnPromoterWithdrawActivity target) {
    // The window's decor view serves as the root under which all ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnPromoterWithdrawActivity_ViewBinding(HnPromoterWithdrawActivity target, View source) {
    this.target = target;

    target.et_data = Utils.findRequiredViewAsType(source, R.id.et_data, "field 'et_data'", HnEditText.class);
    target.tvCanWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tvCanWithdrawMoney, "field 'tvCanWithdrawMoney'", TextView.class);
    target.btnWithdraw = Utils.findRequiredViewAsType(source, R.id.btnWithdraw, "field 'btnWithdraw'", Button.class);
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.activity_hn_alipay_withdraw, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnPromoterWithdrawActivity target = this.target;
    // Each binding can be released only once; a second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind fail at the check above.
    this.target = null;

    target.et_data = null;
    target.tvCanWithdrawMoney = null;
    target.btnWithdraw = null;
    target.mHnLoadingLayout = null;
  }
}
