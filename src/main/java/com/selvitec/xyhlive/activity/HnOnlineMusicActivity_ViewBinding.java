/*
 * Looks up the pager, the sliding tab layout and the search field by required ids and assigns them
 * to HnOnlineMusicActivity. It also sends clicks on the search field to onViewClick. unbind clears
 * the three fields, removes the click listener and drops the activity reference.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.hn.library.view.HnEditText;
import com.selvitec.xyhlive.R;

public class HnOnlineMusicActivity_ViewBinding implements Unbinder {
  private HnOnlineMusicActivity target;

  private View searchEtView;

  @UiThread
  public HnOnlineMusicActivity_ViewBinding(HnOnlineMusicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnOnlineMusicActivity_ViewBinding(final HnOnlineMusicActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    // The same view serves both as the search_et field and as the onViewClick click source.
    view = Utils.findRequiredView(source, R.id.search_et, "field 'search_et' and method 'onViewClick'");
    target.search_et = Utils.castView(view, R.id.search_et, "field 'search_et'", HnEditText.class);
    // Kept so that unbind can detach the click listener later.
    searchEtView = view;
    // The debouncing listener drops further clicks that arrive in quick succession, so one tap
    // starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HnOnlineMusicActivity target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.slidingTabLayout = null;
    target.search_et = null;

    // Removing the listener stops clicks from reaching an activity that has been unbound.
    searchEtView.setOnClickListener(null);
    searchEtView = null;
  }
}
