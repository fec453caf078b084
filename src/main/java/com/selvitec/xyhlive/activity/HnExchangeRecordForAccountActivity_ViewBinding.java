/*
 * Looks up the account withdrawal record screen's list, pull-to-refresh frame and loading layout
 * under a root view and writes them into the activity's fields. Unbind nulls them, so the
 * activity's request callbacks then see a null loading layout and return early.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.selvitec.xyhlive.R;

public class HnExchangeRecordForAccountActivity_ViewBinding implements Unbinder {
    private HnExchangeRecordForAccountActivity target;

    @UiThread
    public HnExchangeRecordForAccountActivity_ViewBinding(HnExchangeRecordForAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnExchangeRecordForAccountActivity_ViewBinding(HnExchangeRecordForAccountActivity target, View source) {
        this.target = target;

        // The string names the field in the error raised when the id is absent or holds another
        // view type.
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefreshView'", PtrClassicFrameLayout.class);
        target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HnExchangeRecordForAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second unbind throws instead of writing to an activity
        // that was already released.
        this.target = null;

        target.mRecyclerview = null;
        target.mRefreshView = null;
        target.mHnLoadingLayout = null;
    }
}
