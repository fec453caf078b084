/*
 * Binds the three views HnMyArticleActivity uses by id and clears them again. The one-argument
 * constructor searches the window's decor view; findRequiredViewAsType fails at once when a view
 * is missing or of another type. unbind nulls its own target first, so a second call throws
 * instead of running again.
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

public class HnMyArticleActivity_ViewBinding implements Unbinder {
  private HnMyArticleActivity target;

  @UiThread
  public HnMyArticleActivity_ViewBinding(HnMyArticleActivity target) {
    // The window's decor view is the root searched, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnMyArticleActivity_ViewBinding(HnMyArticleActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerViewMyVideo = Utils.findRequiredViewAsType(source, R.id.recyclerViewMyVideo, "field 'recyclerViewMyVideo'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnMyArticleActivity target = this.target;
    // A null target means unbind has already run; calling it twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerViewMyVideo = null;
    target.mLoading = null;
  }
}
