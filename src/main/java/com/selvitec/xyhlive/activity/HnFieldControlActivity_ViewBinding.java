/*
 * Binds the three views of HnFieldControlActivity by id into its fields, and sets those fields
 * back to null on unbind. The one-argument constructor looks the views up under the activity
 * window's decor view. The activity's request callbacks return early when mHnLoadingLayout is
 * null, which is the state unbind leaves behind.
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

public class HnFieldControlActivity_ViewBinding implements Unbinder {
  private HnFieldControlActivity target;

  @UiThread
  public HnFieldControlActivity_ViewBinding(HnFieldControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnFieldControlActivity_ViewBinding(HnFieldControlActivity target, View source) {
    this.target = target;

    // A view that is missing, or has the wrong type, fails here with the quoted field name instead
    // of leaving a null field.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefreshView'", PtrClassicFrameLayout.class);
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnFieldControlActivity target = this.target;
    // A second unbind throws, because the target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mRefreshView = null;
    target.mHnLoadingLayout = null;
  }
}
