/*
 * Connects HnWebPageActivity's progress web view and loading layout fields to views in its layout,
 * and sets them back to null on unbind.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.widget.HnWebViewWithProgress;

public class HnWebPageActivity_ViewBinding implements Unbinder {
  private HnWebPageActivity target;

  @UiThread
  public HnWebPageActivity_ViewBinding(HnWebPageActivity target) {
    // Looks the views up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnWebPageActivity_ViewBinding(HnWebPageActivity target, View source) {
    this.target = target;

    // The same detail_webview id is bound here as an HnWebViewWithProgress, and the lookup fails
    // if the view has another type.
    target.mDetailWebview = Utils.findRequiredViewAsType(source, R.id.detail_webview, "field 'mDetailWebview'", HnWebViewWithProgress.class);
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.activity_hn_web_page, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnWebPageActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailWebview = null;
    target.mHnLoadingLayout = null;
  }
}
