/*
 * Connects HnLoginActivity's fields to views found under a root view and routes clicks on eight
 * views to its onClick. Every lookup is required, so a missing id or a view of the wrong type
 * fails during construction, and the quoted field or method name appears in the error. Each
 * clickable view is also kept in a field here so unbind can detach its listener. unbind nulls
 * every bound field and listener and may run only once.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.FrescoImageView;
import com.hn.library.view.HnEditText;
import com.selvitec.xyhlive.R;

public class HnLoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private HnLoginActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View viewTvLogin;
  private View viewTvForPwd;
  private View viewIvCheck;
  private View viewTvLoginAgreement;
  private View viewTvRegister;
  private View viewImgBack;
  private View viewImgWxLogin;
  private View viewIvBack;

  @UiThread
  public HnLoginActivity_ViewBinding(HnLoginActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the activity's whole
    // view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnLoginActivity_ViewBinding(final HnLoginActivity target, View source) {
    this.target = target;

    View view;
    // Finds and casts in one step; if either the lookup or the cast fails, the message names this
    // field.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", FrescoImageView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", HnEditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", HnEditText.class);
    // A view that is both a field and a click target is found once, then cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    viewTvLogin = view;
    // The debouncing listener drops extra clicks that arrive right after one another, and doClick
    // forwards the clicked view to onClick, where its id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_for_pwd, "field 'tvForPwd' and method 'onClick'");
    target.tvForPwd = Utils.castView(view, R.id.tv_for_pwd, "field 'tvForPwd'", TextView.class);
    viewTvForPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'mIvCheck' and method 'onClick'");
    target.mIvCheck = Utils.castView(view, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    viewIvCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
    target.rlForgetPwd = Utils.findRequiredViewAsType(source, R.id.rl_forget_pwd, "field 'rlForgetPwd'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login_agreement, "field 'tvLoginAgreement' and method 'onClick'");
    target.tvLoginAgreement = Utils.castView(view, R.id.tv_login_agreement, "field 'tvLoginAgreement'", TextView.class);
    viewTvLoginAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'viewLine2'");
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgWxLogin, "field 'imgWxLogin' and method 'onClick'");
    target.imgWxLogin = Utils.castView(view, R.id.imgWxLogin, "field 'imgWxLogin'", ImageView.class);
    viewImgWxLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back is bound only for clicks; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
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
    HnLoginActivity target = this.target;
    // A second call throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references to the bound views.
    target.mIvIcon = null;
    target.mEtPhone = null;
    target.mEtPwd = null;
    target.mTvLogin = null;
    target.tvForPwd = null;
    target.mIvCheck = null;
    target.llPwd = null;
    target.rlForgetPwd = null;
    target.tvLoginAgreement = null;
    target.viewBg = null;
    target.viewLine2 = null;
    target.tvRegister = null;
    target.imgBack = null;
    target.imgWxLogin = null;

    // Removing listeners stops the views from holding the anonymous listeners, which capture the
    // activity.
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvForPwd.setOnClickListener(null);
    viewTvForPwd = null;
    viewIvCheck.setOnClickListener(null);
    viewIvCheck = null;
    viewTvLoginAgreement.setOnClickListener(null);
    viewTvLoginAgreement = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgWxLogin.setOnClickListener(null);
    viewImgWxLogin = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
