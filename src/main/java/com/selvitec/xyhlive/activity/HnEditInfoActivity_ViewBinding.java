/*
 * Connects the edit-info screen's sixteen view fields to HnEditInfoActivity by id under a root
 * view, which is the window's decor view for the one-argument constructor. The avatar image and
 * the nick, sex and signature rows get click listeners that all call the activity's onClick(View),
 * which tells them apart by view id. unbind() nulls every field, loading included, which the
 * activity's callbacks check in order to skip work after unbinding. It also removes the four
 * listeners, and a second call throws IllegalStateException.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.view.FrescoImageView;
import com.selvitec.xyhlive.R;

public class HnEditInfoActivity_ViewBinding implements Unbinder {
  private HnEditInfoActivity target;

  /**
   * The four clickable views are stored untyped so unbind() can remove their listeners.
   */
  private View fivHeaderView;

  private View rlNickView;

  private View rlSexView;

  private View rlSignatureView;

  @UiThread
  public HnEditInfoActivity_ViewBinding(HnEditInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnEditInfoActivity_ViewBinding(final HnEditInfoActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up untyped first so the same reference can take the listener, and then
    // cast for the field; a wrong type throws.
    view = Utils.findRequiredView(source, R.id.fiv_header, "field 'fivHeader' and method 'onClick'");
    target.fivHeader = Utils.castView(view, R.id.fiv_header, "field 'fivHeader'", FrescoImageView.class);
    fivHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the clicked view through so onClick can switch on its id, for example fiv_header
        // starting the avatar upload.
        target.onClick(clickedView);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.next1 = Utils.findRequiredViewAsType(source, R.id.next_1, "field 'next1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_nick, "field 'rlNick' and method 'onClick'");
    target.rlNick = Utils.castView(view, R.id.rl_nick, "field 'rlNick'", RelativeLayout.class);
    rlNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvSexF = Utils.findRequiredViewAsType(source, R.id.tv_sex_f, "field 'tvSexF'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.next2 = Utils.findRequiredViewAsType(source, R.id.next_2, "field 'next2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onClick'");
    target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvSigF = Utils.findRequiredViewAsType(source, R.id.tv_sig_f, "field 'tvSigF'", TextView.class);
    target.tvSig = Utils.findRequiredViewAsType(source, R.id.tv_sig, "field 'tvSig'", TextView.class);
    target.next5 = Utils.findRequiredViewAsType(source, R.id.next_5, "field 'next5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_signature, "field 'rlSignature' and method 'onClick'");
    target.rlSignature = Utils.castView(view, R.id.rl_signature, "field 'rlSignature'", RelativeLayout.class);
    rlSignatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    // loading is bound here and nulled in unbind(); the activity's callbacks test it against null.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnEditInfoActivity target = this.target;
    // Guards against a double unbind(), which would otherwise dereference the listener views after
    // they were nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fivHeader = null;
    target.rlHeader = null;
    target.nick = null;
    target.tvNick = null;
    target.next1 = null;
    target.rlNick = null;
    target.tvSexF = null;
    target.tvSex = null;
    target.next2 = null;
    target.rlSex = null;
    target.tvSigF = null;
    target.tvSig = null;
    target.next5 = null;
    target.rlSignature = null;
    target.llInfo = null;
    // After this, the activity's request and upload callbacks return early on their loading ==
    // null check.
    target.loading = null;

    // Removing the listeners stops these views from calling into an activity whose fields are now
    // null.
    fivHeaderView.setOnClickListener(null);
    fivHeaderView = null;
    rlNickView.setOnClickListener(null);
    rlNickView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlSignatureView.setOnClickListener(null);
    rlSignatureView = null;
  }
}
