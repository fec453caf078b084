/*
 * Hosts three ranking pages in a pager kept in step with a tab strip, plus a radio group that
 * picks one ranking mode for all of them. A tab tap moves the pager and a page change moves the
 * tab, so the two always show the same index. A mode change is posted once on the default EventBus
 * as a Change_Mode event carrying 0 or 1. This activity only remembers the last posted mode in
 * mMode.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.EventBusBean;
import com.hn.library.tab.CommonTabLayout;
import com.hn.library.tab.entity.TabEntity;
import com.hn.library.tab.listener.CustomTabEntity;
import com.hn.library.tab.listener.OnTabSelectListener;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.adapter.MyTabPagerAdapter;
import com.selvitec.xyhlive.fragment.HnTotalRankingFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 总排行榜：日榜、周榜、总榜三页（HnTotalRankingFragment 的 type 2、3、1），
 * 顶部切换魅力榜（收入，模式 0）/ 贡献榜（消费，模式 1），以 "Change_Mode" 事件通知各页。
 */
public class HnTotalRankingActivity extends BaseActivity implements ViewPager.OnPageChangeListener, OnTabSelectListener {

    /** 页面顺序与 discover_total_ranking_tabs 一致 */
    private static final int[] TYPES = {2, 3, 1};

    private RadioGroup mRgMode;
    private CommonTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * The last posted mode; it starts at 0 to match the revenue button checked in onCreateNew.
     */
    private int mMode = 0;

    @Override
    public int getContentViewId() {
        return R.layout.activity_total_ranking;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.discover_total_ranking);
        mRgMode = (RadioGroup) findViewById(R.id.rg_ranking_mode);
        mTabLayout = (CommonTabLayout) findViewById(R.id.tab_ranking);
        mViewPager = (ViewPager) findViewById(R.id.vp_ranking);

        String[] titles = getResources().getStringArray(R.array.discover_total_ranking_tabs);
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        List<BaseFragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            tabs.add(new TabEntity(titles[i], 0, 0));
            // TYPES[i] is paired with titles[i], so TYPES needs at least as many entries as the
            // title array.
            fragments.add(HnTotalRankingFragment.newInstance(TYPES[i]));
        }
        // 三页都常驻，模式切换事件能送到每一页
        mViewPager.setOffscreenPageLimit(titles.length);
        mViewPager.setAdapter(new MyTabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        mTabLayout.setTabData(tabs);
        // The first tab is selected explicitly so the strip matches the pager's starting page.
        mTabLayout.setCurrentTab(0);
        mViewPager.addOnPageChangeListener(this);
        mTabLayout.setOnTabSelectListener(this);

        // Checked before the listener is attached, so this initial selection posts no event.
        mRgMode.check(R.id.rb_ranking_revenue);
        mRgMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any button other than consume counts as mode 0.
                int mode = checkedId == R.id.rb_ranking_consume ? 1 : 0;
                // Posts only on a real change, so a repeated callback for the same mode sends
                // nothing.
                if (mode != mMode) {
                    mMode = mode;
                    EventBus.getDefault().post(new EventBusBean(mode, "Change_Mode", null));
                }
            }
        });
    }

    @Override
    public void getInitData() {
    }

    @Override
    public void onTabSelect(int position) {
        // A tab tap animates the pager; onPageSelected then sets the same tab on the strip.
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onPageSelected(int position) {
        mTabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
