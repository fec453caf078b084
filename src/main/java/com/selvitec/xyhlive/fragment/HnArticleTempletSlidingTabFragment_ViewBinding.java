/*
 * Binds the horizontalScrollView view from an inflated layout into
 * HnArticleTempletSlidingTabFragment's horizontalScrollview field, throwing if it is missing or of
 * another type, and unbind nulls that field again.
 */
package com.selvitec.xyhlive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.widget.ArticleTempletHorizontalScrollview;

public class HnArticleTempletSlidingTabFragment_ViewBinding implements Unbinder {
  private HnArticleTempletSlidingTabFragment target;

  @UiThread
  public HnArticleTempletSlidingTabFragment_ViewBinding(HnArticleTempletSlidingTabFragment target,
      View source) {
    this.target = target;

    target.horizontalScrollview = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollview'", ArticleTempletHorizontalScrollview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnArticleTempletSlidingTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field so that any later unbind call fails the check above instead of
    // running twice.
    this.target = null;

    target.horizontalScrollview = null;
  }
}
