/*
 * Shows a user's bill history as five pages in a pager tied to a tab strip, opened on a page the
 * caller picks. Titles, tab entities and fragments are built in the same order, so index i of each
 * describes one page. All five pages stay loaded. Tab and pager selections mirror each other, and
 * a tab tap jumps to its page without animation.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseFragment;
import com.hn.library.tab.CommonTabLayout;
import com.hn.library.tab.entity.TabEntity;
import com.hn.library.tab.listener.CustomTabEntity;
import com.hn.library.tab.listener.OnTabSelectListener;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.adapter.MyTabPagerAdapter;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.fragment.HnBillLogFragment;
import com.selvitec.xyhlive.fragment.HnBillStartLiveFragment;
import com.selvitec.xyhlive.fragment.HnBillWithDrawFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单明细：开播记录、提现记录、送礼记录、收礼记录、充值记录五页。HnConstants.Intent.DATA（int）选初始页，超出范围时落在最近的一页。
 */
public class HnUserBillActivity extends BaseActivity implements ViewPager.OnPageChangeListener, OnTabSelectListener {
    @BindView(R.id.billy_tab_layout)
    CommonTabLayout mBillyTab;
    @BindView(R.id.vp_bill)
    ViewPager mVpBill;

    private List<BaseFragment> mFragments;
    /**
     * One entry per title, filled in onCreateNew before setTabData.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_user_bill;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.me_bill_title);
        String[] titles = {getString(R.string.me_bill_tab_live), getString(R.string.me_bill_tab_withdraw),
                getString(R.string.me_bill_tab_send), getString(R.string.me_bill_tab_receive), getString(R.string.recharge_record)};
        for (String t : titles) {
            mTabEntities.add(new TabEntity(t, 0, 0));
        }
        mFragments = new ArrayList<>();
        // Fragment order must match the titles array: adding a page needs a title and a fragment
        // at the same index.
        mFragments.add(HnBillStartLiveFragment.newInstance(0));
        mFragments.add(HnBillWithDrawFragment.newInstance());
        mFragments.add(HnBillLogFragment.newInstance(HnBillLogFragment.SEND_GIFT));
        mFragments.add(HnBillLogFragment.newInstance(HnBillLogFragment.RECEIVE_GIFT));
        mFragments.add(HnBillLogFragment.newInstance(HnBillLogFragment.RECHARGE));
        // The limit equals the page count, so none of the five fragments is destroyed while
        // swiping.
        mVpBill.setOffscreenPageLimit(titles.length);
        mVpBill.setAdapter(new MyTabPagerAdapter(getSupportFragmentManager(), mFragments, titles));
        mBillyTab.setTabData(mTabEntities);

        int pos = 0;
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Clamps the requested index into 0..4: for example, 7 opens page 4 and -3 opens page
            // 0. With no DATA key, getInt returns 0.
            pos = Math.max(0, Math.min(titles.length - 1, b.getInt(HnConstants.Intent.DATA, 0)));
        }
        // Tab and pager are both set here, before the listeners are attached, so neither of this
        // activity's callbacks runs for the initial page.
        mBillyTab.setCurrentTab(pos);
        mVpBill.setCurrentItem(pos);
        mVpBill.addOnPageChangeListener(this);
        mBillyTab.setOnTabSelectListener(this);
    }

    @Override
    public void getInitData() {
    }

    @Override
    public void onPageSelected(int position) {
        mBillyTab.setCurrentTab(position);
    }

    @Override
    public void onTabSelect(int position) {
        // false jumps straight to the page; onPageSelected still syncs the tab.
        mVpBill.setCurrentItem(position, false);
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
