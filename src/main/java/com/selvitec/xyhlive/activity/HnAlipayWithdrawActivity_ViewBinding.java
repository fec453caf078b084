/*
 * Connects HnAlipayWithdrawActivity's fields to views under a given root, using the window's decor
 * view when no root is passed. Clicks on tv_account, tv_all and tv_commit all go to the single
 * onClick(View), which tells them apart by id. Each required lookup throws when the id is absent
 * or the type differs. unbind() nulls every field and removes the three click listeners, and it
 * may run only once. The activity's request callbacks check for mHnLoadingLayout being null after
 * this.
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
import com.hn.library.view.HnEditText;
import com.selvitec.xyhlive.R;

public class HnAlipayWithdrawActivity_ViewBinding implements Unbinder {
  private HnAlipayWithdrawActivity target;

  /**
   * The three clicked views are kept only so unbind can remove their listeners after the fields
   * are nulled.
   */
  private View tvAccountView;

  private View tvAllView;

  private View tvCommitView;

  @UiThread
  public HnAlipayWithdrawActivity_ViewBinding(HnAlipayWithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnAlipayWithdrawActivity_ViewBinding(final HnAlipayWithdrawActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onClick'");
    target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", TextView.class);
    tvAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view p0 lets the shared handler switch on its id.
        target.onClick(p0);
      }
    });
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.etData = Utils.findRequiredViewAsType(source, R.id.et_data, "field 'etData'", HnEditText.class);
    target.tvDot = Utils.findRequiredViewAsType(source, R.id.tv_dot, "field 'tvDot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBalanceBg = Utils.findRequiredViewAsType(source, R.id.ll_balance_bg, "field 'llBalanceBg'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Here the root layout id is bound as an HnLoadingLayout, while the unbind screen binds an id
    // of the same name as a LinearLayout.
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.activity_hn_alipay_withdraw, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnAlipayWithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.textView4 = null;
    target.etData = null;
    target.tvDot = null;
    target.tvAll = null;
    target.llBalanceBg = null;
    target.tvHint = null;
    target.tvCommit = null;
    target.mHnLoadingLayout = null;

    // Listeners are removed through the saved views because the matching target fields are already
    // null.
    tvAccountView.setOnClickListener(null);
    tvAccountView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
