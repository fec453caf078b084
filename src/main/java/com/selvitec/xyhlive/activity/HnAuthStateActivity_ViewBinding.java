/*
 * Binds the state icon, detail text, re-auth button and loading layout of HnAuthStateActivity, and
 * sends taps on the re-auth button to target.onClick(), which takes no view argument. unbind nulls
 * the four fields and detaches the listener, and it throws if run twice.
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

import com.hn.library.loadstate.HnLoadingLayout;
import com.selvitec.xyhlive.R;

public class HnAuthStateActivity_ViewBinding implements Unbinder {
  private HnAuthStateActivity target;

  private View tvReauthView;

  @UiThread
  public HnAuthStateActivity_ViewBinding(HnAuthStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnAuthStateActivity_ViewBinding(final HnAuthStateActivity target, View source) {
    this.target = target;

    View view;
    target.mIvState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'mIvState'", ImageView.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    // Fetched as a plain View so the same instance can be cast into mTvReauth and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_reauth, "field 'mTvReauth' and method 'onClick'");
    target.mTvReauth = Utils.castView(view, R.id.tv_reauth, "field 'mTvReauth'", TextView.class);
    tvReauthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is not passed on, because the activity's onClick takes no argument.
        target.onClick();
      }
    });
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnAuthStateActivity target = this.target;
    // A repeated unbind fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvState = null;
    target.mTvDetail = null;
    target.mTvReauth = null;
    target.mLoading = null;

    // Detaching the listener drops the reference it holds to the activity.
    tvReauthView.setOnClickListener(null);
    tvReauthView = null;
  }
}
