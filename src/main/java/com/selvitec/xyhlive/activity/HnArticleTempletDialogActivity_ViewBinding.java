/*
 * Binds the pager and tab-strip fields of HnArticleTempletDialogActivity by resource id and clears
 * them again. The one-argument constructor looks the views up under the window's decor view, and
 * unbind nulls both fields and may run only once.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.selvitec.xyhlive.R;

public class HnArticleTempletDialogActivity_ViewBinding implements Unbinder {
  private HnArticleTempletDialogActivity target;

  @UiThread
  public HnArticleTempletDialogActivity_ViewBinding(HnArticleTempletDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnArticleTempletDialogActivity_ViewBinding(HnArticleTempletDialogActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain both views.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnArticleTempletDialogActivity target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.slidingTabLayout = null;
  }
}
