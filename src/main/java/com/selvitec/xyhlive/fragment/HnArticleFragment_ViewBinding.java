/*
 * Binds the three view fields of HnArticleFragment from an inflated view and clears them again.
 * The constructor looks up each id in the source view and assigns the result to the fragment's
 * field, throwing if a view is missing or of the wrong type. unbind nulls those fields along with
 * its own target.
 */
package com.selvitec.xyhlive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.selvitec.xyhlive.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HnArticleFragment_ViewBinding implements Unbinder {
  private HnArticleFragment target;

  @UiThread
  public HnArticleFragment_ViewBinding(HnArticleFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerViewMyVideo = Utils.findRequiredViewAsType(source, R.id.recyclerViewMyVideo, "field 'recyclerViewMyVideo'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnArticleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any second unbind throw at the check above; the nulled
    // mLoading is what the fragment's request callbacks test before using views.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerViewMyVideo = null;
    target.mLoading = null;
  }
}
