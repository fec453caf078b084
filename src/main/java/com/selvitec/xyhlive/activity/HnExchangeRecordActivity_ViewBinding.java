/*
 * Binds the exchange record screen's refresh layout, list and loading view from the activity's
 * layout into its fields, and clears them again on unbind. Lookup starts at the window's decor
 * view, so the activity's content must be set before binding. Each view is required, so a missing
 * id or a wrong view type fails at bind time.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.selvitec.xyhlive.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HnExchangeRecordActivity_ViewBinding implements Unbinder {
    private HnExchangeRecordActivity target;

    @UiThread
    public HnExchangeRecordActivity_ViewBinding(HnExchangeRecordActivity target) {
        // The decor view is the search root, so every id in the window can be reached.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnExchangeRecordActivity_ViewBinding(HnExchangeRecordActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerViewMyVideo = Utils.findRequiredViewAsType(source, R.id.recyclerViewMyVideo, "field 'recyclerViewMyVideo'", RecyclerView.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HnExchangeRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerViewMyVideo = null;
        target.mLoading = null;
    }
}
