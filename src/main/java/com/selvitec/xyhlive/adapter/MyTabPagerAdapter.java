/*
 * Pager adapter that pairs a list of BaseFragment pages with an array of tab titles by index.
 */
package com.selvitec.xyhlive.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.hn.library.base.BaseFragment;

import java.util.List;

//标题 + fragment 的分页适配器
public class MyTabPagerAdapter extends FragmentPagerAdapter {

    private final List<BaseFragment> mFragments;
    private final String[] mTitles;

    public MyTabPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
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
        // A missing array or too few titles gives a null title for that page instead of an
        // exception.
        return mTitles != null && position < mTitles.length ? mTitles[position] : null;
    }
}
