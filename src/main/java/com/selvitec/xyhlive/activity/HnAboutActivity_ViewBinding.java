/*
 * Connects HnAboutActivity's annotated fields and its onClick handler to the views of a layout,
 * and undoes that on unbind. The constructor looks up each view by id under a root view and
 * assigns it to the activity's field. For the four tappable rows it also keeps the view in a field
 * of its own and sets a listener that calls target.onClick. unbind may run only once after
 * construction: it clears the activity's fields, removes those listeners and drops its references.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.view.FrescoImageView;
import com.selvitec.xyhlive.R;

public class HnAboutActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind checks for null here to detect a second call.
   */
  private HnAboutActivity target;

  private View tvAboutClickView;

  private View tvPrivacyAgreementClickView;

  private View tvCivilizationConventionClickView;

  private View tvConntactUsClickView;

  /**
   * Uses the activity window's decor view as the root, so every id must exist somewhere in the
   * activity's whole view tree.
   */
  @UiThread
  public HnAboutActivity_ViewBinding(HnAboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnAboutActivity_ViewBinding(final HnAboutActivity target, View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", FrescoImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // findRequiredView throws if the id is absent, and its message names the field and the method.
    // castView then checks the type separately, so the untyped view can be kept for clearing its
    // listener later.
    view = Utils.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'onClick'");
    target.tvAbout = Utils.castView(view, R.id.tv_about, "field 'tvAbout'", TextView.class);
    tvAboutClickView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after another, so a quick
    // double tap opens one page rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "field 'tvPrivacyAgreement' and method 'onClick'");
    target.tvPrivacyAgreement = Utils.castView(view, R.id.tv_privacy_agreement, "field 'tvPrivacyAgreement'", TextView.class);
    tvPrivacyAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_civilization_convention, "field 'tvCivilizationConvention' and method 'onClick'");
    target.tvCivilizationConvention = Utils.castView(view, R.id.tv_civilization_convention, "field 'tvCivilizationConvention'", TextView.class);
    tvCivilizationConventionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_conntact_us, "field 'tvConntactUs' and method 'onClick'");
    target.tvConntactUs = Utils.castView(view, R.id.tv_conntact_us, "field 'tvConntactUs'", TextView.class);
    tvConntactUsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mHnLoadingLayout, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnAboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvVersion = null;
    target.tvAbout = null;
    target.tvPrivacyAgreement = null;
    target.tvCivilizationConvention = null;
    target.tvConntactUs = null;
    target.mHnLoadingLayout = null;

    // Each listener holds a reference to the activity. Removing the listeners means the views no
    // longer keep the activity reachable.
    tvAboutClickView.setOnClickListener(null);
    tvAboutClickView = null;
    tvPrivacyAgreementClickView.setOnClickListener(null);
    tvPrivacyAgreementClickView = null;
    tvCivilizationConventionClickView.setOnClickListener(null);
    tvCivilizationConventionClickView = null;
    tvConntactUsClickView.setOnClickListener(null);
    tvConntactUsClickView = null;
  }
}
