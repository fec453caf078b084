/*
 * Builds the "my promotion" screen from two parts. Three tabs drive a ViewPager holding the
 * profit, anchor and settlement fragments. A header shows a promotion activity's title and date
 * range, which HnMyPromotionBiz fetches. onCreateNew builds the tabs and pager. getInitData sets
 * the title bar, wires the recommend-letter entry and starts the info request. The result comes
 * back through requestSuccess under the type "my_promotion_info". The tab and page listeners only
 * log.
 */
package com.selvitec.xyhlive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.selvitec.livelibrary.chat.TimeUtil;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.adapter.HnPromotionFragmentAdapter;
import com.selvitec.xyhlive.biz.user.promotion.HnMyPromotionBiz;
import com.selvitec.xyhlive.fragment.HnMyPromotionAnchorFragment;
import com.selvitec.xyhlive.fragment.HnMyPromotionProfitFragment;
import com.selvitec.xyhlive.fragment.HnMyPromotionSettleFragment;
import com.selvitec.xyhlive.model.HnMyPromotionInfoModel;
import com.selvitec.xyhlive.widget.StrokeTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的推广
 */
public class HnPromotionActivity extends BaseActivity implements BaseRequestStateListener {

    public static final String TAG = "HnPromotionActivity";
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.rlMyRecommendLetter)
    RelativeLayout rlMyRecommendLetter;
    @BindView(R.id.tvTime)
    StrokeTextView tvTime;
    @BindView(R.id.tvTitle)
    TextView tvTitle;


    /**
     * The same array names the tabs and gives the adapter its page titles. Its order must
     * therefore match the fragment order added below.
     */
    public static final String[] sTitle = new String[]{"我的收益", "我的主播", "我的结算"};

    private HnMyPromotionBiz hnMyPromotionBiz;

    @Override
    public int getContentViewId() {
        return R.layout.activity_promotion;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // These tabs are added by hand. After setupWithViewPager, TabLayout fills its tabs from
        // the pager adapter's titles, so the text finally shown is the adapter's copy of sTitle.
        mTabLayout.addTab(mTabLayout.newTab().setText(sTitle[0]));
        mTabLayout.addTab(mTabLayout.newTab().setText(sTitle[1]));
        mTabLayout.addTab(mTabLayout.newTab().setText(sTitle[2]));
        /*点击Tab事件*/
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.i(TAG, "onTabSelected:" + tab.getText());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        /*将mTabLayout和mViewPager关联起来*/
        mTabLayout.setupWithViewPager(mViewPager);

        /*List<Fragment>*/
        List<Fragment> lists = new ArrayList<>();
        // List positions 0, 1 and 2 line up with sTitle entries 0, 1 and 2.
        lists.add(new HnMyPromotionProfitFragment());
        lists.add(new HnMyPromotionAnchorFragment());
        lists.add(new HnMyPromotionSettleFragment());
        /*Adapter*/
        HnPromotionFragmentAdapter adapter = new HnPromotionFragmentAdapter(getSupportFragmentManager(), lists, Arrays.asList(sTitle));

        mViewPager.setAdapter(adapter);

        // With three pages, a limit of 2 keeps every fragment alive from any position, so
        // switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(2);//设置缓存数量

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Log.i(TAG, "select page:" + position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void getInitData() {
        setTitle("我的推广");
        setShowBack(true);
        rlMyRecommendLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HnPromotionActivity.this, HnMyRecommendLetterActivity.class));
            }
        });
        // The listener is registered before the request starts, so the reply reaches
        // requestSuccess on this activity.
        hnMyPromotionBiz = new HnMyPromotionBiz(this);
        hnMyPromotionBiz.setRegisterListener(this);
        hnMyPromotionBiz.requestMyPromotionInfo();
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String requestType, String msg, Object t) {
        Log.i("TAG", "---------" + msg);
        // Only the promotion-info reply is handled; replies of any other type are ignored.
        if (requestType.equals("my_promotion_info")) {
            HnMyPromotionInfoModel model=(HnMyPromotionInfoModel)t;
            // The header is updated only for a non-null model with code 200 and a non-null
            // payload. Otherwise the header keeps its layout text.
            if(model!=null&&model.getC()==200&&model.getD()!=null){
                //更新推广头部信息数据
                tvTitle.setText(""+model.getD().getActList().getTitle());
                // Start and end times arrive as strings of seconds and are multiplied by 1000 to
                // get milliseconds; "86400" becomes 86,400,000 ms. Both dates are formatted as
                // yyyy/MM/dd and joined with "-".
                tvTime.setText(TimeUtil.getDateTimeString(Long.valueOf(model.getD().getActList().getStartTime()) * 1000, "yyyy/MM/dd")
                        + "-" + TimeUtil.getDateTimeString(Long.valueOf(model.getD().getActList().getEndTime()) * 1000, "yyyy/MM/dd"));
            }
        }


    }

    /**
     * Failures are ignored, so on error the header stays as the layout defines it.
     */
    @Override
    public void requestFail(String requestType, int errorNum, String errorMsg) {

    }
}
