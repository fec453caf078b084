/*
 * Serves a list of prebuilt fragments as pager pages, titling each page from a parallel array.
 */
package com.selvitec.xyhlive.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

//个人主页分页
public class HnPersonalMainPagePagerAdapter extends FragmentPagerAdapter {

    private final String[] mTitles;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    public HnPersonalMainPagePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        // The caller's list replaces the initial empty one, so the page count follows its size.
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as there are fragments, or this index throws for
        // the later pages.
        return mTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
