/*
 * Looks up the required view_pager view in the activity's decor view and assigns it to
 * mVerticalViewPager. unbind clears that field again and keeps no reference to the activity.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitec.livelibrary.widget.viewpager.HnVerticalScrollViewPager;
import com.selvitec.xyhlive.R;

public class HnMyVideoActivityDetail_ViewBinding implements Unbinder {
  private HnMyVideoActivityDetail target;

  @UiThread
  public HnMyVideoActivityDetail_ViewBinding(HnMyVideoActivityDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnMyVideoActivityDetail_ViewBinding(HnMyVideoActivityDetail target, View source) {
    this.target = target;

    target.mVerticalViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mVerticalViewPager'", HnVerticalScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnMyVideoActivityDetail target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerticalViewPager = null;
  }
}
