/*
 * Binds the feedback screen's two text fields, three picture slots, add button, submit text and
 * add row into the activity. Taps on the pictures, the add button and submit all go to one shared
 * onClick of the activity. Each clickable view is also kept in its own field so unbind can remove
 * its listener, and the same call nulls every field it set on the activity.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.FrescoImageView;
import com.hn.library.view.HnEditText;
import com.selvitec.xyhlive.R;

public class HnFeedBackActivity_ViewBinding implements Unbinder {
    private HnFeedBackActivity target;

    /**
     * These are kept only so unbind can detach the click listener from each view after the
     * activity's fields are cleared.
     */
    private View viewPic1;
    private View viewPic2;
    private View viewPic3;
    private View viewAdd;
    private View viewCommit;

    @UiThread
    public HnFeedBackActivity_ViewBinding(HnFeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnFeedBackActivity_ViewBinding(final HnFeedBackActivity target, View source) {
        this.target = target;

        // Reused for every clickable view. Each view is found once as a plain View and then cast
        // for its field, so one lookup serves both the field and the listener.
        View view;
        target.etData = Utils.findRequiredViewAsType(source, R.id.et_data, "field 'etData'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_pic1, "field 'ivPic1' and method 'onClick'");
        target.ivPic1 = Utils.castView(view, R.id.iv_pic1, "field 'ivPic1'", FrescoImageView.class);
        viewPic1 = view;
        // ButterKnife's debouncing listener drops a second tap that arrives before the main thread
        // has handled the first, so a fast double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pic2, "field 'ivPic2' and method 'onClick'");
        target.ivPic2 = Utils.castView(view, R.id.iv_pic2, "field 'ivPic2'", FrescoImageView.class);
        viewPic2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pic3, "field 'ivPic3' and method 'onClick'");
        target.ivPic3 = Utils.castView(view, R.id.iv_pic3, "field 'ivPic3'", FrescoImageView.class);
        viewPic3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
        target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // etWay is a plain lookup with no listener, so it needs no view field for unbind.
        target.etWay = Utils.findRequiredViewAsType(source, R.id.et_way, "field 'etWay'", HnEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HnFeedBackActivity target = this.target;
        // Unbind works only once: the target is read and cleared first, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etData = null;
        target.ivPic1 = null;
        target.ivPic2 = null;
        target.ivPic3 = null;
        target.ivAdd = null;
        target.etWay = null;
        target.tvCommit = null;
        target.llAdd = null;

        // Removing the listeners drops their captured reference to the activity, which the
        // anonymous listeners hold as target.
        viewPic1.setOnClickListener(null);
        viewPic1 = null;
        viewPic2.setOnClickListener(null);
        viewPic2 = null;
        viewPic3.setOnClickListener(null);
        viewPic3 = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
    }
}
