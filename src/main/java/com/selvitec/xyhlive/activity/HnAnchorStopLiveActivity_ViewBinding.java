/*
 * Connects HnAnchorStopLiveActivity's close icon and four text fields to views under a root view
 * and sends clicks on the close icon to onClick. unbind clears every field and the listener, and
 * it throws if it is called again.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvitec.xyhlive.R;

public class HnAnchorStopLiveActivity_ViewBinding implements Unbinder {
  private HnAnchorStopLiveActivity target;

  /**
   * Held so that unbind can detach the close icon's listener after the fields are nulled.
   */
  private View view2131296814;

  @UiThread
  public HnAnchorStopLiveActivity_ViewBinding(HnAnchorStopLiveActivity target) {
    // Looks up views across the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnAnchorStopLiveActivity_ViewBinding(final HnAnchorStopLiveActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists; the message names both the field and the handler
    // method.
    view = Utils.findRequiredView(source, R.id.iv_close1, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close1, "field 'ivClose'", ImageView.class);
    view2131296814 = view;
    // Debounced, so rapid repeat taps on the close icon do not call onClick more than once at a
    // time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    target.tvPeopleNumber = Utils.findRequiredViewAsType(source, R.id.tv_people_number, "field 'tvPeopleNumber'", TextView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.tvUPiao = Utils.findRequiredViewAsType(source, R.id.tv_u_piao, "field 'tvUPiao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnAnchorStopLiveActivity target = this.target;
    // Guards against a second unbind by throwing instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvLiveTime = null;
    target.tvPeopleNumber = null;
    target.tvZan = null;
    target.tvUPiao = null;

    // Removing the listener drops the icon's reference to the activity.
    view2131296814.setOnClickListener(null);
    view2131296814 = null;
  }
}
