/*
 * Shows a user's personal page as four swipeable tabs under a toolbar that this layout provides.
 * onCreateNew reads the user's ids from the intent, builds the fragments, then binds the views and
 * pager, and only after that loads the header image into the view that initViewPager assigned.
 * Header images and the toolbar answer taps with a short toast. Request results arrive through the
 * BaseRequestStateListener callbacks, with the same "report_user" and "personal_mainpage" handling
 * as the collapsing-header page.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.ToastUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.adapter.HnPersonalMainPagePagerAdapter;
import com.selvitec.xyhlive.biz.comment.HnVideoDetailBiz;
import com.selvitec.xyhlive.fragment.HnPersonalArticleFragment;
import com.selvitec.xyhlive.fragment.HnPersonalDataFragment;
import com.selvitec.xyhlive.fragment.HnPersonalPlaybackFragment;
import com.selvitec.xyhlive.fragment.HnPersonalVideoFragment;
import com.selvitec.xyhlive.model.HnPersonalMainPageInfoModel;
import com.selvitec.xyhlive.model.HnReportUserMode;

import java.util.ArrayList;

@Route(path = "/app/HnPersonalMainPageActivity3")
public class HnPersonalMainPageActivity3 extends BaseActivity implements BaseRequestStateListener {

    /**
     * Tab titles, matched by index with the fragments that initFragments adds.
     */
    private final String[] mTitles = {"资料", "视频", "回放", "文章"};
    private ArrayList<Fragment> mFragments;
    private ViewPager mViewPager;
    /**
     * Used only to attach a click listener in initViewPager.
     */
    private Toolbar mToolbar;

    private HnPersonalDataFragment personalDataFragment;
    private HnPersonalVideoFragment hnPersonalVideoFragment;
    private HnPersonalPlaybackFragment hnPersonalPlaybackFragment;
    private HnPersonalArticleFragment personalArticleFragment;

    private String mAnchor_id;
    private String uid;
    private String nickName;
    private String avatarUrl;
    private ImageView img;
    private ImageView imgRight;


    private HnVideoDetailBiz hnVideoDetailBiz;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {

        // The built-in title bar is hidden because the layout supplies its own toolbar and tabs.
        setShowTitleBar(false);
        // The intent must carry extras. A key that is absent leaves its field null.
        mAnchor_id = getIntent().getExtras().getString("mAnchor_id");
        uid = getIntent().getExtras().getString("uid");
        nickName = getIntent().getExtras().getString("nick");
        avatarUrl = getIntent().getExtras().getString("avatar");
        // Registered as the listener, so request callbacks land in the methods at the end of this
        // class.
        hnVideoDetailBiz = new HnVideoDetailBiz(this);
        hnVideoDetailBiz.setRegisterListener(this);
        // initViewPager must run before the Glide call below, because it is where img is assigned.
        initFragments();
        initViewPager();


        // The header loads a fixed remote address rather than avatarUrl, showing the main color
        // while loading and on error.
        Glide.with(getApplicationContext()).load("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1548674982308&di=f4dfdd8356f3974863fb2508f627f53e&imgtype=0&src=http%3A%2F%2Festaticos03.marca.com%2Fimagenes%2F2013%2F01%2F17%2Fmultinoticias%2Fmultinoticias_portada_nba%2F1358424699_1.jpg").placeholder(R.color.main_color).error(R.color.main_color).into(img);


    }

    @Override
    public void getInitData() {

    }

    /**
     * Same order as mTitles. Every fragment gets uid before it is added, and the data fragment
     * also gets the anchor id.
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
     * Besides the pager, this looks up the two header images, the toolbar and the tab layout, so
     * it has to run before anything that uses them.
     */
    private void initViewPager() {
        img = (ImageView) findViewById(R.id.img);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        imgRight = findViewById(R.id.imgRight);
        // Both image listeners only show a toast naming the view that was tapped.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(HnPersonalMainPageActivity3.this,"img");
            }
        });

        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(HnPersonalMainPageActivity3.this,"imgRight");
            }
        });
        // The tabs are bound to the pager before its adapter is set; the titles come from the
        // adapter.
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(mViewPager);
        // With four pages, a limit of 3 keeps all of them created, because from any page the
        // others are at most three pages away.
        mViewPager.setOffscreenPageLimit(3);
        HnPersonalMainPagePagerAdapter pagerAdapter = new HnPersonalMainPagePagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(pagerAdapter);

        // A tap on the toolbar shows a fixed toast.
        mToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(HnPersonalMainPageActivity3.this, "666666666");
            }
        });


    }


    @Override
    public int getContentViewId() {
        // The layout must contain the img, imgRight, viewpager, toolbar and tabs ids looked up in
        // initViewPager.
        return R.layout.activity_personal_mainpage3;
    }

    @Override
    public void requesting() {
        // Shows a loading dialog while a request runs; requestSuccess closes it with done().
        showDoing(getResources().getString(R.string.loading), null);
    }

    @Override
    public void requestSuccess(String type, String msg, Object objData) {
        done();
        // The payload is cast to HnReportUserMode, and its message is shown centered.
        if ("report_user".equals(type)) {
            HnToastUtils.showCenterToast(((HnReportUserMode) objData).getM());
        } else if ("personal_mainpage".equals(type)) {
            HnPersonalMainPageInfoModel baseModel = (HnPersonalMainPageInfoModel) objData;
            // The data fragment gets D only when the model, D, and both of its nested parts are
            // non-null.
            if (baseModel != null && baseModel.getD() != null && baseModel.getD().getUser_handel() != null && baseModel.getD().getUser_info() != null) {
                personalDataFragment.setData(baseModel.getD());
            }
        }
    }


    @Override
    public void requestFail(String type, int state, String msg) {

    }
}
