/*
 * Fills HnLiveNoticeActivity's three @BindView fields by looking up their ids under a root view,
 * and sets them back to null in unbind.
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

public class HnLiveNoticeActivity_ViewBinding implements Unbinder {
  private HnLiveNoticeActivity target;

  @UiThread
  public HnLiveNoticeActivity_ViewBinding(HnLiveNoticeActivity target) {
    // Without a given root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnLiveNoticeActivity_ViewBinding(HnLiveNoticeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // error names the field.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefreshView'", PtrClassicFrameLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnLiveNoticeActivity target = this.target;
    // Clearing target first makes unbind work only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, mLoading reads null, which the activity's request callbacks check before they
    // touch views.
    target.mRecyclerview = null;
    target.mRefreshView = null;
    target.mLoading = null;
  }
}
