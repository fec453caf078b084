/*
 * Connects HnWebPageActivity1's web view and loading layout fields to views in its layout, and
 * sets them back to null on unbind.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.selvitec.xyhlive.R;

public class HnWebPageActivity1_ViewBinding implements Unbinder {
  private HnWebPageActivity1 target;

  @UiThread
  public HnWebPageActivity1_ViewBinding(HnWebPageActivity1 target) {
    // Looks the views up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnWebPageActivity1_ViewBinding(HnWebPageActivity1 target, View source) {
    this.target = target;

    // The lookup fails if the id is missing or holds a view of another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.detail_webview, "field 'webView'", WebView.class);
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.activity_hn_web_page, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnWebPageActivity1 target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mHnLoadingLayout = null;
  }
}
