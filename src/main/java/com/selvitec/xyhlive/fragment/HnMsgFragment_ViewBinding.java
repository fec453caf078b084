/*
 * Wires a HnMsgFragment to its inflated view tree. The constructor looks up six required views in
 * source by id, casts them to the field types and stores them on the target. It also attaches a
 * debounced click listener to the ignore text view that forwards clicks to target.onClick. unbind
 * reverses all of this by nulling the fields and removing the listener; it works only once,
 * because it clears target and a second call throws.
 */
package com.selvitec.xyhlive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.selvitec.xyhlive.R;

public class HnMsgFragment_ViewBinding implements Unbinder {
    private HnMsgFragment target;

    /**
     * Holds the ignore view so unbind can still detach its click listener after the target's field
     * has been nulled.
     */
    private View view2131297647;

    @UiThread
    public HnMsgFragment_ViewBinding(final HnMsgFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_ignore, "field 'mTvIgnore' and method 'onClick'");
        target.mTvIgnore = Utils.castView(view, R.id.tv_ignore, "field 'mTvIgnore'", TextView.class);
        view2131297647 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mMsgTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mMsgTitleTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mPtr'", PtrClassicFrameLayout.class);
        target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mHnLoadingLayout, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
        target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HnMsgFragment target = this.target;
        // Guards against a second unbind, which would otherwise null fields of a fragment that is
        // no longer bound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvIgnore = null;
        target.mMsgTitleTv = null;
        target.mRecyclerView = null;
        target.mPtr = null;
        target.mHnLoadingLayout = null;
        target.mRlTitle = null;

        // Removing the listener drops the anonymous class's reference to the fragment, so the view
        // no longer keeps it reachable.
        view2131297647.setOnClickListener(null);
        view2131297647 = null;
    }
}
