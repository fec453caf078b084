/*
 * Binds the fans contribution screen's tab strip and view pager into the activity's fields under a
 * root view, and nulls them on unbind.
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

public class HnFansContributionActivity_ViewBinding implements Unbinder {
    private HnFansContributionActivity target;

    @UiThread
    public HnFansContributionActivity_ViewBinding(HnFansContributionActivity target) {
        // With one argument the whole window's decor view is searched, so this must run after the
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnFansContributionActivity_ViewBinding(HnFansContributionActivity target, View source) {
        this.target = target;

        target.mBillyTab = Utils.findRequiredViewAsType(source, R.id.billy_tab_layout, "field 'mBillyTab'", CommonTabLayout.class);
        target.mVpBill = Utils.findRequiredViewAsType(source, R.id.vp_bill, "field 'mVpBill'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HnFansContributionActivity target = this.target;
        // A second unbind throws, because the first one drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBillyTab = null;
        target.mVpBill = null;
    }
}
