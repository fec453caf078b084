/*
 * Binds the views of an inflated fragment layout to that fragment's fields and sends clicks on a
 * chosen set of those views to the fragment's single onClick method, then undoes both on unbind.
 * The constructor finds each view by resource id inside the source view, checks it against the
 * field's declared type and assigns it to the target. Views that take clicks are also kept in this
 * object's own fields, so that their listeners can be removed later. Construction and unbind are
 * meant to pair once each; a second unbind throws, and between the two calls the fragment's fields
 * are filled and click forwarding is live.
 */
package com.selvitec.xyhlive.fragment;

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
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.view.FrescoImageView;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.widget.HnSkinTextView;

/**
 * Implementing Butter Knife's Unbinder lets the owner clear every binding through the interface
 * alone, without knowing which fragment type was bound.
 */
public class HnMineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment while bindings are live; unbind sets it to null, and a null value is
   * how a later unbind call detects that bindings are already cleared.
   */
  private HnMineFragment target;

  /**
   * These fields hold each clickable view apart from the fragment's own fields, because unbind
   * nulls the fragment's fields first and still needs the views afterwards to detach their
   * listeners.
   */
  private View ivSkinView;
  private View ivEditView;
  private View ivIconView;
  private View llCareView;
  private View llFansView;
  private View rlMyProfileView;
  private View rlMyAccountView;
  private View rlVipView;
  private View rlAccountDetailView;
  private View rlMyPromotionView;
  private View rlMyVideoView;
  private View rlMyPlaybackView;
  private View rlAuthenticationView;
  private View rlHelpView;
  private View rlSetView;
  private View tvUidView;
  private View rlFansContributionView;
  private View rlMyPrizeView;
  private View rlMyArticleView;
  private View rlMyTaskView;

  /**
   * Runs on the main thread because it reads the view tree and installs listeners. The source must
   * contain every id looked up below. If any is missing, or has an incompatible type, Butter Knife
   * throws, and the quoted description string is used only to build that error message.
   */
  @UiThread
  public HnMineFragment_ViewBinding(final HnMineFragment target, View source) {
    // Assigned before any lookup, so unbind finds a non-null target for as long as the binding
    // exists.
    this.target = target;

    // One local is reused for every two-step lookup below, so each raw view can be stored and
    // given a listener before the next lookup overwrites it.
    View view;
    // The two-step form is used for views that need both a field and a click handler.
    // findRequiredView returns the raw View, and castView then checks it against the field's type,
    // so the same object can go into the fragment field, into ivSkinView and into
    // setOnClickListener.
    view = Utils.findRequiredView(source, R.id.iv_skin, "field 'ivSkin' and method 'onClick'");
    target.ivSkin = Utils.castView(view, R.id.iv_skin, "field 'ivSkin'", ImageView.class);
    ivSkinView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick, so a fast
    // double tap on a view does not run onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener below calls the same fragment method with the clicked view. The fragment
        // can tell the sources apart only from that view, for example by its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onClick'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onClick'");
    // The layout element for iv_icon must be a FrescoImageView or a subclass of it; a plain
    // ImageView there makes castView throw.
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", FrescoImageView.class);
    ivIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call for views that need
    // only a field. Nothing is stored in this object for them, because there is no listener to
    // remove later.
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_care, "field 'llCare' and method 'onClick'");
    target.llCare = Utils.castView(view, R.id.ll_care, "field 'llCare'", LinearLayout.class);
    llCareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onClick'");
    target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    llFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvYoupiao = Utils.findRequiredViewAsType(source, R.id.tv_youpiao, "field 'tvYoupiao'", TextView.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iv5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_profile, "field 'rlMyProfile' and method 'onClick'");
    target.rlMyProfile = Utils.castView(view, R.id.rl_my_profile, "field 'rlMyProfile'", RelativeLayout.class);
    rlMyProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvYoubi = Utils.findRequiredViewAsType(source, R.id.tv_youbi, "field 'tvYoubi'", TextView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_account, "field 'rlMyAccount' and method 'onClick'");
    target.rlMyAccount = Utils.castView(view, R.id.rl_my_account, "field 'rlMyAccount'", RelativeLayout.class);
    rlMyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_vip, "field 'rlVip' and method 'onClick'");
    target.rlVip = Utils.castView(view, R.id.rl_vip, "field 'rlVip'", RelativeLayout.class);
    rlVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv8 = Utils.findRequiredViewAsType(source, R.id.iv_8, "field 'iv8'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_account_detail, "field 'rlAccountDetail' and method 'onClick'");
    target.rlAccountDetail = Utils.castView(view, R.id.rl_account_detail, "field 'rlAccountDetail'", RelativeLayout.class);
    rlAccountDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The fragment field is named rl_my_promotion, while this object tracks the same view as
    // rlMyPromotionView. Both names must be cleared in unbind.
    view = Utils.findRequiredView(source, R.id.rl_my_promotion, "field 'rl_my_promotion' and method 'onClick'");
    target.rl_my_promotion = Utils.castView(view, R.id.rl_my_promotion, "field 'rl_my_promotion'", RelativeLayout.class);
    rlMyPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_video, "field 'rlMyVideo' and method 'onClick'");
    target.rlMyVideo = Utils.castView(view, R.id.rl_my_video, "field 'rlMyVideo'", RelativeLayout.class);
    rlMyVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_playback, "field 'rlMyPlayback' and method 'onClick'");
    target.rlMyPlayback = Utils.castView(view, R.id.rl_my_playback, "field 'rlMyPlayback'", RelativeLayout.class);
    rlMyPlaybackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_authentication, "field 'tvAuthentication'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_authentication, "field 'rlAuthentication' and method 'onClick'");
    target.rlAuthentication = Utils.castView(view, R.id.rl_authentication, "field 'rlAuthentication'", RelativeLayout.class);
    rlAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_help, "field 'rlHelp' and method 'onClick'");
    target.rlHelp = Utils.castView(view, R.id.rl_help, "field 'rlHelp'", RelativeLayout.class);
    rlHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv6 = Utils.findRequiredViewAsType(source, R.id.iv_6, "field 'iv6'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_set, "field 'rlSet' and method 'onClick'");
    target.rlSet = Utils.castView(view, R.id.rl_set, "field 'rlSet'", RelativeLayout.class);
    rlSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvFansNumber = Utils.findRequiredViewAsType(source, R.id.tv_fans_number, "field 'tvFansNumber'", TextView.class);
    // The resource id and the field share the name mHnLoadingLayout; the element must be an
    // HnLoadingLayout or a subclass.
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mHnLoadingLayout, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
    target.tvLiveLevel = Utils.findRequiredViewAsType(source, R.id.tv_live_level, "field 'tvLiveLevel'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    // A TextView can also receive clicks here; the listener is set on it exactly as on the layout
    // rows.
    view = Utils.findRequiredView(source, R.id.tv_uid, "field 'tvUid' and method 'onClick'");
    target.tvUid = Utils.castView(view, R.id.tv_uid, "field 'tvUid'", TextView.class);
    tvUidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivWithdrawalsuccessful = Utils.findRequiredViewAsType(source, R.id.iv_withdrawalsuccessful, "field 'ivWithdrawalsuccessful'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    // The element must be a RelativeLayout, since that is the type checked here, whatever its name
    // suggests.
    target.llEditUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_edit_user_info, "field 'llEditUserInfo'", RelativeLayout.class);
    // These labels are checked against HnSkinTextView, the app's own widget class, so the layout
    // must use that class or a subclass for each of them.
    target.tvMyProfile = Utils.findRequiredViewAsType(source, R.id.tv_my_profile, "field 'tvMyProfile'", HnSkinTextView.class);
    target.tvMyAccount = Utils.findRequiredViewAsType(source, R.id.tv_my_account, "field 'tvMyAccount'", HnSkinTextView.class);
    target.tvMyVip = Utils.findRequiredViewAsType(source, R.id.tv_my_vip, "field 'tvMyVip'", HnSkinTextView.class);
    target.tvAccountDetail = Utils.findRequiredViewAsType(source, R.id.tv_account_detail, "field 'tvAccountDetail'", HnSkinTextView.class);
    target.tvMyVideo = Utils.findRequiredViewAsType(source, R.id.tv_my_video, "field 'tvMyVideo'", HnSkinTextView.class);
    target.tvMyPlayback = Utils.findRequiredViewAsType(source, R.id.tv_my_playback, "field 'tvMyPlayback'", HnSkinTextView.class);
    target.tvMyAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_my_authentication, "field 'tvMyAuthentication'", HnSkinTextView.class);
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'tvHelp'", HnSkinTextView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", HnSkinTextView.class);
    // Bound without a type check, so any view type at view_line is accepted and the field only
    // needs to be a plain View.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvFansContribution = Utils.findRequiredViewAsType(source, R.id.tv_fans_contribution, "field 'tvFansContribution'", HnSkinTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_fans_contribution, "field 'rlFansContribution' and method 'onClick'");
    target.rlFansContribution = Utils.castView(view, R.id.rl_fans_contribution, "field 'rlFansContribution'", RelativeLayout.class);
    rlFansContributionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name differs from its resource id ptr_refresh. Renaming either one in the layout
    // or the fragment means changing this lookup too.
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefreshView'", PtrClassicFrameLayout.class);
    // This view and the next two are bound for clicks only and have no fragment field, so the
    // binder field is the only reference this code keeps to them.
    view = Utils.findRequiredView(source, R.id.rl_my_prize, "method 'onClick'");
    rlMyPrizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_article, "method 'onClick'");
    rlMyArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_task, "method 'onClick'");
    rlMyTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so this.target can be cleared at once while the fragment's fields are
    // still reachable for the nulling below.
    HnMineFragment target = this.target;
    // A second unbind, or one after a failed clear, finds target already null and throws
    // IllegalStateException instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so the cleared state is recorded even if a later step throws.
    this.target = null;

    // Nulling every bound field drops the fragment's references to the view tree. Any fragment
    // code that reads these fields after unbind gets null.
    target.ivSkin = null;
    target.ivEdit = null;
    target.ivIcon = null;
    target.tvNick = null;
    target.ivSex = null;
    target.tvLevel = null;
    target.llInfo = null;
    target.llCare = null;
    target.llFans = null;
    target.tvYoupiao = null;
    target.iv5 = null;
    target.rlMyProfile = null;
    target.tvYoubi = null;
    target.iv3 = null;
    target.rlMyAccount = null;
    target.tvVip = null;
    target.iv2 = null;
    target.rlVip = null;
    target.iv8 = null;
    target.rlAccountDetail = null;
    target.rl_my_promotion = null;
    target.rlMyVideo = null;
    target.rlMyPlayback = null;
    target.tvAuthentication = null;
    target.rlAuthentication = null;
    target.iv4 = null;
    target.rlHelp = null;
    target.iv6 = null;
    target.rlSet = null;
    target.tvCarNumber = null;
    target.tvFansNumber = null;
    target.mHnLoadingLayout = null;
    target.tvLiveLevel = null;
    target.tvIntro = null;
    target.tvUid = null;
    target.ivWithdrawalsuccessful = null;
    target.textView = null;
    target.llEditUserInfo = null;
    target.tvMyProfile = null;
    target.tvMyAccount = null;
    target.tvMyVip = null;
    target.tvAccountDetail = null;
    target.tvMyVideo = null;
    target.tvMyPlayback = null;
    target.tvMyAuthentication = null;
    target.tvHelp = null;
    target.tvSetting = null;
    target.viewLine = null;
    target.tvFansContribution = null;
    target.rlFansContribution = null;
    target.mRefreshView = null;

    // Each listener captured the constructor's target parameter, not this.target, so nulling
    // this.target does not stop clicks from reaching the fragment. Removing the listener is what
    // breaks the link from the view back to the fragment. Each binder field is then cleared as
    // well.
    ivSkinView.setOnClickListener(null);
    ivSkinView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    ivIconView.setOnClickListener(null);
    ivIconView = null;
    llCareView.setOnClickListener(null);
    llCareView = null;
    llFansView.setOnClickListener(null);
    llFansView = null;
    rlMyProfileView.setOnClickListener(null);
    rlMyProfileView = null;
    rlMyAccountView.setOnClickListener(null);
    rlMyAccountView = null;
    rlVipView.setOnClickListener(null);
    rlVipView = null;
    rlAccountDetailView.setOnClickListener(null);
    rlAccountDetailView = null;
    rlMyPromotionView.setOnClickListener(null);
    rlMyPromotionView = null;
    rlMyVideoView.setOnClickListener(null);
    rlMyVideoView = null;
    rlMyPlaybackView.setOnClickListener(null);
    rlMyPlaybackView = null;
    rlAuthenticationView.setOnClickListener(null);
    rlAuthenticationView = null;
    rlHelpView.setOnClickListener(null);
    rlHelpView = null;
    rlSetView.setOnClickListener(null);
    rlSetView = null;
    tvUidView.setOnClickListener(null);
    tvUidView = null;
    rlFansContributionView.setOnClickListener(null);
    rlFansContributionView = null;
    // The three views with no fragment field are released only here; without these lines their
    // listeners would keep forwarding clicks to the fragment.
    rlMyPrizeView.setOnClickListener(null);
    rlMyPrizeView = null;
    rlMyArticleView.setOnClickListener(null);
    rlMyArticleView = null;
    rlMyTaskView.setOnClickListener(null);
    rlMyTaskView = null;
  }
}
