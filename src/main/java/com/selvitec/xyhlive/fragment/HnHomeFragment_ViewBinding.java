/*
 * Binds the pager, radio group, title bar, two tab buttons and search icon of HnHomeFragment from
 * the source view. It also routes clicks on the search icon to the onClick method of the fragment.
 * unbind nulls those fields and removes the click listener it set, so the view no longer refers
 * back to the fragment.
 */
package com.selvitec.xyhlive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvitec.xyhlive.R;

public class HnHomeFragment_ViewBinding implements Unbinder {
  private HnHomeFragment target;

  /**
   * Held so that unbind can remove the listener from the same view after the field of the fragment
   * has been cleared.
   */
  private View viewIvSearch;

  @UiThread
  public HnHomeFragment_ViewBinding(final HnHomeFragment target, View source) {
    this.target = target;

    target.mHomeViewpager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'mHomeViewpager'", ViewPager.class);
    target.mRg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", RadioGroup.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.rbHot = Utils.findRequiredViewAsType(source, R.id.rb_hot, "field 'rbHot'", RadioButton.class);
    target.rbNew = Utils.findRequiredViewAsType(source, R.id.rb_new, "field 'rbNew'", RadioButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    // DebouncingOnClickListener drops a click that follows right after one it has just handled, so
    // a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HnHomeFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeViewpager = null;
    target.mRg = null;
    target.mRlTitle = null;
    target.rbHot = null;
    target.rbNew = null;
    target.ivSearch = null;

    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
