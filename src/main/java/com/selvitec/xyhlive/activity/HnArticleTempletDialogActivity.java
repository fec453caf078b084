/*
 * Shows a bottom-dialog layout whose tabs come from a template list fetched by a request object.
 * onCreateNew creates the request, registers this activity as its listener and sends it. The reply
 * arrives in requestSuccess, which fills templetNames and mFragments side by side, one entry per
 * template, then builds the pager adapter and links the tab strip to the pager. The inner adapter
 * reads both shared collections by the same position, so they must stay equal in length and be
 * filled before the adapter is attached.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.biz.user.article.HnSelectArticleTempletBiz;
import com.selvitec.xyhlive.fragment.HnArticleTempletSlidingTabFragment;
import com.selvitec.xyhlive.model.HnArticleTempletModel;

import java.util.ArrayList;
import java.util.List;

public class HnArticleTempletDialogActivity extends BaseActivity implements BaseRequestStateListener {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;

    /**
     * Created only after a non-empty template list arrives, so it stays null until then.
     */
    private ArticleTempletPagerAdapter videoPagerAdapter;
    /**
     * Holds one fragment per template, index-aligned with templetNames, and is cleared and
     * refilled on each successful list reply.
     */
    private ArrayList<Fragment> mFragments = new ArrayList();
    private HnSelectArticleTempletBiz selectArticleTempletBiz;
    /**
     * Stays null until the first non-empty reply, so getPageTitle works only because the adapter
     * is attached after this array is filled.
     */
    private String[] templetNames;

    @Override
    public int getContentViewId() {
        return R.layout.bottom_dialog_article_templet;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        selectArticleTempletBiz = new HnSelectArticleTempletBiz(this);
        // The listener is registered before the request is sent so the reply is delivered to this
        // activity.
        selectArticleTempletBiz.setRegisterListener(this);
        selectArticleTempletBiz.requestArticleTemplet();
    }


    @Override
    public void getInitData() {

    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String flag, String msg, Object o) {
        // Only the template-list reply is handled here, and replies with any other flag are
        // ignored.
        if("article_templet_list".equals(flag)){
            HnArticleTempletModel articleTempletModel=(HnArticleTempletModel)o;
            List<HnArticleTempletModel.HnArticleTempletBean> templetBeans = articleTempletModel.getD();
            // A null or empty list leaves the pager without an adapter, so no tabs are shown.
            if(templetBeans!=null && templetBeans.size()>0){
                templetNames=new String[templetBeans.size()];
                mFragments.clear();
                for(int i=0;i<templetBeans.size();i++){
                    templetNames[i]=templetBeans.get(i).getName();
                    mFragments.add(HnArticleTempletSlidingTabFragment.getInstance(templetBeans.get(i)));
                }
                // A new adapter is built for each reply so the pager reads the new count and
                // titles. The tab layout is linked after setAdapter because it takes its titles
                // from the pager's adapter.
                videoPagerAdapter = new ArticleTempletPagerAdapter(getSupportFragmentManager());
                viewPager.setAdapter(videoPagerAdapter);
                slidingTabLayout.setViewPager(viewPager);
            }
        }
    }

    @Override
    public void requestFail(String flag, int type, String msg) {

    }

    public class ArticleTempletPagerAdapter extends FragmentStatePagerAdapter {
        public ArticleTempletPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override public CharSequence getPageTitle(int position) {
            return templetNames[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page belongs to a fragment when the page view is that fragment's root view.
            return view == ((Fragment) object).getView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Fragment f = (Fragment) object;
        }
    }
}
