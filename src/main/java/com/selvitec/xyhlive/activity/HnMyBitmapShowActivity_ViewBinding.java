/*
 * Binds the QR code screen's image view, save button and root layout to fields of
 * HnMyBitmapShowActivity and wires the button to its onClick(). The button is also kept in a field
 * of this binding, since unbind needs it to remove the click listener after the activity's fields
 * are nulled. Each lookup fails at once if its view id is missing or has another type.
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

import com.selvitec.xyhlive.R;

public class HnMyBitmapShowActivity_ViewBinding implements Unbinder {
  private HnMyBitmapShowActivity target;

  /**
   * Held only so unbind can detach the listener once the target's field is null.
   */
  private View regLonginBtnView;

  @UiThread
  public HnMyBitmapShowActivity_ViewBinding(HnMyBitmapShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnMyBitmapShowActivity_ViewBinding(final HnMyBitmapShowActivity target, View source) {
    this.target = target;

    target.ivErWeiMa = Utils.findRequiredViewAsType(source, R.id.iv_er_wei_ma, "field 'ivErWeiMa'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.reg_longin_btn, "field 'regLonginBtn' and method 'onClick'");
    target.regLonginBtn = Utils.castView(view, R.id.reg_longin_btn, "field 'regLonginBtn'", TextView.class);
    regLonginBtnView = view;
    // The debouncing listener drops rapid repeat taps, so one double tap saves the image only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The root layout is bound after the button; the lookup order makes no difference, as each one
    // searches the same source view.
    target.activityHnMyBitmapShow = Utils.findRequiredViewAsType(source, R.id.activity_hn_my_bitmap_show, "field 'activityHnMyBitmapShow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnMyBitmapShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivErWeiMa = null;
    target.regLonginBtn = null;
    target.activityHnMyBitmapShow = null;

    // A second unbind never gets this far, since the null-target check above throws first.
    regLonginBtnView.setOnClickListener(null);
    regLonginBtnView = null;
  }
}
