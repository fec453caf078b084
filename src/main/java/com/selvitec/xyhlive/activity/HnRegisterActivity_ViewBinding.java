/*
 * Connects HnRegisterActivity to its layout and its click handler. It finds the three input
 * fields, the submit button and the password-visibility icon as fields. It also routes clicks on
 * the submit button, the icon, the back button and the agreement link to the activity's onClick.
 * The four clickable views are kept in their own fields so unbind can detach their listeners as
 * well as null the activity's fields.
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

public class HnRegisterActivity_ViewBinding implements Unbinder {
  private HnRegisterActivity target;

  /**
   * These four views are held only so unbind can remove their click listeners. iv_back and
   * tv_register_agreement have no matching field on the activity.
   */
  private View viewIvBack;

  private View viewRegLonginBtn;

  private View viewIvCheck;

  private View viewTvRegisterAgreement;

  @UiThread
  public HnRegisterActivity_ViewBinding(HnRegisterActivity target) {
    // The decor view is the search root for every id in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnRegisterActivity_ViewBinding(final HnRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mRegPhoneEt = Utils.findRequiredViewAsType(source, R.id.reg_phone_et, "field 'mRegPhoneEt'", HnEditText.class);
    target.mRegCodeEt = Utils.findRequiredViewAsType(source, R.id.reg_code_et, "field 'mRegCodeEt'", HnEditText.class);
    target.mRegPasswordEt = Utils.findRequiredViewAsType(source, R.id.reg_pwd_et, "field 'mRegPasswordEt'", HnEditText.class);
    // A single lookup serves both the field and the click wiring. castView then checks that the
    // view really is a TextView before assigning it.
    view = Utils.findRequiredView(source, R.id.reg_longin_btn, "field 'mRegLonginBtn' and method 'onClick'");
    target.mRegLonginBtn = Utils.castView(view, R.id.reg_longin_btn, "field 'mRegLonginBtn'", TextView.class);
    viewRegLonginBtn = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being dispatched, which limits double taps on submit. Every listener forwards to the
    // same onClick, and onClick tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'mIvCheck' and method 'onClick'");
    target.mIvCheck = Utils.castView(view, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    viewIvCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back view is bound for its click only, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_agreement, "method 'onClick'");
    viewTvRegisterAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HnRegisterActivity target = this.target;
    // A second unbind throws here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegPhoneEt = null;
    target.mRegCodeEt = null;
    target.mRegPasswordEt = null;
    target.mRegLonginBtn = null;
    target.mIvCheck = null;

    // Removing each listener stops the views from keeping a reference to the activity through the
    // anonymous listener classes. Each view field is then cleared as well.
    viewRegLonginBtn.setOnClickListener(null);
    viewRegLonginBtn = null;
    viewIvCheck.setOnClickListener(null);
    viewIvCheck = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRegisterAgreement.setOnClickListener(null);
    viewTvRegisterAgreement = null;
  }
}
