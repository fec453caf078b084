/*
 * Binds the settings screen's checkbox from a root view and clears it on unbind.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitec.xyhlive.R;

public class HnArticleSettingActivity_ViewBinding implements Unbinder {
  private HnArticleSettingActivity target;

  @UiThread
  public HnArticleSettingActivity_ViewBinding(HnArticleSettingActivity target) {
    // Without a given source, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnArticleSettingActivity_ViewBinding(HnArticleSettingActivity target, View source) {
    this.target = target;

    target.cbOpenState = Utils.findRequiredViewAsType(source, R.id.cbOpenState, "field 'cbOpenState'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnArticleSettingActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbOpenState = null;
  }
}
