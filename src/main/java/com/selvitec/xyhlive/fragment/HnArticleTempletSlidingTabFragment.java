package com.selvitec.xyhlive.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;

import com.hn.library.base.BaseFragment;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.adapter.ArticleTempletHorizontalScrollViewAdapter;
import com.selvitec.xyhlive.model.HnArticleTempletModel;
import com.selvitec.xyhlive.widget.ArticleTempletHorizontalScrollview;

public class HnArticleTempletSlidingTabFragment extends BaseFragment {


    /**
     * Static, and set by getInstance instead of through arguments. Every instance therefore shares
     * the last bean passed, and it must be set before initView runs.
     */
    private static HnArticleTempletModel.HnArticleTempletBean articleTempletBean;

    @BindView(R.id.horizontalScrollView)
    ArticleTempletHorizontalScrollview horizontalScrollview;
    private ArticleTempletHorizontalScrollViewAdapter scrollViewAdapter;

    public static HnArticleTempletSlidingTabFragment getInstance(HnArticleTempletModel.HnArticleTempletBean articleTempletBeanList) {
        HnArticleTempletSlidingTabFragment pagerFragment = new HnArticleTempletSlidingTabFragment();
        articleTempletBean = articleTempletBeanList;
        return pagerFragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_slidingtab_article_templet;
    }


    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The strip is built only when the list has items. With a null or empty list the scroll
        // view stays empty. articleTempletBean itself must be non-null here.
        if (articleTempletBean.getArticleTplList() != null && articleTempletBean.getArticleTplList().size() > 0) {
            scrollViewAdapter = new ArticleTempletHorizontalScrollViewAdapter(getActivity(), articleTempletBean.getArticleTplList());
            horizontalScrollview.initDatas(scrollViewAdapter);
        }

    }

    @Override
    protected void initData() {

    }
}
