/*
 * Connects HnSettingActivity's @BindView fields and its onClick handler to the inflated views
 * through Butter Knife. The constructor looks up each view, casts it and stores it in the
 * activity. Clickable views also get a DebouncingOnClickListener that forwards to onClick, and
 * they are kept in the View fields here. unbind reverses all of this by nulling the activity
 * fields and detaching every listener, and it may run only once.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvitec.xyhlive.R;

public class HnSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as already cleared.
     */
    private HnSettingActivity target;

    /**
     * Each of these ten views carries a click listener and is kept only so unbind can remove it.
     */
    private View tvCopyView;
    private View rlPhoneView;
    private View rlPwdView;
    private View rlTixingView;
    private View rlCacheView;
    private View rlNoticeView;
    private View rlAboutView;
    private View rlCheckVersionView;
    private View rlFieldControlView;
    private View userExitTvView;

    @UiThread
    public HnSettingActivity_ViewBinding(HnSettingActivity target) {
        // The window decor view is the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnSettingActivity_ViewBinding(final HnSettingActivity target, View source) {
        this.target = target;

        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
        View view;
        // Views that are both a field and a click target are found once with findRequiredView and
        // then cast with castView, so one lookup serves both uses; a wrong type throws with the
        // field name in the message.
        view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClick'");
        target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        tvCopyView = view;
        // The debouncing listener ignores further clicks until the main thread re-enables clicks,
        // so a quick double tap on a row runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener calls the same onClick, which tells the rows apart by view id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onClick'");
        target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
        rlPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pwd, "field 'rlPwd' and method 'onClick'");
        target.rlPwd = Utils.castView(view, R.id.rl_pwd, "field 'rlPwd'", RelativeLayout.class);
        rlPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_tixing, "field 'rlTixing' and method 'onClick'");
        target.rlTixing = Utils.castView(view, R.id.rl_tixing, "field 'rlTixing'", RelativeLayout.class);
        rlTixingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler use the single-step findRequiredViewAsType.
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.tvCarch = Utils.findRequiredViewAsType(source, R.id.tv_carch, "field 'tvCarch'", TextView.class);
        target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iv5'", ImageView.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_cache, "field 'rlCache' and method 'onClick'");
        target.rlCache = Utils.castView(view, R.id.rl_cache, "field 'rlCache'", RelativeLayout.class);
        rlCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_notice, "field 'rlNotice' and method 'onClick'");
        target.rlNotice = Utils.castView(view, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
        rlNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onClick'");
        target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
        rlAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_check_version, "field 'rl_check_version' and method 'onClick'");
        target.rl_check_version = Utils.castView(view, R.id.rl_check_version, "field 'rl_check_version'", RelativeLayout.class);
        rlCheckVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_exit_tv, "field 'userExitTv' and method 'onClick'");
        target.userExitTv = Utils.castView(view, R.id.user_exit_tv, "field 'userExitTv'", TextView.class);
        userExitTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvNoticeHint = Utils.findRequiredViewAsType(source, R.id.tvNoticeHint, "field 'tvNoticeHint'", TextView.class);
        // rl_field_control has a click handler but no field in the activity, so only the listener
        // is set up, and the view is kept just for unbind.
        view = Utils.findRequiredView(source, R.id.rl_field_control, "method 'onClick'");
        rlFieldControlView = view;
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
        HnSettingActivity target = this.target;
        // Checking and clearing target first makes a second unbind throw before it touches any
        // already-nulled field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity fields are nulled so the activity holds no views after unbinding; the
        // click-only view has no field to clear here.
        target.tvId = null;
        target.tvUserId = null;
        target.tvCopy = null;
        target.rlPhone = null;
        target.rlPwd = null;
        target.rlTixing = null;
        target.tvHint = null;
        target.tvCarch = null;
        target.iv5 = null;
        target.textView2 = null;
        target.rlCache = null;
        target.rlNotice = null;
        target.rlAbout = null;
        target.rl_check_version = null;
        target.userExitTv = null;
        target.tvNoticeHint = null;

        // Listeners are removed before the references are dropped, so these views stop calling
        // onClick on the activity; all ten were set in the constructor, so none is null on the
        // first unbind.
        tvCopyView.setOnClickListener(null);
        tvCopyView = null;
        rlPhoneView.setOnClickListener(null);
        rlPhoneView = null;
        rlPwdView.setOnClickListener(null);
        rlPwdView = null;
        rlTixingView.setOnClickListener(null);
        rlTixingView = null;
        rlCacheView.setOnClickListener(null);
        rlCacheView = null;
        rlNoticeView.setOnClickListener(null);
        rlNoticeView = null;
        rlAboutView.setOnClickListener(null);
        rlAboutView = null;
        rlCheckVersionView.setOnClickListener(null);
        rlCheckVersionView = null;
        userExitTvView.setOnClickListener(null);
        userExitTvView = null;
        rlFieldControlView.setOnClickListener(null);
        rlFieldControlView = null;
    }
}
