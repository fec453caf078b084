/*
 * Binds the five views of a system-message row into a HnSystemMsgAdapter.ViewHolder by id, and
 * clears them again on unbind. The constructor must run on the inflated row before the holder's
 * fields are used. unbind may run once per binding, because a second call finds target already
 * cleared and throws.
 */
package com.selvitec.xyhlive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.view.FrescoImageView;
import com.selvitec.xyhlive.R;

public class HnSystemMsgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HnSystemMsgAdapter.ViewHolder target;

  @UiThread
  public HnSystemMsgAdapter$ViewHolder_ViewBinding(HnSystemMsgAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if source has no view with that id, so a
    // layout lacking any of these ids cannot be bound.
    target.mUserTime = Utils.findRequiredViewAsType(source, R.id.user_time, "field 'mUserTime'", TextView.class);
    target.mUserHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'mUserHeader'", FrescoImageView.class);
    target.mUserContent = Utils.findRequiredViewAsType(source, R.id.user_content, "field 'mUserContent'", TextView.class);
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
  }


  @Override
  @CallSuper
  public void unbind() {
    HnSystemMsgAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets a repeated unbind be detected by the check
    // above.
    this.target = null;

    target.mUserTime = null;
    target.mUserHeader = null;
    target.mUserContent = null;
    target.mView = null;
    target.mTvDes = null;
  }
}
