/*
 * Looks up the required search_view in the activity's decor view and assigns it to
 * HnOnlineMusicSearchActivity. unbind nulls the field and the activity reference.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitec.xyhlive.R;

import scut.carson_ho.searchview.SearchView;

public class HnOnlineMusicSearchActivity_ViewBinding implements Unbinder {
  private HnOnlineMusicSearchActivity target;

  @UiThread
  public HnOnlineMusicSearchActivity_ViewBinding(HnOnlineMusicSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnOnlineMusicSearchActivity_ViewBinding(HnOnlineMusicSearchActivity target, View source) {
    this.target = target;

    target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnOnlineMusicSearchActivity target = this.target;
    // Calling unbind twice throws because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_view = null;
  }
}
