/*
 * Connects HnAlipayBindAccountActivity's fields and its no-argument onClick to the views of a
 * layout, and undoes that on unbind. Only the commit button gets a listener, and that view is kept
 * so unbind can remove the listener.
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

public class HnAlipayBindAccountActivity_ViewBinding implements Unbinder {
  private HnAlipayBindAccountActivity target;

  private View tvCommitClickView;

  @UiThread
  public HnAlipayBindAccountActivity_ViewBinding(HnAlipayBindAccountActivity target) {
    // Searches the whole window decor view, so each required id must exist there or construction
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnAlipayBindAccountActivity_ViewBinding(final HnAlipayBindAccountActivity target,
      View source) {
    this.target = target;

    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", HnEditText.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", HnEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener ignores the tapped view and calls the activity's onClick with no argument,
        // to match that method's signature.
        target.onClick();
      }
    });
    target.activityHnAlipayWithdraw = Utils.findRequiredViewAsType(source, R.id.activity_hn_alipay_withdraw, "field 'activityHnAlipayWithdraw'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnAlipayBindAccountActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind must be called once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.textView4 = null;
    target.etName = null;
    target.tvCommit = null;
    target.activityHnAlipayWithdraw = null;

    // Clearing this listener drops its reference to the activity, so the view no longer keeps the
    // activity reachable.
    tvCommitClickView.setOnClickListener(null);
    tvCommitClickView = null;
  }
}
