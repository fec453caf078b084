/*
 * Binds three views of a select-topic screen (a SmartRefreshLayout, a RecyclerView and an
 * HnLoadingLayout) into fields of HnSelectTopicActivity through Butter Knife, and unbind later
 * sets those fields back to null.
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

public class HnSelectTopicActivity_ViewBinding implements Unbinder {
    private HnSelectTopicActivity target;

    @UiThread
    public HnSelectTopicActivity_ViewBinding(HnSelectTopicActivity target) {
        // With only the activity given, views are looked up from its window decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnSelectTopicActivity_ViewBinding(HnSelectTopicActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name goes into the message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerViewMyVideo = Utils.findRequiredViewAsType(source, R.id.recyclerViewMyVideo, "field 'recyclerViewMyVideo'", RecyclerView.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HnSelectTopicActivity target = this.target;
        // Clearing target first makes a second unbind call throw rather than run again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerViewMyVideo = null;
        target.mLoading = null;
    }
}
