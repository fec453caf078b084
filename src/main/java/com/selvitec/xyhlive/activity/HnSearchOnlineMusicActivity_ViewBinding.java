/*
 * Butter Knife binding for the music search page. It looks up the search field and the result list
 * in the given root and stores them in the activity's package-level fields; there are no click
 * bindings. unbind nulls both fields and may run only once.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.view.HnEditText;
import com.selvitec.xyhlive.R;

public class HnSearchOnlineMusicActivity_ViewBinding implements Unbinder {
  private HnSearchOnlineMusicActivity target;

  @UiThread
  public HnSearchOnlineMusicActivity_ViewBinding(HnSearchOnlineMusicActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnSearchOnlineMusicActivity_ViewBinding(HnSearchOnlineMusicActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or has a different view type.
    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", HnEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewMusic, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnSearchOnlineMusicActivity target = this.target;
    // target is cleared first, so a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_et = null;
    target.recyclerView = null;
  }
}
