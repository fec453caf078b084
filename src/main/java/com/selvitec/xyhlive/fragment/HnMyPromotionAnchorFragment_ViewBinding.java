/*
 * Connects the views of the promotion-anchor fragment to that fragment's fields and clears them
 * again. The constructor looks up each view by id under the given root view and assigns it. unbind
 * sets those same four fields back to null.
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
import com.selvitec.xyhlive.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HnMyPromotionAnchorFragment_ViewBinding implements Unbinder {
  private HnMyPromotionAnchorFragment target;

  @UiThread
  public HnMyPromotionAnchorFragment_ViewBinding(HnMyPromotionAnchorFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or the view has another
    // type, so the layout must hold all four views.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
    target.recyclerViewMyVideo = Utils.findRequiredViewAsType(source, R.id.recyclerViewMyVideo, "field 'recyclerViewMyVideo'", RecyclerView.class);
    target.tvAchorNumber = Utils.findRequiredViewAsType(source, R.id.tvAchorNumber, "field 'tvAchorNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnMyPromotionAnchorFragment target = this.target;
    // The first unbind nulls target, so a second call on the same binding lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mLoading = null;
    target.recyclerViewMyVideo = null;
    target.tvAchorNumber = null;
  }
}
