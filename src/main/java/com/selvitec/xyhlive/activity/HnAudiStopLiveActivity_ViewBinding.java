/*
 * Binds the views of HnAudiStopLiveActivity and sends clicks on the start and go-home views to
 * target.onClick(View). Each clickable view is also kept in its own field so unbind can detach its
 * listener. unbind nulls every bound field on the activity and throws if called a second time.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.FrescoImageView;
import com.selvitec.xyhlive.R;

public class HnAudiStopLiveActivity_ViewBinding implements Unbinder {
  private HnAudiStopLiveActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View tvStartView;
  private View tvGoHomeView;

  @UiThread
  public HnAudiStopLiveActivity_ViewBinding(HnAudiStopLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnAudiStopLiveActivity_ViewBinding(final HnAudiStopLiveActivity target, View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", FrescoImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvLiveLevel = Utils.findRequiredViewAsType(source, R.id.tv_live_level, "field 'tvLiveLevel'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    // The view is fetched as a plain View first because the same instance is both cast into the
    // field and given a listener. The description string names both the field and the method for
    // the error message.
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onClick'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    tvStartView = view;
    // The debouncing listener drops rapid repeated clicks. Both clickable views call the same
    // target.onClick, which has to tell them apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_home, "field 'tvGoHome' and method 'onClick'");
    target.tvGoHome = Utils.castView(view, R.id.tv_go_home, "field 'tvGoHome'", TextView.class);
    tvGoHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HnAudiStopLiveActivity target = this.target;
    // The guard makes unbind one-shot, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvNick = null;
    target.ivSex = null;
    target.tvLevel = null;
    target.tvLiveLevel = null;
    target.llInfo = null;
    target.tvStart = null;
    target.tvGoHome = null;

    // The listeners are removed so the views no longer hold a reference to the activity through
    // target.
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    tvGoHomeView.setOnClickListener(null);
    tvGoHomeView = null;
  }
}
