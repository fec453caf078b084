/*
 * Each lookup goes through findRequiredViewAsType, which fails at bind time with the quoted field
 * name when the id is missing or its view has another type. unbind nulls both fields and the
 * stored target.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.tab.CommonTabLayout;
import com.selvitec.xyhlive.R;

/**
 * Binds the tab strip and pager of HnUserBillActivity (written by hand in the generated style).
 */
public class HnUserBillActivity_ViewBinding implements Unbinder {
    private HnUserBillActivity target;

    @UiThread
    public HnUserBillActivity_ViewBinding(HnUserBillActivity target) {
        // Without an explicit root, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnUserBillActivity_ViewBinding(HnUserBillActivity target, View source) {
        this.target = target;
        target.mBillyTab = Utils.findRequiredViewAsType(source, R.id.billy_tab_layout, "field 'mBillyTab'", CommonTabLayout.class);
        target.mVpBill = Utils.findRequiredViewAsType(source, R.id.vp_bill, "field 'mVpBill'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HnUserBillActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mBillyTab = null;
        target.mVpBill = null;
    }
}
