/*
 * Finds the loading layout, the list and the pull layout of HnBillWithDrawFragment by id and
 * assigns them to its fields. unbind() sets them back to null and forgets the fragment.
 * findRequiredViewAsType throws if an id is missing from the layout or the view has another type.
 */
package com.selvitec.xyhlive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.selvitec.xyhlive.R;

public class HnBillWithDrawFragment_ViewBinding implements Unbinder {
    private HnBillWithDrawFragment target;

    @UiThread
    public HnBillWithDrawFragment_ViewBinding(HnBillWithDrawFragment target, View source) {
        this.target = target;

        target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mHnLoadingLayout, "field 'mHnLoadingLayout'",
                HnLoadingLayout.class);
        target.mLvBillRec = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mLvBillRec'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mSwipeRefresh'",
                PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HnBillWithDrawFragment target = this.target;
        // A repeated unbind() throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, requestSuccess and requestFail see a null mHnLoadingLayout and return early.
        target.mHnLoadingLayout = null;
        target.mLvBillRec = null;
        target.mSwipeRefresh = null;
    }
}
