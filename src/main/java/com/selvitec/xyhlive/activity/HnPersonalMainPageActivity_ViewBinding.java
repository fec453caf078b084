/*
 * Binds fifteen views of HnPersonalMainPageActivity's layout to that activity's fields by id, and
 * clears them again on unbind. The constructors look each view up under a root view, by default
 * the window's decor view, and store it straight into the target's field. unbind may be called
 * once; it drops the target and then sets every bound field to null.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.widget.GradationScrollView;

public class HnPersonalMainPageActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, which is how repeat calls are
   * detected.
   */
  private HnPersonalMainPageActivity target;

  @UiThread
  public HnPersonalMainPageActivity_ViewBinding(HnPersonalMainPageActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnPersonalMainPageActivity_ViewBinding(HnPersonalMainPageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, so the
    // layout must contain all fifteen ids with matching view classes.
    target.translucentScrollView = Utils.findRequiredViewAsType(source, R.id.translucentScrollView, "field 'translucentScrollView'", GradationScrollView.class);
    // zoomView is bound as a plain View from the lay_header id, so its field name differs from the
    // id.
    target.zoomView = Utils.findRequiredView(source, R.id.lay_header, "field 'zoomView'");
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tvData, "field 'tvData'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tvVideo, "field 'tvVideo'", TextView.class);
    target.v_statusbar = Utils.findRequiredViewAsType(source, R.id.v_statusbar, "field 'v_statusbar'", ImageView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imgBackGround = Utils.findRequiredViewAsType(source, R.id.imgBackGround, "field 'imgBackGround'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tvUserId, "field 'tvUserId'", TextView.class);
    target.tvFollowCount = Utils.findRequiredViewAsType(source, R.id.tvFollowCount, "field 'tvFollowCount'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tvFansCount, "field 'tvFansCount'", TextView.class);
    target.tvUpiao = Utils.findRequiredViewAsType(source, R.id.tvUpiao, "field 'tvUpiao'", TextView.class);
    target.tvSendUpiao = Utils.findRequiredViewAsType(source, R.id.tvSendUpiao, "field 'tvSendUpiao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing it, so the fields can still be reset below.
    HnPersonalMainPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    // Releases every view reference so the activity no longer holds the views.
    target.translucentScrollView = null;
    target.zoomView = null;
    target.tvData = null;
    target.tvVideo = null;
    target.v_statusbar = null;
    target.imgBack = null;
    target.imgMore = null;
    target.tvTitle = null;
    target.imgBackGround = null;
    target.tvNickName = null;
    target.tvUserId = null;
    target.tvFollowCount = null;
    target.tvFansCount = null;
    target.tvUpiao = null;
    target.tvSendUpiao = null;
  }
}
