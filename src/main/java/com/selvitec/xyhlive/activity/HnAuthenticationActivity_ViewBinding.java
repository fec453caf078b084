/*
 * Binds an identity-verification screen's views into fields of a HnAuthenticationActivity and
 * sends clicks on five of them to that activity's onClick. The constructor looks up each required
 * view under a root view, assigns it to the target's field, and for clickable views keeps a
 * private reference and attaches a debouncing listener. unbind reverses this once: it nulls every
 * target field, detaches the five listeners and drops the kept references, so a second call fails.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.FrescoImageView;
import com.selvitec.xyhlive.R;

public class HnAuthenticationActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null here means the bindings are already cleared.
     */
    private HnAuthenticationActivity target;

    /**
     * These five fields keep the clickable views so unbind can still reach them and remove their
     * listeners after the target's fields are nulled.
     */
    private View applyImgoneImgView;
    private View applyImgtwoImgView;
    private View applyImgThreeImgView;
    private View applyEnsureBtnView;
    private View tvLiveProView;

    @UiThread
    public HnAuthenticationActivity_ViewBinding(HnAuthenticationActivity target) {
        // Searches from the window's decor view, so every id must exist somewhere in the
        // activity's whole view hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnAuthenticationActivity_ViewBinding(final HnAuthenticationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type, and
        // the quoted description is used in that error message.
        target.mApplyNameTv = Utils.findRequiredViewAsType(source, R.id.apply_name_tv, "field 'mApplyNameTv'", EditText.class);
        target.mApplyIdcardTv = Utils.findRequiredViewAsType(source, R.id.apply_idcard_tv, "field 'mApplyIdcardTv'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtCheck = Utils.findRequiredViewAsType(source, R.id.et_check, "field 'mEtCheck'", EditText.class);
        target.mEtImg1 = Utils.findRequiredViewAsType(source, R.id.et_img_1, "field 'mEtImg1'", EditText.class);
        target.mEtImg2 = Utils.findRequiredViewAsType(source, R.id.et_img_2, "field 'mEtImg2'", EditText.class);
        target.mEtImg3 = Utils.findRequiredViewAsType(source, R.id.et_img_3, "field 'mEtImg3'", EditText.class);
        View view;
        // Clickable views are first found as plain Views so the same instance can be cast into the
        // field, kept here and given a listener; the description names both the field and the
        // method for error reporting.
        view = Utils.findRequiredView(source, R.id.apply_imgone_img, "field 'mApplyImgoneImg' and method 'onClick'");
        target.mApplyImgoneImg = Utils.castView(view, R.id.apply_imgone_img, "field 'mApplyImgoneImg'", FrescoImageView.class);
        applyImgoneImgView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
        // target.onClick once; it captures target, which ties the listener to the activity until
        // unbind clears it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.apply_imgtwo_img, "field 'mApplyImgtwoImg' and method 'onClick'");
        target.mApplyImgtwoImg = Utils.castView(view, R.id.apply_imgtwo_img, "field 'mApplyImgtwoImg'", FrescoImageView.class);
        applyImgtwoImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.apply_imgthree_img, "field 'mApplyImgThreeImg' and method 'onClick'");
        target.mApplyImgThreeImg = Utils.castView(view, R.id.apply_imgthree_img, "field 'mApplyImgThreeImg'", FrescoImageView.class);
        applyImgThreeImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The confirm button shares the single onClick with the three image views; onClick
        // receives the clicked view, so it can branch on its id.
        view = Utils.findRequiredView(source, R.id.apply_ensure_btn, "field 'mApplyEnsureBtn' and method 'onClick'");
        target.mApplyEnsureBtn = Utils.castView(view, R.id.apply_ensure_btn, "field 'mApplyEnsureBtn'", TextView.class);
        applyEnsureBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without click handling are cast directly and get no stored reference, because
        // unbind only needs to null the target field.
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
        target.mTvZheng = Utils.findRequiredViewAsType(source, R.id.tv_zheng, "field 'mTvZheng'", TextView.class);
        target.mTvFan = Utils.findRequiredViewAsType(source, R.id.tv_fan, "field 'mTvFan'", TextView.class);
        target.mTvHandleZheng = Utils.findRequiredViewAsType(source, R.id.tv_handle_zheng, "field 'mTvHandleZheng'", TextView.class);
        target.rlIdCardBg3 = Utils.findRequiredViewAsType(source, R.id.rl_id_card_bg_3, "field 'rlIdCardBg3'", RelativeLayout.class);
        target.rlIdCardBg2 = Utils.findRequiredViewAsType(source, R.id.rl_id_card_bg_2, "field 'rlIdCardBg2'", RelativeLayout.class);
        target.rlIdCardBg1 = Utils.findRequiredViewAsType(source, R.id.rl_id_card_bg_1, "field 'rlIdCardBg1'", RelativeLayout.class);
        // The last clickable view follows the same find, cast, keep and listen steps as the image
        // views.
        view = Utils.findRequiredView(source, R.id.tv_live_pro, "field 'tvLivePro' and method 'onClick'");
        target.tvLivePro = Utils.castView(view, R.id.tv_live_pro, "field 'tvLivePro'", TextView.class);
        tvLiveProView = view;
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
        // target is read into a local and this.target is cleared before any field, so a repeated
        // unbind throws at the null check instead of running again.
        HnAuthenticationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to views it no longer owns after
        // unbinding.
        target.mApplyNameTv = null;
        target.mApplyIdcardTv = null;
        target.mEtPhone = null;
        target.mEtCheck = null;
        target.mEtImg1 = null;
        target.mEtImg2 = null;
        target.mEtImg3 = null;
        target.mApplyImgoneImg = null;
        target.mApplyImgtwoImg = null;
        target.mApplyImgThreeImg = null;
        target.mApplyEnsureBtn = null;
        target.mCheckBox = null;
        target.mTvZheng = null;
        target.mTvFan = null;
        target.mTvHandleZheng = null;
        target.rlIdCardBg3 = null;
        target.rlIdCardBg2 = null;
        target.rlIdCardBg1 = null;
        target.tvLivePro = null;

        // Removing each listener breaks the link from the view back to target held by the
        // anonymous listener, then the kept reference is dropped too.
        applyImgoneImgView.setOnClickListener(null);
        applyImgoneImgView = null;
        applyImgtwoImgView.setOnClickListener(null);
        applyImgtwoImgView = null;
        applyImgThreeImgView.setOnClickListener(null);
        applyImgThreeImgView = null;
        applyEnsureBtnView.setOnClickListener(null);
        applyEnsureBtnView = null;
        tvLiveProView.setOnClickListener(null);
        tvLiveProView = null;
    }
}
