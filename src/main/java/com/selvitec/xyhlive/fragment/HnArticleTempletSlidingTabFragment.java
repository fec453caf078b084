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
     * Each instance's own bean, handed over in its arguments by getInstance and read in initView, so
     * that a page restored by the system gets it back too.
     */
    private HnArticleTempletModel.HnArticleTempletBean articleTempletBean;

    @BindView(R.id.horizontalScrollView)
    ArticleTempletHorizontalScrollview horizontalScrollview;
    private ArticleTempletHorizontalScrollViewAdapter scrollViewAdapter;

    public static HnArticleTempletSlidingTabFragment getInstance(HnArticleTempletModel.HnArticleTempletBean articleTempletBeanList) {
        HnArticleTempletSlidingTabFragment pagerFragment = new HnArticleTempletSlidingTabFragment();
        Bundle args = new Bundle();
        args.putSerializable("templet", articleTempletBeanList);
        pagerFragment.setArguments(args);
        return pagerFragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_slidingtab_article_templet;
    }


    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The strip is built only when the list has items. With a null or empty list the scroll
        // view stays empty.
        articleTempletBean = (HnArticleTempletModel.HnArticleTempletBean) getArguments().getSerializable("templet");
        if (articleTempletBean.getArticleTplList() != null && articleTempletBean.getArticleTplList().size() > 0) {
            scrollViewAdapter = new ArticleTempletHorizontalScrollViewAdapter(getActivity(), articleTempletBean.getArticleTplList());
            horizontalScrollview.initDatas(scrollViewAdapter);
        }

    }

    @Override
    protected void initData() {

    }
}
