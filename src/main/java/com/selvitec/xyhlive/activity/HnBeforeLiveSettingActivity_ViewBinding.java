/*
 * Connects HnBeforeLiveSettingActivity's view fields and click handler to the views of its layout.
 * The constructor finds each view by id inside a source view, casts it to the field's type and
 * stores it on the target. Seven clickable views also get a debouncing listener that forwards the
 * click to target.onClick. unbind reverses all of this: it nulls the target's view fields and
 * detaches each listener, which is the state the activity's rlTopCon null checks detect.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.FrescoImageView;
import com.selvitec.xyhlive.R;

public class HnBeforeLiveSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null target means the bindings were already released.
     */
    private HnBeforeLiveSettingActivity target;

    /**
     * These seven references are kept only so unbind can remove the click listeners installed on
     * them.
     */
    private View tvCityClickView;
    private View ivCloseClickView;
    private View fivAddCoverClickView;
    private View tvStartClickView;
    private View ivPic1ClickView;
    private View ivPic2ClickView;
    private View ivPic3ClickView;

    @UiThread
    public HnBeforeLiveSettingActivity_ViewBinding(HnBeforeLiveSettingActivity target) {
        // Binds against the window's decor view, so every id is looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnBeforeLiveSettingActivity_ViewBinding(final HnBeforeLiveSettingActivity target, View source) {
        this.target = target;

        // Reused for each lookup. Clickable views are found untyped first, so the same reference
        // can be cast for the field and also saved for unbind.
        View view;
        // The description string names the field and method, and it is used in the error raised
        // when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
        target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
        tvCityClickView = view;
        // Debouncing suppresses clicks that come too quickly after a previous one, so a fast
        // double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler are found and cast in a single call, and no reference is
        // kept for unbind.
        target.rlTopCon = Utils.findRequiredViewAsType(source, R.id.rl_top_con, "field 'rlTopCon'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", EditText.class);
        view = Utils.findRequiredView(source, R.id.fiv_add_cover, "field 'fivAddCover' and method 'onClick'");
        target.fivAddCover = Utils.castView(view, R.id.fiv_add_cover, "field 'fivAddCover'", FrescoImageView.class);
        fivAddCoverClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llMidd = Utils.findRequiredViewAsType(source, R.id.ll_midd, "field 'llMidd'", LinearLayout.class);
        target.rbFres = Utils.findRequiredViewAsType(source, R.id.rb_fres, "field 'rbFres'", RadioButton.class);
        target.rbMoney = Utils.findRequiredViewAsType(source, R.id.rb_money, "field 'rbMoney'", RadioButton.class);
        target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
        target.llTypeChooseBg = Utils.findRequiredViewAsType(source, R.id.ll_type_choose_bg, "field 'llTypeChooseBg'", LinearLayout.class);
        // The start button is bound the same way as the other clickable views, so its click
        // reaches the tv_start case of onClick.
        view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onClick'");
        target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
        tvStartClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pic1, "field 'ivPic1' and method 'onClick'");
        target.ivPic1 = Utils.castView(view, R.id.iv_pic1, "field 'ivPic1'", ImageView.class);
        ivPic1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pic2, "field 'ivPic2' and method 'onClick'");
        target.ivPic2 = Utils.castView(view, R.id.iv_pic2, "field 'ivPic2'", ImageView.class);
        ivPic2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pic3, "field 'ivPic3' and method 'onClick'");
        target.ivPic3 = Utils.castView(view, R.id.iv_pic3, "field 'ivPic3'", ImageView.class);
        ivPic3ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etMoeny1 = Utils.findRequiredViewAsType(source, R.id.et_moeny_1, "field 'etMoeny1'", EditText.class);
        target.etMoeny2 = Utils.findRequiredViewAsType(source, R.id.et_moeny_2, "field 'etMoeny2'", EditText.class);
        target.tvTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_time_hint, "field 'tvTimeHint'", TextView.class);
        target.tvTicketHint = Utils.findRequiredViewAsType(source, R.id.tv_ticket_hint, "field 'tvTicketHint'", TextView.class);
        target.tvVipHint = Utils.findRequiredViewAsType(source, R.id.tv_vip_hint, "field 'tvVipHint'", TextView.class);
        target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
        target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
        // checkBoxRecord is bound here and its change listener is set in initView, not by this
        // class.
        target.checkBoxRecord = Utils.findRequiredViewAsType(source, R.id.checkBoxRecord, "field 'checkBoxRecord'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HnBeforeLiveSettingActivity target = this.target;
        // Throws on a second call. target is cleared before the fields, so a repeat call fails
        // immediately instead of nulling again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All 22 bound fields are set to null, which drops the activity's references to its views.
        target.tvCity = null;
        target.ivClose = null;
        target.rlTopCon = null;
        target.tvTitle = null;
        target.fivAddCover = null;
        target.llMidd = null;
        target.rbFres = null;
        target.rbMoney = null;
        target.rgType = null;
        target.llTypeChooseBg = null;
        target.tvStart = null;
        target.ivPic1 = null;
        target.ivPic2 = null;
        target.ivPic3 = null;
        target.etMoeny1 = null;
        target.etMoeny2 = null;
        target.tvTimeHint = null;
        target.tvTicketHint = null;
        target.tvVipHint = null;
        target.textView5 = null;
        target.textView6 = null;
        target.checkBoxRecord = null;

        // Each anonymous listener captures the target, so detaching it releases that reference
        // before the saved view itself is dropped.
        tvCityClickView.setOnClickListener(null);
        tvCityClickView = null;
        ivCloseClickView.setOnClickListener(null);
        ivCloseClickView = null;
        fivAddCoverClickView.setOnClickListener(null);
        fivAddCoverClickView = null;
        tvStartClickView.setOnClickListener(null);
        tvStartClickView = null;
        ivPic1ClickView.setOnClickListener(null);
        ivPic1ClickView = null;
        ivPic2ClickView.setOnClickListener(null);
        ivPic2ClickView = null;
        ivPic3ClickView.setOnClickListener(null);
        ivPic3ClickView = null;
    }
}
