/*
 * Lists one user's articles with page-based pull-to-refresh and load-more, and opens a detail
 * screen when one is tapped. Requests go through HnSelectArticleTempletBiz, which reports back
 * through the BaseRequestStateListener methods. curPage holds the next page to request and moves
 * forward only after a successful response. setUid must be called before initData, because the
 * first request sends uid and the tap handler calls equals on it. EventBus registration in
 * initView lets outside events replace the list and the page counter until onDestroy unregisters
 * it.
 */
package com.selvitec.xyhlive.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.activity.HnMyArticleDetailActivity;
import com.selvitec.xyhlive.activity.HnOthersArticleDetailActivity;
import com.selvitec.xyhlive.adapter.HnAllArticleAdapter;
import com.selvitec.xyhlive.biz.user.article.HnSelectArticleTempletBiz;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.model.HnAllArticleModel;
import com.selvitec.xyhlive.model.bean.HnAllArticleBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 文章
 */
public class HnPersonalArticleFragment extends BaseFragment implements HnLoadingLayout.OnReloadListener, BaseRequestStateListener {
    /**
     * Next page to request. Page 1 means the response replaces the list; any higher page is
     * appended.
     */
    private int curPage = 1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_listview_empty)
    View mEmptyView;
    @BindView(R.id.recyclerViewMyVideo)
    RecyclerView recyclerViewMyVideo;
    @BindView(R.id.loading)
    HnLoadingLayout mLoading;
    private HnAllArticleAdapter hnMyVideoAdapter;
    private HnSelectArticleTempletBiz hnVideoDetailBiz;
    /**
     * User whose articles are requested; compared with the stored "UID" preference to choose the
     * detail screen.
     */
    private String uid;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup h_nContainer, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onEventBusCallBack receives events for
        // the fragment's whole lifetime.
        EventBus.getDefault().register(this);
        mLoading.setStatus(4);
        mLoading.setOnReloadListener(this);
    }

    @Override
    protected void initData() {
        hnVideoDetailBiz = new HnSelectArticleTempletBiz((BaseActivity) getActivity());
        hnVideoDetailBiz.requestMyArticle(curPage, uid);
        hnVideoDetailBiz.setRegisterListener(this);

        hnMyVideoAdapter = new HnAllArticleAdapter(R.layout.item_all_article);

        recyclerViewMyVideo.setAdapter(hnMyVideoAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerViewMyVideo.setNestedScrollingEnabled(true);
        recyclerViewMyVideo.setLayoutManager(manager);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                curPage = 1;
                hnVideoDetailBiz.requestMyArticle(curPage, uid);
            }
        });
        // Requests curPage unchanged, because each successful non-empty page has already moved it
        // past the last page loaded.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                hnVideoDetailBiz.requestMyArticle(curPage, uid);
            }
        });
    }

    /**
     * Must be called before initData runs, since uid is sent with the first request and
     * dereferenced in the tap handler.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }


    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String tag, String msg, Object result) {
        if (mLoading == null) return;
        refreshLayout.setVisibility(View.VISIBLE);

        HnAllArticleModel m = (HnAllArticleModel) result;
        if (m.getC() == 200) {
            mActivity.setLoadViewState(0, mLoading);
            if (m == null || m.getD() == null) {
                if (curPage == 1) {
                    mActivity.setLoadViewState(1, mLoading);
                }
            } else {
                if (curPage == 1) {
                    if (m.getD().getItems().size() == 0) {
                        mActivity.setLoadViewState(1, mLoading);
                    }
                    hnMyVideoAdapter.replaceData(m.getD().getItems());
                    refreshLayout.finishRefresh();
                    refreshLayout.setLoadmoreFinished(false);
                    curPage++;
                } else {
                    if (m.getD().getItems().size() > 0) {
                        hnMyVideoAdapter.addData(m.getD().getItems());
                        refreshLayout.finishLoadmore();
                        curPage++;
                    } else {
                        refreshLayout.finishLoadmoreWithNoMoreData();
                    }
                }
            }
            // The click listener is attached again after each successful response. It reads the
            // article id from the adapter's current data at the tapped position.
            hnMyVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString(HnConstants.Intent.Title, "文章详情");
                    bundle.putSerializable("id", (hnMyVideoAdapter.getData().get(position).getId()));
                    Intent intent;

                    // If uid matches the saved "UID" preference, the article opens in
                    // HnMyArticleDetailActivity; otherwise it opens in
                    // HnOthersArticleDetailActivity. Both receive the id and title in the same
                    // bundle.
                    if (uid.equals(HnPrefUtils.getString("UID", ""))) {
                        intent = new Intent(getActivity(), HnMyArticleDetailActivity.class);
                    } else {
                        intent = new Intent(getActivity(), HnOthersArticleDetailActivity.class);
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        } else {
            HnToastUtils.showToastShort(m.getMsg());
        }
    }

    @Override
    public void requestFail(String tag, int error, String msg) {
        if (mLoading == null) return;
        if (curPage == 1) {
            mActivity.setLoadViewState(3, mLoading);
        }
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
    }


    @Subscribe
    public void onEventBusCallBack(EventBusBean busBean) {
        if (busBean != null) {
            if ("Load_More_Video".equals(busBean.getType())) {
                curPage = busBean.getPos();
                List<HnAllArticleBean.HnAllArticle> datas = (List<HnAllArticleBean.HnAllArticle>) busBean.getObj();
                hnMyVideoAdapter.replaceData(datas);
            } else if ("Update_Support_Video_Number".equals(busBean.getType())) {
                List<HnAllArticleBean.HnAllArticle> datas = (List<HnAllArticleBean.HnAllArticle>) busBean.getObj();
                hnMyVideoAdapter.replaceData(datas);
            } else if ("Update_Share_Video_Number".equals(busBean.getType())) {
                List<HnAllArticleBean.HnAllArticle> datas = (List<HnAllArticleBean.HnAllArticle>) busBean.getObj();
                hnMyVideoAdapter.replaceData(datas);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onReload(View v) {
        // Restarts from page 1, the same as pull-to-refresh.
        curPage = 1;
        hnVideoDetailBiz.requestMyArticle(curPage, uid);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_video;
    }
}
