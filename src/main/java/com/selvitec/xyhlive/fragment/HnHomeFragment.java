/*
 * Hosts the four tab pages of the home screen in a ViewPager and keeps them in step with a
 * RadioGroup of tab buttons. initView builds the page list and the pager adapter, and initEvent
 * registers this fragment as the listener of both the group and the pager. The two callbacks map
 * button ids to page indices and back again. refreshUI applies day or night styling, and
 * refreshRecreate passes a theme change on to the hot page.
 */
package com.selvitec.xyhlive.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseFragment;
import com.hn.library.daynight.DayNightHelper;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.activity.HnHomeSearchActivity;
import com.selvitec.xyhlive.activity.HnLoginActivity;
import com.selvitec.xyhlive.adapter.MyTabPagerAdapter;
import com.selvitec.xyhlive.utils.HnUserUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * function:首页
 */
public class HnHomeFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

  @BindView(R.id.rb_hot)
  RadioButton rbHot;
  @BindView(R.id.rb_new)
  RadioButton rbNew;

  @BindView(R.id.home_viewpager)
  ViewPager mHomeViewpager;
  @BindView(R.id.rg)
  RadioGroup mRg;


  @BindView(R.id.iv_search)
  ImageView ivSearch;
  @BindView(R.id.rl_title)
  RelativeLayout mRlTitle;
  private String[] mTitles;
  private List<BaseFragment> mFragments;
  /**
   * mHotFragment is the only page used after initView, by refreshRecreate.
   */
  private HnHomeHotFragment mHotFragment;
  private HnHomeVideoFragment mNewFragment;
  private HnArticleFragment hnArticleFragment;
  private DayNightHelper mDayNightHelper;


  @Override
  public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Title order must match the fragment order: hot 0, video 1, article 2, new 3. onPageSelected and
    // onCheckedChanged rely on the same indices.
    mTitles = getResources().getStringArray(R.array.home_title);
    mFragments = new ArrayList<>();
    mHotFragment = HnHomeHotFragment.getInstance(0);
    mNewFragment = HnHomeVideoFragment.getInstance(1);
    hnArticleFragment =  HnArticleFragment.getInstance(2);
    mFragments.add(mHotFragment);
    mFragments.add(mNewFragment);
    mFragments.add(hnArticleFragment);
    mFragments.add(HnHomeNewFragment.getInstance(1));
    // The limit equals the page count, so all four pages stay created while the others are off
    // screen.
    mHomeViewpager.setOffscreenPageLimit(mTitles.length);
    mHomeViewpager.setAdapter(new MyTabPagerAdapter(getChildFragmentManager(), mFragments, mTitles));
    mDayNightHelper = new DayNightHelper();
    // refreshUI reads isDay from mDayNightHelper, so the helper has to be created on the line
    // before.
    refreshUI();


  }

  @Override
  protected void initData() {
  }

  @Override
  public int getContentViewId() {
    return R.layout.home_framgnet;
  }


  @Override
  protected void initEvent() {
    mRg.setOnCheckedChangeListener(this);
    mHomeViewpager.addOnPageChangeListener(this);
  }


  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


  }

  @Override
  public void onPageSelected(int position) {

    // Selecting a page checks its button, which fires onCheckedChanged; that callback then asks
    // the pager for the page it already shows. Positions outside 0 to 3 leave the buttons
    // unchanged.
    switch (position) {
      case 0:
        mRg.check(R.id.rb_hot);
        break;
      case 1:
        mRg.check(R.id.rb_new);
        break;
      case 2:
        mRg.check(R.id.rb_article);
        break;
      case 3:
        mRg.check(R.id.rb_latest);
        break;
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  /**
   * function:RadioGroup切换监听
   */

  @Override
  public void onCheckedChanged(RadioGroup group, int id) {
    // A button id not listed here leaves the page where it is.
    switch (id) {
      case R.id.rb_hot:
        mHomeViewpager.setCurrentItem(0);
        break;
      case R.id.rb_new:
        mHomeViewpager.setCurrentItem(1);
        break;
      case R.id.rb_article:
        mHomeViewpager.setCurrentItem(2);
        break;
      case R.id.rb_latest:
        mHomeViewpager.setCurrentItem(3);
        break;
    }
  }

  @OnClick({R.id.iv_search})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_search:
        //跳转至搜索界面
        if (HnUserUtil.ifNeedLogin()) {
          //没有登录
          mActivity.openActivity(HnLoginActivity.class);
        } else {
          //已经登录
          mActivity.openActivity(HnHomeSearchActivity.class);

        }
        break;
    }
  }


  /**
   * The title bar takes the background that tabbar_color resolves to. The day flag then picks the
   * indicator backgrounds and text colors of the hot and new buttons, and the search icon.
   */
  public void refreshUI() {
    TypedValue indicatorBg = new TypedValue();
    TypedValue pageBg = new TypedValue();
    Resources.Theme theme = mActivity.getTheme();
    theme.resolveAttribute(R.attr.item_bg_color, indicatorBg, true);
    theme.resolveAttribute(R.attr.tabbar_color, pageBg, true);
    mRlTitle.setBackgroundResource(pageBg.resourceId);
    boolean isDay = mDayNightHelper.isDay();
    rbHot.setBackgroundResource(isDay ? R.drawable.select_line_indicator : R.drawable.select_line_indicator_dark);
    rbNew.setBackgroundResource(isDay ? R.drawable.select_line_indicator : R.drawable.select_line_indicator_dark);
    Resources resources = getResources();
    rbHot.setTextColor(isDay ? resources.getColorStateList(R.color.select_text_color) : resources.getColorStateList(R.color.select_text_color_dark));
    rbNew.setTextColor(isDay ? resources.getColorStateList(R.color.select_text_color) : resources.getColorStateList(R.color.select_text_color_dark));
    ivSearch.setImageResource(isDay ? R.drawable.home_search : R.drawable.home_search_dark);
  }

  /**
   * Restyles the hot page first and then rebuilds its list. mHotFragment must already have been
   * created by initView.
   */
  public void refreshRecreate() {
    mHotFragment.refreshUI();
    mHotFragment.recreateRecyclerView();
  }



}
