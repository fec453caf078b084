/*
 * Butter Knife binding for the registration second step. It finds the code input, the register
 * button, the resend text and the phone label in the given root and writes them into the
 * activity's package-level fields. Clicks on the register button, the resend text and the back
 * icon all go to the activity's single onClick through debouncing listeners. unbind reverses every
 * binding and may run only once.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.widget.InputView;

public class HnRegisterSecondStepActivity_ViewBinding implements Unbinder {
  private HnRegisterSecondStepActivity target;

  /**
   * The clicked views are kept here so unbind can remove their listeners; the back icon has no
   * field on the activity, so ivBackView is its only reference.
   */
  private View regRegisterBtnView;

  private View tvSendCodeAgainView;

  private View ivBackView;

  @UiThread
  public HnRegisterSecondStepActivity_ViewBinding(HnRegisterSecondStepActivity target) {
    // Binds against the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnRegisterSecondStepActivity_ViewBinding(final HnRegisterSecondStepActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.mInputView = Utils.findRequiredViewAsType(source, R.id.input, "field 'mInputView'", InputView.class);
    view = Utils.findRequiredView(source, R.id.reg_register_btn, "field 'regRegisterBtn' and method 'onClick'");
    target.regRegisterBtn = Utils.castView(view, R.id.reg_register_btn, "field 'regRegisterBtn'", TextView.class);
    regRegisterBtnView = view;
    // Each listener forwards to the same onClick, which tells the views apart by id. The
    // debouncing base class ignores repeat clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_code_again, "field 'tvSendCodeAgain' and method 'onClick'");
    target.tvSendCodeAgain = Utils.castView(view, R.id.tv_send_code_again, "field 'tvSendCodeAgain'", TextView.class);
    tvSendCodeAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    HnRegisterSecondStepActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call before anything else is
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputView = null;
    target.regRegisterBtn = null;
    target.tvSendCodeAgain = null;
    target.tvPhone = null;

    // Removing the listeners drops the anonymous inner classes, which still hold the activity
    // through the captured target.
    regRegisterBtnView.setOnClickListener(null);
    regRegisterBtnView = null;
    tvSendCodeAgainView.setOnClickListener(null);
    tvSendCodeAgainView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
