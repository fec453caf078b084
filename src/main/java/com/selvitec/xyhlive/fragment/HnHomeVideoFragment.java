/*
 * Shows a two-column grid of videos, fetched page by page through HnVideoDetailBiz for uid "0" and
 * reported back to requestSuccess and requestFail. curPage holds the next page to request. A
 * pull-down refresh resets it to 1, load-more sends it unchanged, and it goes up after each page-1
 * success and each later page that has rows. Tapping a video passes the list and curPage to the
 * detail screen. EventBus messages can replace the grid and move curPage. Registration in initView
 * is paired with unregistering in onDestroy.
 */
package com.selvitec.xyhlive.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.activity.HnMyVideoActivityDetail;
import com.selvitec.xyhlive.adapter.HnMyVideoAdapter;
import com.selvitec.xyhlive.biz.comment.HnVideoDetailBiz;
import com.selvitec.xyhlive.model.HnMyVideoMode;
import com.selvitec.xyhlive.model.bean.HnMyVideoBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HnHomeVideoFragment extends BaseFragment implements HnLoadingLayout.OnReloadListener, BaseRequestStateListener {


    private HnVideoDetailBiz hnVideoDetailBiz;
    private HnMyVideoAdapter hnMyVideoAdapter;
    /**
     * Fixed at "0" and sent with both the list request and the detail intent.
     */
    private String uid = "0";
    /**
     * Static, so all instances share it. It is replaced by each page-1 result and by each event
     * that carries a list.
     */
    public static List<HnMyVideoBean.MyVideos.MyVideoDetail> myVideoDetailList;
    private int curPage = 1;
    @BindView(R.id.tv_listview_empty)
    TextView mEmptyView;
    @BindView(R.id.recyclerViewMyVideo)
    RecyclerView recyclerViewMyVideo;
    @BindView(R.id.loading)
    HnLoadingLayout mLoading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private String eventBusType;

    public static HnHomeVideoFragment getInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);

        HnHomeVideoFragment hnHomeNewFragment = new HnHomeVideoFragment();
        hnHomeNewFragment.setArguments(bundle);
        return hnHomeNewFragment;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Undone in onDestroy. Between the two calls, EventBusBean posts reach onEventBusCallBack.
        EventBus.getDefault().register(this);
        // 初始化
        mLoading.setStatus(4);
        mLoading.setOnReloadListener(this);
    }

    @Override
    protected void initData() {
        // Creates the biz and the adapter and wires both pull listeners. Refresh resets curPage,
        // and load-more reuses it.
        hnVideoDetailBiz = new HnVideoDetailBiz(((BaseActivity) getActivity()));
        hnVideoDetailBiz.setRegisterListener(this);
        hnVideoDetailBiz.getVideoList(curPage, uid);
        hnMyVideoAdapter = new HnMyVideoAdapter(R.layout.item_my_video);
        recyclerViewMyVideo.setAdapter(hnMyVideoAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerViewMyVideo.setLayoutManager(gridLayoutManager);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                curPage = 1;
                hnVideoDetailBiz.getVideoList(curPage, uid);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            // No reset here, because curPage already points past the last page loaded. For
            // example, it is 2 after the first page succeeds.
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //刷新加载
                hnVideoDetailBiz.getVideoList(curPage, uid);
            }
        });
    }


    @Override
    public void requesting() {
    }

    /**
     * With code 200 and no body, both pull states are finished, and page 1 shows state 1. Page 1
     * replaces the adapter data and the static list, reopens load-more and advances curPage even
     * when the page is empty, in which case state 1 is shown. Later pages append and advance only
     * when they have rows, and an empty one marks that there is no more data. Other codes show the
     * server message as a toast.
     */
    @Override
    public void requestSuccess(String action, String msg, Object obj) {
        if (mLoading == null) {
            return;
        }
        HnMyVideoMode data = (HnMyVideoMode) obj;
        mActivity.setLoadViewState(0, mLoading);
        refreshLayout.setVisibility(View.VISIBLE);
        if (data.getC() == 200) {
            if (data == null || data.getD() == null) {
                if (curPage == 1) {
                    mActivity.setLoadViewState(1, mLoading);
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            } else {
                if (curPage == 1) {
                    if (data.getD().getVideo_list().getItems().size() == 0) {
                        mActivity.setLoadViewState(1, mLoading);
                    }
                    myVideoDetailList = data.getD().getVideo_list().getItems();
                    hnMyVideoAdapter.replaceData(myVideoDetailList);
                    refreshLayout.finishRefresh();
                    refreshLayout.setLoadmoreFinished(false);
                    ++curPage;
                } else {
                    if (data != null && data.getD() != null && data.getD().getVideo_list().getItems().size() > 0) {
                        hnMyVideoAdapter.addData(data.getD().getVideo_list().getItems());
                        refreshLayout.finishLoadmore();
                        ++curPage;
                    } else {
                        refreshLayout.finishLoadmoreWithNoMoreData();
                    }
                }
            }
            // Set again after each success. The detail screen receives the adapter's whole list as
            // Serializable, the tapped position and curPage. Load_More_Video events later bring a
            // list and a page number back.
            hnMyVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getActivity(), HnMyVideoActivityDetail.class);
                    intent.putExtra("returnData", ((Serializable) hnMyVideoAdapter.getData()));
                    intent.putExtra("position", position);
                    intent.putExtra("curPage", curPage);
                    intent.putExtra("uid", "0");
                    getActivity().startActivity(intent);
                }
            });
        } else {
            HnToastUtils.showToastShort(data.getMsg());
        }
    }

    @Override
    public void requestFail(String action, int type, String msg) {
        if (mLoading == null) {
            return;
        }
        // If the adapter holds rows, a first-page failure only toasts. Otherwise load state 3 is
        // shown and the list is hidden. Both pull states are finished either way.
        if (curPage == 1) {
            if (hnMyVideoAdapter != null && !hnMyVideoAdapter.getData().isEmpty()) {
                HnToastUtils.showToastShort(msg);
            } else {
                mActivity.setLoadViewState(3, mLoading);
                refreshLayout.setVisibility(View.GONE);
            }
        } else {
            HnToastUtils.showToastShort(msg);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Subscribe
    public void onEventBusCallBack(EventBusBean event) {
        if (event == null) return;
        if ("Delete_Video".equals(event.getType()) || "Support_Video".equals(event.getType()) || "Share_Video".equals(event.getType())) {
            // these events need no list update here
        } else if ("Load_More_Video".equals(event.getType())) {
            //加载更多回调
            myVideoDetailList = (List<HnMyVideoBean.MyVideos.MyVideoDetail>) event.getObj();
            curPage = event.getPos();
            //添加数据更新界面
            hnMyVideoAdapter.replaceData(myVideoDetailList);
        } else if ("Update_Support_Video_Number".equals(event.getType())) {
            //更新点赞视频数量
            myVideoDetailList = (List<HnMyVideoBean.MyVideos.MyVideoDetail>) event.getObj();
            hnMyVideoAdapter.replaceData(myVideoDetailList);

        } else if ("Update_Share_Video_Number".equals(event.getType())) {
            //更新分享视频数量
            myVideoDetailList = (List<HnMyVideoBean.MyVideos.MyVideoDetail>) event.getObj();
            hnMyVideoAdapter.replaceData(myVideoDetailList);
        } else if ("Update_Vote_Number".equals(event.getType())) {
            myVideoDetailList = (List<HnMyVideoBean.MyVideos.MyVideoDetail>) event.getObj();
            hnMyVideoAdapter.replaceData(myVideoDetailList);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onReload(View v) {
        curPage = 1;
        hnVideoDetailBiz.getVideoList(curPage, uid);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_video;
    }
}
