/*
 * Connects the activity's annotated fields to views under a given root and routes clicks on
 * tv_commit to the activity's onClick. The one-argument constructor uses the window's decor view
 * as the root. Each required lookup throws if the id is missing or the view has the wrong type,
 * and the quoted text names the field in that error. unbind() reverses the binding once: it nulls
 * every field and the click listener, and a second call throws IllegalStateException.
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

public class HnAlipayUnbindAccountActivity_ViewBinding implements Unbinder {
  private HnAlipayUnbindAccountActivity target;

  /**
   * Kept only so unbind can detach the click listener after the field has been nulled.
   */
  private View tvCommitView;

  @UiThread
  public HnAlipayUnbindAccountActivity_ViewBinding(HnAlipayUnbindAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnAlipayUnbindAccountActivity_ViewBinding(final HnAlipayUnbindAccountActivity target,
      View source) {
    this.target = target;

    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'etAccount'", HnEditText.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'etName'", HnEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    // The debouncing listener ignores clicks that come too soon after a handled one, so a quick
    // double tap does not send the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.activityHnAlipayWithdraw = Utils.findRequiredViewAsType(source, R.id.activity_hn_alipay_withdraw, "field 'activityHnAlipayWithdraw'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnAlipayUnbindAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeated unbind fails at the check
    // above.
    this.target = null;

    target.tvHint = null;
    target.etAccount = null;
    target.textView4 = null;
    target.etName = null;
    target.tvCommit = null;
    target.activityHnAlipayWithdraw = null;

    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
