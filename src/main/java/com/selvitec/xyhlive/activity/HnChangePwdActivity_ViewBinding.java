/*
 * Connects the change-password screen's three password inputs and its commit button to fields of
 * its activity. The commit button's click calls the activity's no-argument onClick(), so that
 * handler never sees which view was clicked. unbind() nulls the four fields and removes the
 * listener, and it throws if it is called a second time.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.HnEditText;
import com.selvitec.xyhlive.R;

public class HnChangePwdActivity_ViewBinding implements Unbinder {
  private HnChangePwdActivity target;

  /**
   * Held only so unbind() can remove the click listener from this view.
   */
  private View tvCommitView;

  @UiThread
  public HnChangePwdActivity_ViewBinding(HnChangePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnChangePwdActivity_ViewBinding(final HnChangePwdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at construction time if the layout lacks the id or the view's
    // type differs.
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", HnEditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", HnEditText.class);
    target.etNewPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_again, "field 'etNewPwdAgain'", HnEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes no view, unlike the bind-phone screen, because the target's onClick() takes no
        // arguments.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HnChangePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling first makes any later unbind() throw at the guard instead of acting on cleared
    // state.
    this.target = null;

    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etNewPwdAgain = null;
    target.tvCommit = null;

    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
