/*
 * Lets the user pick an online song from ten category tabs, each a HnOnlineMusicFragment built
 * with its own integer argument. The song id and URL handed to setSongId/setSongUrl are kept, and
 * the "done" subtitle posts them as a Select_Music event before closing. Tapping the search field
 * opens HnSearchOnlineMusicActivity. A Search_Music event coming back from there is forwarded as
 * Select_Music and also closes this screen. onDestroy stops MusicPlayService and unregisters from
 * EventBus.
 */
package com.selvitec.xyhlive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.EventBusBean;
import com.hn.library.view.HnEditText;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.fragment.HnOnlineMusicFragment;
import com.selvitec.xyhlive.impl.OnlineMusicCallBackInterface;
import com.selvitec.xyhlive.model.bean.HnSongBean;
import com.selvitec.xyhlive.service.MusicPlayService;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 线上音乐
 */

public class HnOnlineMusicActivity extends BaseActivity implements OnlineMusicCallBackInterface {

    /**
     * Tab titles in page order; getPageTitle indexes this array with the same position used for
     * mFragments.
     */
    private String[] mTitles = {"热门", "新歌", "经典", "华语", "欧美", "影视", "情歌", "网络", "摇滚", "KTV"};

    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.search_et)
    HnEditText search_et;
    /**
     * Latest selection from the fragments; both stay null if no setter was called, and are posted
     * as they are.
     */
    private String songId;
    private String songUrl;

    private ArrayList<HnOnlineMusicFragment> mFragments = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_online_music;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setShowBack(true);
        setTitle("选择音乐");
        setShowSubTitle(true);
        setSubTitle("完成");
        // The no-double-click listener keeps a fast repeated tap from posting Select_Music twice.
        mSubtitle.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                HnSongBean songBean = new HnSongBean();
                songBean.setSongId(songId);
                songBean.setSongUrl(songUrl);
                EventBus.getDefault().post(new EventBusBean(0, "Select_Music", songBean));
                finish();
            }
        });

        // Each title index maps to one fragment argument in tab order. A title with no case adds
        // no fragment, and getCount follows mFragments, not mTitles.
        for (int i = 0; i < mTitles.length; i++) {
            switch (i) {
                case 0:
                    mFragments.add(new HnOnlineMusicFragment(2));
                    break;
                case 1:
                    mFragments.add(new HnOnlineMusicFragment(1));
                    break;
                case 2:
                    mFragments.add(new HnOnlineMusicFragment(22));
                    break;
                case 3:
                    mFragments.add(new HnOnlineMusicFragment(20));
                    break;
                case 4:
                    mFragments.add(new HnOnlineMusicFragment(21));
                    break;
                case 5:
                    mFragments.add(new HnOnlineMusicFragment(24));
                    break;
                case 6:
                    mFragments.add(new HnOnlineMusicFragment(23));
                    break;
                case 7:
                    mFragments.add(new HnOnlineMusicFragment(25));
                    break;
                case 8:
                    mFragments.add(new HnOnlineMusicFragment(11));
                    break;
                case 9:
                    mFragments.add(new HnOnlineMusicFragment(6));
                    break;
            }
        }
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // The offscreen limit equals the page count, so every category fragment stays alive once
        // created.
        viewPager.setOffscreenPageLimit(mFragments.size());
        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick(value =  R.id.search_et)
    public void onViewClick(View view) {
        switch (view.getId()) {

            case R.id.search_et:
                // The search field acts as a button that opens the search screen rather than
                // filtering these tabs.
                startActivity(new Intent(HnOnlineMusicActivity.this,HnSearchOnlineMusicActivity.class));
                break;
        }
    }

    @Override
    public void setSongId(String songId) {
        this.songId = songId;
    }

    @Override
    public void setSongUrl(String songUrl) {
        Log.i("TAG", "----song url:" + songUrl);
        this.songUrl = songUrl;
    }


    @Subscribe
    public void onEventBusCallBack(EventBusBean eventBusBean) {
        if (eventBusBean != null) {
            // The search result arrives as a HnSongBean in obj and is passed on unchanged under
            // Select_Music.
            if ("Search_Music".equals(eventBusBean.getType())) {
                HnSongBean songBean = new HnSongBean();
                songBean = (HnSongBean) eventBusBean.getObj();
                EventBus.getDefault().post(new EventBusBean(0, "Select_Music", songBean));
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("TAG", "----------onDestroy----------");
        // Leaving the picker stops the playback service started for previews.
        stopService(new Intent(HnOnlineMusicActivity.this, MusicPlayService.class));
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getInitData() {

    }

    /**
     * Serves pages from mFragments and titles from mTitles by the same index.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
