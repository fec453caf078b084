/*
 * Fills HnLocalVideosActivity's three @BindView fields, the refresh layout, the empty text and the
 * grid, from their ids under a root view, and sets them back to null in unbind.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitec.xyhlive.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HnLocalVideosActivity_ViewBinding implements Unbinder {
  private HnLocalVideosActivity target;

  @UiThread
  public HnLocalVideosActivity_ViewBinding(HnLocalVideosActivity target) {
    // Without a given root, the lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnLocalVideosActivity_ViewBinding(HnLocalVideosActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_listview_empty, "field 'mEmptyView'", TextView.class);
    target.recyclerViewMyVideo = Utils.findRequiredViewAsType(source, R.id.recyclerViewMyVideo, "field 'recyclerViewMyVideo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnLocalVideosActivity target = this.target;
    // target is set to null before the fields are cleared, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's view references once the bindings are no longer needed.
    target.refreshLayout = null;
    target.mEmptyView = null;
    target.recyclerViewMyVideo = null;
  }
}
