/*
 * Binds HnAlipayBindSuccessActivity's fields and its no-argument onClick to a layout's views, and
 * reverses that on unbind. The constructor finds each required view by id, keeps the commit view
 * and sets a debounced listener on it. unbind clears the activity's fields and that listener, and
 * may run only once.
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

import com.selvitec.xyhlive.R;

public class HnAlipayBindSuccessActivity_ViewBinding implements Unbinder {
  private HnAlipayBindSuccessActivity target;

  private View tvCommitClickView;

  @UiThread
  public HnAlipayBindSuccessActivity_ViewBinding(HnAlipayBindSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnAlipayBindSuccessActivity_ViewBinding(final HnAlipayBindSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    // The commit view is fetched untyped first so the same object can be kept for unbind. It is
    // then cast and checked as a TextView.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.activityHnAlipayBindSuccess = Utils.findRequiredViewAsType(source, R.id.activity_hn_alipay_bind_success, "field 'activityHnAlipayBindSuccess'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnAlipayBindSuccessActivity target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.tvCommit = null;
    target.activityHnAlipayBindSuccess = null;

    tvCommitClickView.setOnClickListener(null);
    tvCommitClickView = null;
  }
}
