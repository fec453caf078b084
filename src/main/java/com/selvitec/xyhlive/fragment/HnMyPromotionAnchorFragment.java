/*
 * Shows a paged list of anchors from a promotion request, with pull-to-refresh and load-more.
 * initData creates the biz object, registers this fragment as its listener and asks for page 1,
 * and the replies come back through requestSuccess or requestFail. The shared curPage drives
 * paging: refresh and reload reset it to 1, load-more asks for its current value, and successful
 * replies advance it. A page-1 reply replaces the adapter data and sets the count text, a later
 * page with rows appends them, and a later empty page ends load-more.
 */
package com.selvitec.xyhlive.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.adapter.HnMyPromotionAnchorAdapter;
import com.selvitec.xyhlive.biz.user.promotion.HnMyPromotionBiz;
import com.selvitec.xyhlive.model.HnMyPromotionAnchorModel;
import com.selvitec.xyhlive.model.bean.HnMyPromotionAnchorBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class HnMyPromotionAnchorFragment extends BaseFragment implements HnLoadingLayout.OnReloadListener, BaseRequestStateListener {

    @BindView(R.id.recyclerViewMyVideo)
    RecyclerView recyclerViewMyVideo;
    @BindView(R.id.loading)
    HnLoadingLayout mLoading;
    @BindView(R.id.tvAchorNumber)
    TextView tvAchorNumber;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private HnMyPromotionBiz hnMyPromotionBiz;
    private HnMyPromotionAnchorAdapter hnMyPromotionAnchorAdapter;

    /**
     * Next page to ask for; it only moves forward inside requestSuccess, so after a failed
     * load-more the same page is requested again.
     */
    private int curPage = 1;

    /**
     * Rows currently shown; requestFail reads it to decide whether a failure should replace the
     * screen with the error state.
     */
    private List<HnMyPromotionAnchorBean.HnMyPromotionAnchor> voteVideoList;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mypromotion_anchor;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLoading.setStatus(4);
        mLoading.setOnReloadListener(this);
    }

    @Override
    protected void initData() {
        hnMyPromotionBiz = new HnMyPromotionBiz((BaseActivity) getActivity());
        hnMyPromotionBiz.setRegisterListener(this);
        hnMyPromotionBiz.requestMyPromotionAnchor(curPage);

        hnMyPromotionAnchorAdapter = new HnMyPromotionAnchorAdapter(R.layout.item_mypromotion_anchor);
        recyclerViewMyVideo.setAdapter(hnMyPromotionAnchorAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewMyVideo.setNestedScrollingEnabled(true);
        recyclerViewMyVideo.setLayoutManager(linearLayoutManager);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) { //刷新
               curPage =1;
               hnMyPromotionBiz.requestMyPromotionAnchor(curPage);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) { // 加载更多
                // The page is not advanced here: after page 1 succeeds curPage is already 2, so
                // this asks for page 2.
                hnMyPromotionBiz.requestMyPromotionAnchor(curPage);
            }
        });

    }

    @Override
    public void onReload(View v) {
        // Restarting at page 1 makes the reply replace the list instead of appending to it.
        curPage = 1;
        hnMyPromotionBiz.requestMyPromotionAnchor(curPage);
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String url, String requestCode, Object result) {

        Log.i("TAG", "---------" + requestCode);
        // When the bound views are null the reply is dropped, since every step below uses them.
        if (mLoading == null) {
            return;
        }
        refreshLayout.setVisibility(View.VISIBLE);
        // Replies for other URLs only make the refresh layout visible.
        if (url.equals("my_promotion_anchor")) {
            refreshLayout.finishRefresh();
            HnMyPromotionAnchorModel hnMyVideosModel = (HnMyPromotionAnchorModel) result;
            // Any code other than 200 shows the model's message as a toast and leaves the list and
            // curPage unchanged.
            if (hnMyVideosModel.getC() == 200) {
                mActivity.setLoadViewState(0, mLoading);
                if (hnMyVideosModel != null && hnMyVideosModel.getD() != null ) {
                    // Page 1 with zero rows still shows the empty state, sets the count, clears
                    // the adapter and moves curPage to 2. For a later page, curPage 2 with 10 rows
                    // appends them and moves to 3, while curPage 3 with 0 rows stops load-more and
                    // stays at 3.
                    if (curPage == 1) {

                        if (hnMyVideosModel.getD().getMyLiveList().size() == 0) {

                            mActivity.setLoadViewState(1, mLoading);
                        }

                        tvAchorNumber.setText("您已邀请" + hnMyVideosModel.getD().getCount() + "名主播");
                        voteVideoList = hnMyVideosModel.getD().getMyLiveList();
                        hnMyPromotionAnchorAdapter.replaceData(voteVideoList);
                        refreshLayout.finishRefresh();
                        // Re-enables load-more, which a no-more-data reply from an earlier cycle
                        // may have turned off.
                        refreshLayout.setLoadmoreFinished(false);
                        curPage += 1;
                    } else if (hnMyVideosModel.getD().getMyLiveList().size() > 0) { //不是第一次请求但是有数据

                        hnMyPromotionAnchorAdapter.addData(hnMyVideosModel.getD().getMyLiveList());
                        // Points voteVideoList at the adapter's full list so requestFail sees
                        // every loaded row, not just the last page.
                        voteVideoList = hnMyPromotionAnchorAdapter.getData();
                        refreshLayout.finishLoadmore();
                        curPage += 1;
                    } else { //没有更多数据了，禁止加载数据

                        refreshLayout.finishLoadmoreWithNoMoreData();
                    }
                } else if (curPage == 1) {

                    mActivity.setLoadViewState(1, mLoading);
                }
            } else {
                HnToastUtils.showToastShort(hnMyVideosModel.getMsg());
            }

        }



    }

    @Override
    public void requestFail(String url, int errorNum, String msgError) {

        if (mLoading == null) {
            return;
        }
        // The error state is shown only when nothing has loaded; with rows on screen, a failed
        // refresh or load-more keeps them visible.
        if (voteVideoList == null || voteVideoList.isEmpty()) {
            mActivity.setLoadViewState(3, mLoading);
        }
        // Both finish calls are made because the failure may follow either a refresh or a
        // load-more, and the callback does not say which.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }
}
