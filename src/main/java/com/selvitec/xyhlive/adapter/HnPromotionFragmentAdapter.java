/*
 * Pager adapter that serves a fixed list of fragments, with tab titles read from a parallel list
 * at the same index.
 */
package com.selvitec.xyhlive.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 我的推广：页面与标题按下标一一对应
 */
public class HnPromotionFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;
    private final List<String> mTitles;

    public HnPromotionFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing list or an index past its end gives a null title instead of an exception.
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : null;
    }
}
