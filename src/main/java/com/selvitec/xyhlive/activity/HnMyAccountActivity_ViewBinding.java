/*
 * Connects HnMyAccountActivity's @BindView fields to views found under a root view, and wires the
 * agreement text to onClick through a debouncing listener. The one-argument constructor uses the
 * window's decor view as the root. unbind clears the fields and the click listener and may run
 * only once; a second call throws IllegalStateException.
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
import com.hn.library.view.HnEditText;
import com.selvitec.xyhlive.R;

public class HnMyAccountActivity_ViewBinding implements Unbinder {
  private HnMyAccountActivity target;

  /**
   * Kept so unbind can remove the click listener from the agreement view.
   */
  private View tvAgreementView;

  @UiThread
  public HnMyAccountActivity_ViewBinding(HnMyAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnMyAccountActivity_ViewBinding(final HnMyAccountActivity target, View source) {
    this.target = target;

    View view;
    target.tvMoeny = Utils.findRequiredViewAsType(source, R.id.tv_moeny, "field 'tvMoeny'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mHnLoadingLayout, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
    target.llCustomBg = Utils.findRequiredViewAsType(source, R.id.ll_custom_bg, "field 'llCustomBg'", LinearLayout.class);
    // Looked up as a plain View first, so one reference serves the cast field, the listener and
    // tvAgreementView.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before it calls target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCustomPrice = Utils.findRequiredViewAsType(source, R.id.et_custom_price, "field 'etCustomPrice'", HnEditText.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.payListRecyclerView = Utils.findRequiredViewAsType(source, R.id.pay_list_recyclerView, "field 'payListRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnMyAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.tvMoeny = null;
    target.mRecyclerView = null;
    target.mHnLoadingLayout = null;
    target.llCustomBg = null;
    target.tvAgreement = null;
    target.etCustomPrice = null;
    target.tvPrice = null;
    target.payListRecyclerView = null;

    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
