/*
 * Binds the views of one screen's layout to fields of HnPersonalMainPageActivity1 and routes their
 * clicks to that activity. The constructor walks 34 view ids in a fixed order. For each id it
 * finds the view under the given root, casts it to the field's declared type and stores it on the
 * activity. It also keeps a second reference in its own field and attaches a debouncing listener
 * that forwards to target.onViewClicked. unbind undoes both halves: it clears the activity's
 * fields, then detaches each listener through the references kept here.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.widget.JudgeNestedScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the activity being bound plus one View reference per clickable view, so unbind can still
 * reach the views after the activity's own fields are nulled.
 */
public class HnPersonalMainPageActivity1_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it to null and treats that null as the
   * sign that bindings were already cleared, so a second unbind call throws.
   */
  private HnPersonalMainPageActivity1 target;

  /**
   * Each of these 34 fields points to the same View object as the matching activity field. They
   * exist so unbind can remove the click listener, because by that point the activity fields have
   * already been set to null.
   */
  private View ivHeaderClick;
  private View ivAvatarClick;
  private View tvUsernameClick;
  private View tvMajorClick;
  private View tvGenderClick;
  private View tvLevelNumClick;
  private View tvCompanyClick;
  private View tvPositionClick;
  private View tvFollowNumClick;
  private View tvFansNumClick;
  private View tvIntroduceClick;
  private View tvAuthenticationClick;
  private View tvEditInfoClick;
  private View tvIntegralNumClick;
  private View tvJapaneseCurrencyClick;
  private View tvPrestigeClick;
  private View tvFriendlinessClick;
  private View tvLabelOneClick;
  private View tvLabelTwoClick;
  private View tvLabelThreeClick;
  private View tvEditLabelClick;
  private View collapseClick;
  private View viewPagerClick;
  private View scrollViewClick;
  private View refreshLayoutClick;
  private View ivBackClick;
  private View toolbarAvatarClick;
  private View toolbarUsernameClick;
  private View buttonBarLayoutClick;
  private View ivMenuClick;
  private View toolbarClick;
  private View magicIndicatorClick;
  private View magicIndicatorTitleClick;
  private View flActivityClick;

  /**
   * Must run on the main thread, since it reads the window and touches views.
   */
  @UiThread
  public HnPersonalMainPageActivity1_ViewBinding(HnPersonalMainPageActivity1 target) {
    // Uses the window's decor view as the search root, so every id below is looked up in the whole
    // window tree. The layout must already be set on the activity, otherwise the first required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source is the root under which every id is searched; this overload lets a caller pass any
   * view, not only the window's decor view.
   */
  @UiThread
  public HnPersonalMainPageActivity1_ViewBinding(final HnPersonalMainPageActivity1 target, View source) {
    // Stored before any lookup, although unbind is only reachable once this constructor has
    // returned.
    this.target = target;

    // Reused as a scratch slot for each lookup in turn. The value that matters is copied into the
    // activity field and the matching Click field before the next id overwrites it.
    View view;
    // findRequiredView throws IllegalStateException naming this description if no view with the id
    // exists under source. If that happens for a later id, views bound earlier keep their field
    // values and listeners, and no binding object is returned that could unbind them.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
    // castView throws IllegalStateException when the found view is not an ImageView, so a layout
    // mismatch shows up at bind time and not at first use.
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    ivHeaderClick = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // by posting to the view. A second tap on any of these 34 views that lands before that posted
    // step runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every view here calls the same handler with the clicked View, so onViewClicked is the
        // one place that must tell the 34 sources apart. For example, a tap on the view with id
        // iv_back arrives as the same View object stored in ivBack.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    // The avatar must be a CircleImageView, a subclass of ImageView. A plain ImageView at this id
    // would pass the lookup but fail this cast.
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    ivAvatarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_username, "field 'tvUsername' and method 'onViewClicked'");
    target.tvUsername = Utils.castView(view, R.id.tv_username, "field 'tvUsername'", TextView.class);
    tvUsernameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_major, "field 'tvMajor' and method 'onViewClicked'");
    target.tvMajor = Utils.castView(view, R.id.tv_major, "field 'tvMajor'", TextView.class);
    tvMajorClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'onViewClicked'");
    target.tvGender = Utils.castView(view, R.id.tv_gender, "field 'tvGender'", TextView.class);
    tvGenderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Same three steps as above: required lookup, cast to TextView, then the shared debounced
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_level_num, "field 'tvLevelNum' and method 'onViewClicked'");
    target.tvLevelNum = Utils.castView(view, R.id.tv_level_num, "field 'tvLevelNum'", TextView.class);
    tvLevelNumClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onViewClicked'");
    target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
    tvCompanyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_position, "field 'tvPosition' and method 'onViewClicked'");
    target.tvPosition = Utils.castView(view, R.id.tv_position, "field 'tvPosition'", TextView.class);
    tvPositionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow_num, "field 'tvFollowNum' and method 'onViewClicked'");
    target.tvFollowNum = Utils.castView(view, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    tvFollowNumClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans_num, "field 'tvFansNum' and method 'onViewClicked'");
    target.tvFansNum = Utils.castView(view, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    tvFansNumClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_introduce, "field 'tvIntroduce' and method 'onViewClicked'");
    target.tvIntroduce = Utils.castView(view, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    tvIntroduceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Each TextView binding keeps its own Click field, even though all of them forward to the same
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_authentication, "field 'tvAuthentication' and method 'onViewClicked'");
    target.tvAuthentication = Utils.castView(view, R.id.tv_authentication, "field 'tvAuthentication'", TextView.class);
    tvAuthenticationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_info, "field 'tvEditInfo' and method 'onViewClicked'");
    target.tvEditInfo = Utils.castView(view, R.id.tv_edit_info, "field 'tvEditInfo'", TextView.class);
    tvEditInfoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_integral_num, "field 'tvIntegralNum' and method 'onViewClicked'");
    target.tvIntegralNum = Utils.castView(view, R.id.tv_integral_num, "field 'tvIntegralNum'", TextView.class);
    tvIntegralNumClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_japanese_currency, "field 'tvJapaneseCurrency' and method 'onViewClicked'");
    target.tvJapaneseCurrency = Utils.castView(view, R.id.tv_japanese_currency, "field 'tvJapaneseCurrency'", TextView.class);
    tvJapaneseCurrencyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prestige, "field 'tvPrestige' and method 'onViewClicked'");
    target.tvPrestige = Utils.castView(view, R.id.tv_prestige, "field 'tvPrestige'", TextView.class);
    tvPrestigeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friendliness, "field 'tvFriendliness' and method 'onViewClicked'");
    target.tvFriendliness = Utils.castView(view, R.id.tv_friendliness, "field 'tvFriendliness'", TextView.class);
    tvFriendlinessClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The three label views bind the same way, each to its own TextView field and Click field, in
    // the same order they are cleared in unbind.
    view = Utils.findRequiredView(source, R.id.tv_label_one, "field 'tvLabelOne' and method 'onViewClicked'");
    target.tvLabelOne = Utils.castView(view, R.id.tv_label_one, "field 'tvLabelOne'", TextView.class);
    tvLabelOneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label_two, "field 'tvLabelTwo' and method 'onViewClicked'");
    target.tvLabelTwo = Utils.castView(view, R.id.tv_label_two, "field 'tvLabelTwo'", TextView.class);
    tvLabelTwoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label_three, "field 'tvLabelThree' and method 'onViewClicked'");
    target.tvLabelThree = Utils.castView(view, R.id.tv_label_three, "field 'tvLabelThree'", TextView.class);
    tvLabelThreeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_label, "field 'tvEditLabel' and method 'onViewClicked'");
    target.tvEditLabel = Utils.castView(view, R.id.tv_edit_label, "field 'tvEditLabel'", TextView.class);
    tvEditLabelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Container views such as this one also get a click listener. Taps that reach the container
    // itself, and are not consumed by a clickable child, go to onViewClicked too.
    view = Utils.findRequiredView(source, R.id.collapse, "field 'collapse' and method 'onViewClicked'");
    target.collapse = Utils.castView(view, R.id.collapse, "field 'collapse'", CollapsingToolbarLayout.class);
    collapseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager' and method 'onViewClicked'");
    target.viewPager = Utils.castView(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    viewPagerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The cast needs the layout to declare exactly JudgeNestedScrollView, or a subclass of it, at
    // this id.
    view = Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView' and method 'onViewClicked'");
    target.scrollView = Utils.castView(view, R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
    scrollViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // SmartRefreshLayout comes from the refresh library imported above; the same lookup, cast and
    // listener steps apply.
    view = Utils.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout' and method 'onViewClicked'");
    target.refreshLayout = Utils.castView(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    refreshLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back view is bound like the others, so its tap also goes through the shared debounce
    // before reaching onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // A second CircleImageView binding; like ivAvatar, the layout must use that class at this id.
    view = Utils.findRequiredView(source, R.id.toolbar_avatar, "field 'toolbarAvatar' and method 'onViewClicked'");
    target.toolbarAvatar = Utils.castView(view, R.id.toolbar_avatar, "field 'toolbarAvatar'", CircleImageView.class);
    toolbarAvatarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_username, "field 'toolbarUsername' and method 'onViewClicked'");
    target.toolbarUsername = Utils.castView(view, R.id.toolbar_username, "field 'toolbarUsername'", TextView.class);
    toolbarUsernameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ButtonBarLayout here is the support v7 widget class. A view of another class with the same
    // simple name would fail the cast.
    view = Utils.findRequiredView(source, R.id.buttonBarLayout, "field 'buttonBarLayout' and method 'onViewClicked'");
    target.buttonBarLayout = Utils.castView(view, R.id.buttonBarLayout, "field 'buttonBarLayout'", ButtonBarLayout.class);
    buttonBarLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onViewClicked'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    ivMenuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Toolbar is the support v7 class, not the platform one, so the layout must use that class at
    // this id.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onViewClicked'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    toolbarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Two separate ids are bound to MagicIndicator fields. Each gets its own listener and its own
    // Click field, and both are unbound below.
    view = Utils.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator' and method 'onViewClicked'");
    target.magicIndicator = Utils.castView(view, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    magicIndicatorClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.magic_indicator_title, "field 'magicIndicatorTitle' and method 'onViewClicked'");
    target.magicIndicatorTitle = Utils.castView(view, R.id.magic_indicator_title, "field 'magicIndicatorTitle'", MagicIndicator.class);
    magicIndicatorTitleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last binding. Once it returns, all 34 activity fields are non-null and every Click field is
    // set, and unbind dereferences those Click fields directly.
    view = Utils.findRequiredView(source, R.id.fl_activity, "field 'flActivity' and method 'onViewClicked'");
    target.flActivity = Utils.castView(view, R.id.fl_activity, "field 'flActivity'", FrameLayout.class);
    flActivityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's fields are.
    HnPersonalMainPageActivity1 target = this.target;
    // A second call finds the null left by the first and throws, so each binding may be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so even if a later step fails the binding is already marked
    // as cleared.
    this.target = null;

    // After this point, any code reading these activity fields gets null.
    target.ivHeader = null;
    target.ivAvatar = null;
    target.tvUsername = null;
    target.tvMajor = null;
    target.tvGender = null;
    target.tvLevelNum = null;
    target.tvCompany = null;
    target.tvPosition = null;
    target.tvFollowNum = null;
    target.tvFansNum = null;
    target.tvIntroduce = null;
    target.tvAuthentication = null;
    target.tvEditInfo = null;
    target.tvIntegralNum = null;
    target.tvJapaneseCurrency = null;
    target.tvPrestige = null;
    target.tvFriendliness = null;
    target.tvLabelOne = null;
    target.tvLabelTwo = null;
    target.tvLabelThree = null;
    target.tvEditLabel = null;
    target.collapse = null;
    target.viewPager = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.ivBack = null;
    target.toolbarAvatar = null;
    target.toolbarUsername = null;
    target.buttonBarLayout = null;
    target.ivMenu = null;
    target.toolbar = null;
    target.magicIndicator = null;
    target.magicIndicatorTitle = null;
    // The activity fields are cleared in the same order they were bound, and all of them before
    // any listener is removed.
    target.flActivity = null;

    // Each listener holds the final target captured by the anonymous class. Clearing it removes
    // that path from the view back to the activity, and nulling the Click field then drops this
    // binding's own reference to the view.
    ivHeaderClick.setOnClickListener(null);
    ivHeaderClick = null;
    ivAvatarClick.setOnClickListener(null);
    ivAvatarClick = null;
    tvUsernameClick.setOnClickListener(null);
    tvUsernameClick = null;
    tvMajorClick.setOnClickListener(null);
    tvMajorClick = null;
    tvGenderClick.setOnClickListener(null);
    tvGenderClick = null;
    tvLevelNumClick.setOnClickListener(null);
    tvLevelNumClick = null;
    tvCompanyClick.setOnClickListener(null);
    tvCompanyClick = null;
    tvPositionClick.setOnClickListener(null);
    tvPositionClick = null;
    tvFollowNumClick.setOnClickListener(null);
    tvFollowNumClick = null;
    tvFansNumClick.setOnClickListener(null);
    tvFansNumClick = null;
    tvIntroduceClick.setOnClickListener(null);
    tvIntroduceClick = null;
    tvAuthenticationClick.setOnClickListener(null);
    tvAuthenticationClick = null;
    tvEditInfoClick.setOnClickListener(null);
    tvEditInfoClick = null;
    tvIntegralNumClick.setOnClickListener(null);
    tvIntegralNumClick = null;
    tvJapaneseCurrencyClick.setOnClickListener(null);
    tvJapaneseCurrencyClick = null;
    tvPrestigeClick.setOnClickListener(null);
    tvPrestigeClick = null;
    tvFriendlinessClick.setOnClickListener(null);
    tvFriendlinessClick = null;
    tvLabelOneClick.setOnClickListener(null);
    tvLabelOneClick = null;
    tvLabelTwoClick.setOnClickListener(null);
    tvLabelTwoClick = null;
    tvLabelThreeClick.setOnClickListener(null);
    tvLabelThreeClick = null;
    tvEditLabelClick.setOnClickListener(null);
    tvEditLabelClick = null;
    collapseClick.setOnClickListener(null);
    collapseClick = null;
    viewPagerClick.setOnClickListener(null);
    viewPagerClick = null;
    scrollViewClick.setOnClickListener(null);
    scrollViewClick = null;
    refreshLayoutClick.setOnClickListener(null);
    refreshLayoutClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    toolbarAvatarClick.setOnClickListener(null);
    toolbarAvatarClick = null;
    toolbarUsernameClick.setOnClickListener(null);
    toolbarUsernameClick = null;
    buttonBarLayoutClick.setOnClickListener(null);
    buttonBarLayoutClick = null;
    ivMenuClick.setOnClickListener(null);
    ivMenuClick = null;
    toolbarClick.setOnClickListener(null);
    toolbarClick = null;
    magicIndicatorClick.setOnClickListener(null);
    magicIndicatorClick = null;
    magicIndicatorTitleClick.setOnClickListener(null);
    magicIndicatorTitleClick = null;
    // Last pair. After this the binding holds no view or activity reference and cannot be reused,
    // since target stays null.
    flActivityClick.setOnClickListener(null);
    flActivityClick = null;
  }
}
