/*
 * Binds three views of HnSystemMessageActivity by id into its fields and sets those fields back to
 * null on `unbind`.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.selvitec.xyhlive.R;

public class HnSystemMessageActivity_ViewBinding implements Unbinder {
  private HnSystemMessageActivity target;

  @UiThread
  public HnSystemMessageActivity_ViewBinding(HnSystemMessageActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnSystemMessageActivity_ViewBinding(HnSystemMessageActivity target, View source) {
    this.target = target;

    // `findRequiredViewAsType` fails with an exception naming the field if the id is absent or of
    // another type.
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'ptrRefresh'", PtrClassicFrameLayout.class);
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mHnLoadingLayout, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnSystemMessageActivity target = this.target;
    // A second `unbind` throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
    target.ptrRefresh = null;
    target.mHnLoadingLayout = null;
  }
}
