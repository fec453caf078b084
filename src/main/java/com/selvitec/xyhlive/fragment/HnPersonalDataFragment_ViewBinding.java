/*
 * Connects HnPersonalDataFragment's seven TextView fields to views in the inflated layout, and
 * releases them again. The constructor looks up each id in the source view and assigns the view to
 * the target's field. unbind clears its own target reference first and then nulls every field, so
 * a second unbind throws IllegalStateException instead of touching the fragment again.
 */
package com.selvitec.xyhlive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitec.xyhlive.R;

public class HnPersonalDataFragment_ViewBinding implements Unbinder {
  private HnPersonalDataFragment target;

  @UiThread
  public HnPersonalDataFragment_ViewBinding(HnPersonalDataFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not a TextView; the quoted
    // field name identifies the field in that error.
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tvIntroduction, "field 'tvIntroduction'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tvUserId, "field 'tvUserId'", TextView.class);
    target.tvFocusNumber = Utils.findRequiredViewAsType(source, R.id.tvFocusNumber, "field 'tvFocusNumber'", TextView.class);
    target.tvFansNumber = Utils.findRequiredViewAsType(source, R.id.tvFansNumber, "field 'tvFansNumber'", TextView.class);
    target.tvGetCoinNumber = Utils.findRequiredViewAsType(source, R.id.tvGetCoinNumber, "field 'tvGetCoinNumber'", TextView.class);
    target.tvSendCoinNumber = Utils.findRequiredViewAsType(source, R.id.tvSendCoinNumber, "field 'tvSendCoinNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnPersonalDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGender = null;
    target.tvIntroduction = null;
    target.tvUserId = null;
    target.tvFocusNumber = null;
    target.tvFansNumber = null;
    target.tvGetCoinNumber = null;
    target.tvSendCoinNumber = null;
  }
}
