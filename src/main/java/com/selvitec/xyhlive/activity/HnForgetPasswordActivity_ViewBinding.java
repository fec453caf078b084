/*
 * Binds HnForgetPasswordActivity's views and sends clicks on four of them to the activity's single
 * onClick, which gets the clicked view and can tell them apart by id. Phone, code and password
 * inputs are bound as fields only. The code button, check icon and login button are bound as
 * fields and also get a click listener. The back icon only gets a listener. Each clickable view is
 * also kept here so that unbind can remove its listener after clearing the activity's fields.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.HnEditText;
import com.selvitec.xyhlive.R;

public class HnForgetPasswordActivity_ViewBinding implements Unbinder {
  private HnForgetPasswordActivity target;

  /**
   * These references exist only so that unbind can detach the click listeners; the activity keeps
   * its own fields.
   */
  private View forCodeBtnView;
  private View ivCheckView;
  private View forLonginBtnView;
  private View ivBackView;

  @UiThread
  public HnForgetPasswordActivity_ViewBinding(HnForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnForgetPasswordActivity_ViewBinding(final HnForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mForPhoneEt = Utils.findRequiredViewAsType(source, R.id.for_phone_et, "field 'mForPhoneEt'", HnEditText.class);
    // The view is looked up once and then cast, because the same view is both stored in a field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.for_code_btn, "field 'mForCodeBtn' and method 'onClick'");
    target.mForCodeBtn = Utils.castView(view, R.id.for_code_btn, "field 'mForCodeBtn'", TextView.class);
    forCodeBtnView = view;
    // The debouncing listener keeps a quick double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mForCodeEt = Utils.findRequiredViewAsType(source, R.id.for_code_et, "field 'mForCodeEt'", HnEditText.class);
    target.mForPasswordEt = Utils.findRequiredViewAsType(source, R.id.for_password_et, "field 'mForPasswordEt'", HnEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'mIvCheck' and method 'onClick'");
    target.mIvCheck = Utils.castView(view, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    ivCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.for_longin_btn, "field 'mForLonginBtn' and method 'onClick'");
    target.mForLonginBtn = Utils.castView(view, R.id.for_longin_btn, "field 'mForLonginBtn'", TextView.class);
    forLonginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon has no field on the activity; only its click is bound.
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
    HnForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mForPhoneEt = null;
    target.mForCodeBtn = null;
    target.mForCodeEt = null;
    target.mForPasswordEt = null;
    target.mIvCheck = null;
    target.mForLonginBtn = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity through the
    // captured target.
    forCodeBtnView.setOnClickListener(null);
    forCodeBtnView = null;
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
    forLonginBtnView.setOnClickListener(null);
    forLonginBtnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
