/*
 * Shows a first-run guide as a swipeable pager of three full-screen coloured text pages, then
 * hands off to the main screen. Pressing the enter button clears the flag stored under
 * SPLASH_FIRST_USE, calls HnUtils.startWebSoccketService, opens HnMainActivity and finishes this
 * activity.
 */
package com.selvitec.xyhlive.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnUtils;
import com.selvitec.xyhlive.HnMainActivity;
import com.selvitec.xyhlive.R;

/**
 * 首次启动的引导页：点击进入主页，之后启动不再显示
 */
public class HnGuideActivity extends Activity {

    /**
     * PAGES and COLORS are indexed together by page position, so both arrays must keep the same
     * length; getCount uses PAGES.length.
     */
    private static final int[] PAGES = {R.string.guide_page_1, R.string.guide_page_2, R.string.guide_page_3};
    private static final int[] COLORS = {0xFF8E44AD, 0xFF2E86C1, 0xFF17A589};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        final View btnEnter = findViewById(R.id.btn_enter);
        ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is built in code rather than inflated: a centred white TextView on
                // that page's background colour.
                TextView page = new TextView(container.getContext());
                page.setGravity(Gravity.CENTER);
                page.setTextSize(24);
                page.setTextColor(0xFFFFFFFF);
                page.setBackgroundColor(COLORS[position]);
                page.setText(PAGES[position]);
                // The adapter must add the view to the container itself and return it, because
                // isViewFromObject treats the page view as its own key.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view when the pager drops a page beyond its offscreen limit.
                container.removeView((View) object);
            }
        });
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before leaving, even though this screen finishes right
                // after.
                HnPrefUtils.setBoolean("SPLASH_FIRST_USE", false);
                HnUtils.startWebSoccketService();
                startActivity(new Intent(HnGuideActivity.this, HnMainActivity.class));
                // Finishing takes the guide off the back stack, so back from the main screen does
                // not return here.
                finish();
            }
        });
    }
}
