/*
 * Shows a user's personal page as four swipeable tabs inside a collapsing header, and lets the
 * viewer report that user from the menu. onCreateNew reads the user's ids, nickname and avatar
 * from the launching intent, builds the fragments, then the pager, and then the tab layout that
 * wraps the pager; each step needs the one before it. HnVideoDetailBiz sends the report request
 * and answers through requesting, requestSuccess and requestFail, which open and close a loading
 * indicator and show the result as a toast. A "personal_mainpage" result, if one arrives, is
 * handed to the data fragment.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import cn.hugeterry.coordinatortablayout.CoordinatorTabLayout;
import cn.hugeterry.coordinatortablayout.listener.LoadHeaderImagesListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.adapter.HnPersonalMainPagePagerAdapter;
import com.selvitec.xyhlive.biz.comment.HnVideoDetailBiz;
import com.selvitec.xyhlive.fragment.HnPersonalArticleFragment;
import com.selvitec.xyhlive.fragment.HnPersonalDataFragment;
import com.selvitec.xyhlive.fragment.HnPersonalPlaybackFragment;
import com.selvitec.xyhlive.fragment.HnPersonalVideoFragment;
import com.selvitec.xyhlive.model.HnPersonalMainPageInfoModel;
import com.selvitec.xyhlive.model.HnReportUserMode;
import com.selvitec.xyhlive.utils.HnUserUtil;

import java.util.ArrayList;

/**
 * Registered with ARouter under this path, so other screens can open it by the path string.
 */
@Route(path = "/app/HnPersonalMainPageActivity2")
public class HnPersonalMainPageActivity2 extends BaseActivity implements BaseRequestStateListener {

    private CoordinatorTabLayout mCoordinatorTabLayout;
    /**
     * Tab titles, paired by index with the fragments that initFragments adds; the adapter gets
     * both, so order and length must match.
     */
    private final String[] mTitles = {"资料", "视频", "回放", "文章"};
    /**
     * mColorArray holds one scrim color per tab and is filled in onCreateNew.
     */
    private int[] mImageArray, mColorArray;
    private ArrayList<Fragment> mFragments;
    private ViewPager mViewPager;


    private HnPersonalDataFragment personalDataFragment;
    private HnPersonalVideoFragment hnPersonalVideoFragment;
    private HnPersonalPlaybackFragment hnPersonalPlaybackFragment;
    private HnPersonalArticleFragment personalArticleFragment;

    /**
     * Set from intent extras: uid goes to every fragment and to the report call, nickName is the
     * header title and part of the report text, and avatarUrl is the header image.
     */
    private String mAnchor_id;
    private String uid;
    private String nickName;
    private String avatarUrl;


    /**
     * Sends the report request; it calls back into this activity because the activity registers
     * itself as its listener.
     */
    private HnVideoDetailBiz hnVideoDetailBiz;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {

        setShowBack(false);
        setShowTitleBar(false);
        // The intent must carry extras. A key that is absent leaves its field null.
        mAnchor_id = getIntent().getExtras().getString("mAnchor_id");
        uid = getIntent().getExtras().getString("uid");
        nickName = getIntent().getExtras().getString("nick");
        avatarUrl = getIntent().getExtras().getString("avatar");
        // The listener is registered before any request can be sent, so no callback is lost.
        hnVideoDetailBiz = new HnVideoDetailBiz(this);
        hnVideoDetailBiz.setRegisterListener(this);
        // Fragments must exist before initViewPager hands mFragments to the adapter, and the pager
        // must exist before setupWithViewPager below.
        initFragments();
        initViewPager();

        // All four entries are the same color, so the scrim stays the same whichever tab is
        // selected.
        mColorArray = new int[]{R.color.main_color, R.color.main_color, R.color.main_color, R.color.main_color};
        mCoordinatorTabLayout = (CoordinatorTabLayout) findViewById(R.id.coordinatortablayout);
        mCoordinatorTabLayout.getTabLayout().setBackgroundColor(getResources().getColor(R.color.main_color));
        // Configures the collapsing header. setupWithViewPager comes last and binds the tabs to a
        // pager that already has its adapter.
        mCoordinatorTabLayout.setTranslucentStatusBar(this)
                .setTabMode(TabLayout.MODE_FIXED)
                .setTitle(nickName)
                .setBackEnable(true)
                .setContentScrimColorArray(mColorArray)
                .setLoadHeaderImagesListener(new LoadHeaderImagesListener() {
                    @Override
                    public void loadHeaderImages(ImageView imageView, TabLayout.Tab tab) {
                        // Positions 0 to 3 all load avatarUrl, with the main color as placeholder
                        // and error fallback, so the header image does not change between tabs.
                        // Any other position leaves imageView untouched.
                        switch (tab.getPosition()) {
                            case 0:
                                Glide.with(getApplicationContext()).load(avatarUrl).placeholder(R.color.main_color).error(R.color.main_color).into(imageView);
                                break;
                            case 1:
                                Glide.with(getApplicationContext()).load(avatarUrl).placeholder(R.color.main_color).error(R.color.main_color).into(imageView);
                                break;
                            case 2:
                                Glide.with(getApplicationContext()).load(avatarUrl).placeholder(R.color.main_color).error(R.color.main_color).into(imageView);
                                break;
                            case 3:
                                Glide.with(getApplicationContext()).load(avatarUrl).placeholder(R.color.main_color).error(R.color.main_color).into(imageView);
                                break;
                        }
                    }
                })
                .setupWithViewPager(mViewPager);
    }

    /**
     * Nothing is loaded here; each fragment receives its ids in initFragments.
     */
    @Override
    public void getInitData() {

    }

    /**
     * Builds the list in mTitles order. Each fragment gets uid before it is added, and the data
     * fragment also gets the anchor id.
     */
    private void initFragments() {
        mFragments = new ArrayList<>();
        personalDataFragment = new HnPersonalDataFragment();
        personalDataFragment.setParam(uid, mAnchor_id);
        mFragments.add(personalDataFragment);

        hnPersonalVideoFragment = new HnPersonalVideoFragment();
        hnPersonalVideoFragment.setUid(uid);
        mFragments.add(hnPersonalVideoFragment);

        hnPersonalPlaybackFragment = new HnPersonalPlaybackFragment();
        hnPersonalPlaybackFragment.setUid(uid);
        mFragments.add(hnPersonalPlaybackFragment);


        personalArticleFragment = new HnPersonalArticleFragment();
        personalArticleFragment.setUid(uid);
        mFragments.add(personalArticleFragment);

    }

    /**
     * With four pages, a limit of 4 keeps every fragment created while swiping, so no tab reloads
     * its state.
     */
    private void initViewPager() {
        mViewPager = (ViewPager) findViewById(R.id.vp);
        mViewPager.setOffscreenPageLimit(4);
        HnPersonalMainPagePagerAdapter pagerAdapter = new HnPersonalMainPagePagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(pagerAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow finishes the activity. There is no return here, so control still reaches
        // the report check and super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        if (item.getItemId() == R.id.action_report) {
            // A viewer who needs to log in is sent to the login screen. Otherwise the report is
            // sent for uid, with the nickname appended to a fixed prefix, and the reply comes back
            // as "report_user" in requestSuccess.
            if (!HnUserUtil.ifNeedLogin()) {
                hnVideoDetailBiz.reportUser(uid, "举报" + nickName);

            } else {
                openActivity(HnLoginActivity.class);
            }


        }
        // Returns the superclass result even when one of the items above was handled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that carries the report action checked in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.main_page_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_personal_mainpage;
    }

    @Override
    public void requesting() {
        // Shows a loading dialog while a request is in flight; done() in both result callbacks
        // closes it.
        showDoing(getResources().getString(R.string.loading), null);
    }

    @Override
    public void requestSuccess(String type, String msg, Object objData) {
        // Closes the indicator first, so it is dismissed whatever the type is.
        done();
        if ("report_user".equals(type)) {
            // Assumes the "report_user" payload is a HnReportUserMode and shows its message.
            HnToastUtils.showCenterToast(((HnReportUserMode) objData).getM());
        } else if ("personal_mainpage".equals(type)) {
            HnPersonalMainPageInfoModel baseModel = (HnPersonalMainPageInfoModel) objData;
            // Data is passed on only when the model, its D and both nested parts are non-null; any
            // other response is dropped without a message.
            if (baseModel != null && baseModel.getD() != null && baseModel.getD().getUser_handel() != null && baseModel.getD().getUser_info() != null) {
                personalDataFragment.setData(baseModel.getD());
            }
        }
    }


    @Override
    public void requestFail(String type, int state, String msg) {
        // On failure the indicator is closed and the server message is shown as a toast.
        done();
        HnToastUtils.showCenterToast(msg);
    }
}
