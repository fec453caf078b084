/*
 * Lists a user's live playbacks in a two-column grid with pull-to-refresh and paged load-more.
 * initView registers with EventBus and prepares the loading layout. initData builds an
 * HnVideoDetailBiz, requests page curPage for the uid given earlier through setUid, and wires the
 * adapter and refresh listeners. requestSuccess and requestFail replace or append adapter data,
 * advance curPage and stop the refresh layout's animations. A Delete_Live_Playback event removes
 * one item, and onDestroy unregisters from EventBus.
 */
package com.selvitec.xyhlive.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.hn.library.utils.HnToastUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.activity.HnMyLivePlaybackDetailActivity;
import com.selvitec.xyhlive.adapter.HnMyLivePlaybackAdapter;
import com.selvitec.xyhlive.biz.comment.HnVideoDetailBiz;
import com.selvitec.xyhlive.model.HnMyLivePlaybackMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 直播回放
 */
public class HnPersonalPlaybackFragment extends BaseFragment implements HnLoadingLayout.OnReloadListener, BaseRequestStateListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_listview_empty)
    View mEmptyView;
    @BindView(R.id.recyclerViewMyVideo)
    RecyclerView recyclerViewMyVideo;
    @BindView(R.id.loading)
    HnLoadingLayout mLoading;
    private HnMyLivePlaybackAdapter hnMyVideoAdapter;
    private HnVideoDetailBiz hnVideoDetailBiz;
    private String uid;
    /**
     * Page to request next. It is set to 1 for refresh or reload and incremented after each
     * successful page with items, so load-more uses it directly. Example: the first load fetches
     * page 1 and leaves 2; load-more fetches 2 and leaves 3; an empty page 3 leaves it at 3.
     */
    private int curPage = 1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_video;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Status 4 stays on the loading layout until the first response changes it.
        mLoading.setStatus(4);
        mLoading.setOnReloadListener(this);
    }

    @Override
    protected void initData() {
        hnVideoDetailBiz = new HnVideoDetailBiz((BaseActivity) getActivity());
        hnVideoDetailBiz.getLivePlaybackList(curPage, uid);
        hnVideoDetailBiz.setRegisterListener(this);
        hnMyVideoAdapter = new HnMyLivePlaybackAdapter(R.layout.item_my_live_playback);
        recyclerViewMyVideo.setAdapter(hnMyVideoAdapter);
        // Two columns per row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerViewMyVideo.setLayoutManager(manager);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the response path replace the list instead of
                // appending to it.
                curPage = 1;
                hnVideoDetailBiz.getLivePlaybackList(curPage, uid);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // No reset here, because curPage already points to the page after the last one
                // loaded.
                hnVideoDetailBiz.getLivePlaybackList(curPage, uid);

            }
        });
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String controller, String method, Object t) {
        // The view fields are nulled when the bindings are cleared, so a response that arrives
        // after that returns here without touching any view.
        if (mLoading == null) {
            return;
        }

        HnMyLivePlaybackMode hnMyVideoMode = (HnMyLivePlaybackMode) t;
        refreshLayout.setVisibility(View.VISIBLE);
        mActivity.setLoadViewState(0, mLoading);
        // Only code 200 counts as success. Any other code toasts the server message and leaves the
        // list and refresh state as they were.
        if (hnMyVideoMode.getC() == 200) {
            if (hnMyVideoMode != null && hnMyVideoMode.getD() != null) {
                // Page 1 replaces the list and turns load-more back on after an earlier
                // no-more-data state. An empty first page switches the loading layout to state 1.
                if (curPage == 1) {
                    if (hnMyVideoMode.getD().getItems().size() == 0) {
                        mActivity.setLoadViewState(1, mLoading);
                    }
                    hnMyVideoAdapter.replaceData(hnMyVideoMode.getD().getItems());
                    refreshLayout.finishRefresh();
                    refreshLayout.setLoadmoreFinished(false);
                    curPage++;
                } else {
                    // A later page with items is appended. An empty one marks the list as
                    // finished, so load-more stops until a refresh.
                    if (hnMyVideoMode.getD().getItems().size() > 0) {
                        hnMyVideoAdapter.addData(hnMyVideoMode.getD().getItems());
                        refreshLayout.finishLoadmore();
                        curPage++;
                    } else {
                        refreshLayout.finishLoadmoreWithNoMoreData();
                    }
                }
            } else {
                // With no payload, only the first page changes the loading layout. Both animations
                // are stopped because either one could be running.
                if (curPage == 1) {
                    mActivity.setLoadViewState(1, mLoading);
                }
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
            }
            // The listener is set again on every successful response. A tap opens the detail
            // screen with the tapped item as a Serializable and its position as a string.
            hnMyVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mActivity, HnMyLivePlaybackDetailActivity.class);
                    intent.putExtra("returnData", (Serializable) adapter.getData().get(position));
                    intent.putExtra("position", "" + position);
                    mActivity.startActivity(intent);
                }
            });
        } else {
            HnToastUtils.showToastShort(hnMyVideoMode.getMsg());
        }
    }

    @Override
    public void requestFail(String controller, int code, String msg) {
        if (mLoading == null) {
            return;
        }
        // A first-page failure shows state 3 on the loading layout; a later-page failure keeps the
        // list and toasts the message instead.
        if (curPage == 1) {
            mActivity.setLoadViewState(3, mLoading);
        } else {
            HnToastUtils.showToastShort(msg);
        }
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public void onReload(View view) {
        // Reload starts again from page 1 and goes through the same response path as refresh.
        curPage = 1;
        hnVideoDetailBiz.getLivePlaybackList(curPage, uid);
    }

    @Subscribe
    public void onEventBusCallBack(EventBusBean bean) {
        if (null != bean) {
            // Removes the item at the event's position and redraws the whole list; the position
            // must lie within the current data.
            if ("Delete_Live_Playback".equals(bean.getType())) {
                int pos = bean.getPos();
                hnMyVideoAdapter.getData().remove(pos);
                hnMyVideoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the bus stops delivering events to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

}
