/*
 * Connects the bind-phone screen's views to fields of its activity by looking each one up by id
 * under a root view. Clicks on the code button and the commit button both go to the activity's
 * onClick(View). The one-argument constructor uses the window's decor view as that root, so the
 * activity's layout must already be set when it runs. unbind() undoes the wiring: it nulls the
 * fields and removes both click listeners, and it works once only, since a second call throws
 * IllegalStateException.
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

import com.hn.library.view.HnEditText;
import com.selvitec.xyhlive.R;

public class HnBindPhoneActivity_ViewBinding implements Unbinder {
  private HnBindPhoneActivity target;

  /**
   * Kept so unbind() can remove the listener from the same view it was set on; tvCommitView below
   * plays the same role.
   */
  private View forCodeBtnView;

  private View tvCommitView;

  @UiThread
  public HnBindPhoneActivity_ViewBinding(HnBindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnBindPhoneActivity_ViewBinding(final HnBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists or it has another type; the quoted text names the
    // field in that error.
    target.mBindPhone = Utils.findRequiredViewAsType(source, R.id.reg_phone_et, "field 'mBindPhone'", HnEditText.class);
    view = Utils.findRequiredView(source, R.id.for_code_btn, "field 'mForCodeBtn' and method 'onClick'");
    target.mForCodeBtn = Utils.castView(view, R.id.for_code_btn, "field 'mForCodeBtn'", TextView.class);
    forCodeBtnView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.reg_code, "field 'mEtPwd'", HnEditText.class);
    target.bindPhoneContainer = Utils.findRequiredViewAsType(source, R.id.bind_phone_container, "field 'bindPhoneContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HnBindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so a repeated unbind() call fails at the guard above instead of
    // touching nulled views.
    this.target = null;

    target.mBindPhone = null;
    target.mForCodeBtn = null;
    target.mEtPwd = null;
    target.bindPhoneContainer = null;
    target.tvCommit = null;

    forCodeBtnView.setOnClickListener(null);
    forCodeBtnView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
