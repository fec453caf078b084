/*
 * Connects HnPromotionActivity to its layout. It looks up the pager, tab bar, recommend-letter
 * row, time label and title label by id and assigns them to the activity's fields. unbind clears
 * them again. A missing id or a view of the wrong type makes the lookup throw, so the layout must
 * contain all five views with matching types.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.widget.StrokeTextView;

public class HnPromotionActivity_ViewBinding implements Unbinder {
  private HnPromotionActivity target;

  @UiThread
  public HnPromotionActivity_ViewBinding(HnPromotionActivity target) {
    // The window's decor view is the search root, so ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnPromotionActivity_ViewBinding(HnPromotionActivity target, View source) {
    this.target = target;

    // Each field is assigned before onCreateNew uses it, because that method starts by adding tabs
    // to mTabLayout and setting the pager adapter.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.rlMyRecommendLetter = Utils.findRequiredViewAsType(source, R.id.rlMyRecommendLetter, "field 'rlMyRecommendLetter'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", StrokeTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and cleared before the fields are nulled. A second unbind
    // then reaches the null check and throws.
    HnPromotionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.rlMyRecommendLetter = null;
    target.tvTime = null;
    target.tvTitle = null;
  }
}
