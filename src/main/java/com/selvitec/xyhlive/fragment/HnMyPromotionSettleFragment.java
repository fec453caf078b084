/*
 * Lists the promoter's settlement records page by page, with pull-to-refresh and load-more.
 * curPage holds the next page to fetch. Refresh and reload reset it to 1, and each non-empty page
 * that arrives advances it, so load-more asks for the page after the last one received. A first
 * page replaces the adapter data, later pages are appended, and an empty later page marks the list
 * as finished. voteVideoList follows the rows shown, and requestFail uses it to decide whether the
 * error state replaces the list.
 */
package com.selvitec.xyhlive.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.adapter.HnMyPromotionSettleAdapter;
import com.selvitec.xyhlive.biz.user.promotion.HnMyPromotionBiz;
import com.selvitec.xyhlive.model.HnMyPromotionSettleModel;
import com.selvitec.xyhlive.model.bean.HnMyPromotionSettleBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class HnMyPromotionSettleFragment extends BaseFragment implements HnLoadingLayout.OnReloadListener, BaseRequestStateListener {
    @BindView(R.id.recyclerViewMyVideo)
    RecyclerView recyclerViewMyVideo;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    HnLoadingLayout mLoading;

    /**
     * Holds the rows currently shown. After a first page it is that page's list, and after an
     * append it is the adapter's full data.
     */
    private List<HnMyPromotionSettleBean.HnMyPromotionSettle> voteVideoList;
    private HnMyPromotionBiz hnMyPromotionBiz;
    /**
     * Starts at 1 and is only advanced by a successful page that has rows.
     */
    private int curPage = 1;
    private HnMyPromotionSettleAdapter hnMyPromotionSettleAdapter;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //加载中状态
        mLoading.setStatus(4);
        mLoading.setOnReloadListener(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mypromotion_settle;
    }

    @Override
    protected void initData() {

        hnMyPromotionBiz = new HnMyPromotionBiz((BaseActivity) getActivity());
        hnMyPromotionBiz.setRegisterListener(this);
        // The first page is requested as soon as the helper exists, before pull-to-refresh or
        // load-more are wired.
        hnMyPromotionBiz.requestMyPromotionSettle(curPage);

        //推广员结算
        hnMyPromotionSettleAdapter = new HnMyPromotionSettleAdapter(R.layout.item_mypromotion_settle);
        recyclerViewMyVideo.setAdapter(hnMyPromotionSettleAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewMyVideo.setNestedScrollingEnabled(true);
        recyclerViewMyVideo.setLayoutManager(linearLayoutManager);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                curPage = 1;
                hnMyPromotionBiz.requestMyPromotionSettle(curPage);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // curPage was already advanced past the last page received, so it is sent
                // unchanged. For example, after page 1 loads curPage is 2, and if page 2 comes
                // back empty it stays 2.
                hnMyPromotionBiz.requestMyPromotionSettle(curPage);
            }
        });

    }

    @Override
    public void onReload(View v) {
        curPage = 1;
        hnMyPromotionBiz.requestMyPromotionSettle(curPage);
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String interfaceName, String desc, Object obj) {
        Log.i("TAG", "---------" + desc);

        // Unbinding sets mLoading to null, so responses that arrive after the views are gone are
        // ignored.
        if (mLoading == null) return;
        refreshLayout.setVisibility(View.VISIBLE);
        if (interfaceName.equals("my_promotion_settle")) {

            refreshLayout.finishRefresh();
            HnMyPromotionSettleModel hnMyPromotionSettleModel = (HnMyPromotionSettleModel) obj;
            // A code other than 200 shows the server message and leaves the list as it was.
            if (hnMyPromotionSettleModel.getC() == 200) {
                mActivity.setLoadViewState(0, mLoading);
                if (hnMyPromotionSettleModel != null && hnMyPromotionSettleModel.getD() != null) {//获取数据成功
                    if (curPage == 1) {
                        // An empty first page puts the loading layout in state 1, and the adapter
                        // is still given the empty list.
                        if (hnMyPromotionSettleModel.getD().getMySettlement().size() == 0) {
                            mActivity.setLoadViewState(1, mLoading);
                        }
                        voteVideoList = hnMyPromotionSettleModel.getD().getMySettlement();
                        hnMyPromotionSettleAdapter.replaceData(voteVideoList);
                        refreshLayout.finishRefresh();
                        // Clearing the finished flag lets load-more run again after an earlier
                        // page had reported no more data.
                        refreshLayout.setLoadmoreFinished(false);
                        curPage++;
                    } else {//获取列表数据成功
                        if (hnMyPromotionSettleModel.getD().getMySettlement().size() > 0) {
                            hnMyPromotionSettleAdapter.addData(hnMyPromotionSettleModel.getD().getMySettlement());
                            // Taking the adapter's data makes voteVideoList cover every page
                            // loaded so far, not only the last one.
                            voteVideoList = hnMyPromotionSettleAdapter.getData();
                            refreshLayout.finishLoadmore();
                            curPage++;
                        } else {//没有数据了
                            // curPage is not advanced, so a later refresh is needed to start over.
                            refreshLayout.finishLoadmoreWithNoMoreData();
                        }
                    }
                } else {//LODING 失败
                    // A missing data block only changes the loading layout when it answers the
                    // first page.
                    if (curPage == 1) {
                        mActivity.setLoadViewState(1, mLoading);
                    }
                }
            }else {
                HnToastUtils.showToastShort(hnMyPromotionSettleModel.getMsg());
            }
        }
    }

    @Override
    public void requestFail(String interfaceName, int code, String desc) {
        if (mLoading == null) return;
        // The error state is set only when no rows are shown. Whichever refresh or load-more is
        // pending is ended in either case.
        if (voteVideoList == null || voteVideoList.isEmpty()) {
            mActivity.setLoadViewState(3, mLoading);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }
}
