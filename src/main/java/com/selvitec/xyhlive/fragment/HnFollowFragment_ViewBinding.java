/*
 * Attaches the title text, recycler view, refresh frame and loading layout of HnFollowFragment
 * from the source view to its fields; unbind clears them again. The request callbacks of
 * HnFollowFragment test mLoading for null, which is how they notice that unbind has run.
 */
package com.selvitec.xyhlive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.selvitec.xyhlive.R;

public class HnFollowFragment_ViewBinding implements Unbinder {
  private HnFollowFragment target;

  @UiThread
  public HnFollowFragment_ViewBinding(HnFollowFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all four views.
    target.mLoginTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mLoginTitleTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mPtr'", PtrClassicFrameLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnFollowFragment target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginTitleTv = null;
    target.mRecyclerView = null;
    target.mPtr = null;
    target.mLoading = null;
  }
}
