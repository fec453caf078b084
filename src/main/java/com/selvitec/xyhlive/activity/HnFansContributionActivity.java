/*
 * Shows a fans contribution screen with a tab strip over a two-page ViewPager. Each page is a
 * HnFansContributionFragment built with a type number and the anchor id taken from the intent
 * extras under "data". The tab strip and pager keep each other's index in step through onTabSelect
 * and onPageSelected, and a subtitle action opens the total ranking screen. The activity requests
 * no data itself.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseFragment;
import com.hn.library.tab.CommonTabLayout;
import com.hn.library.tab.entity.TabEntity;
import com.hn.library.tab.listener.CustomTabEntity;
import com.hn.library.tab.listener.OnTabSelectListener;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.adapter.MyTabPagerAdapter;
import com.selvitec.xyhlive.fragment.HnFansContributionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：粉丝贡献页面
 */
@Route(path = "/app/HnFansContributionActivity")
public class HnFansContributionActivity extends BaseActivity implements ViewPager.OnPageChangeListener, OnTabSelectListener {
    @BindView(R.id.billy_tab_layout)
    CommonTabLayout mBillyTab;
    @BindView(R.id.vp_bill)
    ViewPager mVpBill;
    private String[] tabTitles;//tab标题
    private List<BaseFragment> mFragments;
    /**
     * Stays null when the intent has no extras, and is passed to both fragments unchanged.
     */
    private String mAnchot_id; //主播id
    /**
     * Start index for both the tab strip and the pager; 0 shows the first page.
     */
    private int pos = 0;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        initView();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        setShowBack(true);
        setTitle(R.string.fans_contribution);
        setShowSubTitle(true);
        mSubtitle.setText(getString(R.string.ranking_list_of_total));
        mSubtitle.setTextColor(getResources().getColor(R.color.main_color));
        mSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(HnTotalRankingActivity.class);
            }
        });
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mAnchot_id = bundle.getString("data");
        }
        //获取tab标题
        tabTitles = getResources().getStringArray(R.array.fans_contribution);

        //添加tab标题
        for (int i = 0; i < tabTitles.length; i++) {
            mTabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        //实例化fragment
        mFragments = new ArrayList<>();
        // The first page is built with type 2 and the second with type 1, so tab 0 maps to type 2.
        mFragments.add(HnFansContributionFragment.getInstance(2,mAnchot_id));
        mFragments.add(HnFansContributionFragment.getInstance(1,mAnchot_id));
        // A limit equal to the title count keeps every page alive off screen, so switching tabs
        // does not rebuild the pages.
        mVpBill.setOffscreenPageLimit(tabTitles.length);//预加载
        mVpBill.setAdapter(new MyTabPagerAdapter(getSupportFragmentManager(), mFragments,tabTitles));

        //关联
        mBillyTab.setTabData(mTabEntities);
        // Both indexes are set before the listeners are attached, so this start-up sync triggers
        // neither callback.
        mBillyTab.setCurrentTab(pos);
        mVpBill.setCurrentItem(pos);
        //viewPager页面切换监听
        mVpBill.addOnPageChangeListener(this);

        //tab切换监听
        mBillyTab.setOnTabSelectListener(this);
    }

    /**
     * 当前页被选中
     *
     * @param position
     */
    @Override
    public void onPageSelected(int position) {
        // Swiping the pager moves the tab indicator to match.
        mBillyTab.setCurrentTab(position);
    }

    /**
     * tab被选中
     *
     * @param position
     */
    @Override
    public void onTabSelect(int position) {
        mVpBill.setCurrentItem(position);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_hn_fans_contribution;
    }

    /**
     * 请求网络数据入口方法
     */
    @Override
    public void getInitData() {

    }

    /**
     * 页面滑动进行中
     *
     * @param position
     * @param positionOffset
     * @param positionOffsetPixels
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 当前页翻页
     *
     * @param state 0：当前页面，页面切换完毕，没有滑动 1：手指正在滑动 2：手指滑动完毕了
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * tab被重新选中
     *
     * @param position
     */
    @Override
    public void onTabReselect(int position) {

    }
}
