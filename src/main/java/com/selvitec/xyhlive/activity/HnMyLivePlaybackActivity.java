/*
 * Shows the logged-in user's live playback recordings in a two-column grid, with pull-to-refresh
 * and paged load-more. The uid read from preferences and the curPage counter go to
 * HnVideoDetailBiz.getLivePlaybackList. Replies come back through requestSuccess and requestFail,
 * which replace or extend the adapter data and advance curPage. Tapping an item opens
 * HnMyLivePlaybackDetailActivity with the item and its index. That screen posts a
 * "Delete_Live_Playback" EventBus event carrying the index, and onEventBusCallBack uses it to drop
 * the row. EventBus registration in onCreateNew is paired with unregistration in onDestroy.
 */
package com.selvitec.xyhlive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.xyhlive.R;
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
 * 描述： 我的直播回放
 */

public class HnMyLivePlaybackActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener, BaseRequestStateListener {
    /**
     * HnMyLivePlaybackActivity_ViewBinding fills these views from activity_my_video and sets them
     * back to null on unbind. The request callbacks return early when mLoading is null.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_listview_empty)
    View mEmptyView;
    @BindView(R.id.recyclerViewMyVideo)
    RecyclerView recyclerViewMyVideo;
    @BindView(R.id.loading)
    HnLoadingLayout mLoading;

    private HnMyLivePlaybackAdapter hnMyVideoAdapter;
    /**
     * Next page to request, starting at 1. It is incremented only after a page arrives with data,
     * so a failed or empty load-more asks for the same page again. requestSuccess also uses the
     * value 1 to decide between replacing and appending.
     */
    private int curPage = 1;
    /**
     * Read once in initView from the "UID" preference, with an empty-string default, and reused
     * for every page request.
     */
    private String uId;
    private HnVideoDetailBiz hnVideoDetailBiz;


    @Override
    public int getContentViewId() {
        return R.layout.activity_my_video;
    }

    @Override
    public void getInitData() {

    }

    @Override
    public void requesting() {
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // Sets the loading layout to status 4 before the first request. Registering with EventBus
        // here lets delete events from the detail screen reach this activity.
        mLoading.setStatus(4);
        mLoading.setOnReloadListener(this);
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        uId = HnPrefUtils.getString("UID", "");
        setShowBack(true);
        setTitle("我的回放");
        hnVideoDetailBiz = new HnVideoDetailBiz(this);
        // First request, for page 1; its reply replaces the adapter contents.
        hnVideoDetailBiz.getLivePlaybackList(curPage, uId);
        hnVideoDetailBiz.setRegisterListener(this);
        hnMyVideoAdapter = new HnMyLivePlaybackAdapter(R.layout.item_my_live_playback);
        recyclerViewMyVideo.setAdapter(hnMyVideoAdapter);
        // Two items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerViewMyVideo.setLayoutManager(gridLayoutManager);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1, so the reply replaces the list instead of
                // appending to it.
                curPage = 1;
                hnVideoDetailBiz.getLivePlaybackList(curPage, uId);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // curPage already points one past the last page received, so no increment is
                // needed before asking.
                hnVideoDetailBiz.getLivePlaybackList(curPage, uId);
            }
        });
    }

    @Override
    public void requestSuccess(String method, String tips, Object o) {
        if (mLoading == null) {
            return;
        }
        HnMyLivePlaybackMode playbackModel = (HnMyLivePlaybackMode) o;
        refreshLayout.setVisibility(View.VISIBLE);
        // Resets the loading layout to state 0 before the result code is checked.
        setLoadViewState(0, mLoading);
        // Only code 200 is handled as data; any other code only toasts the server message.
        if (playbackModel.getC() == 200) {
            if (playbackModel != null && playbackModel.getD() != null) {
                // Page 1 answers the first load, a refresh or a reload. For example, after pages 1
                // and 2 have loaded, curPage is 3; a refresh sets it to 1, the reply replaces the
                // list, and curPage becomes 2.
                if (curPage == 1) {
                    if (playbackModel.getD().getItems().size() == 0) {
                        setLoadViewState(1, mLoading);
                    }
                    hnMyVideoAdapter.replaceData(playbackModel.getD().getItems());
                    refreshLayout.finishRefresh();
                    // Re-enables load-more in case an earlier empty page ended it through
                    // finishLoadmoreWithNoMoreData.
                    refreshLayout.setLoadmoreFinished(false);
                    curPage++;
                } else {
                    if (playbackModel.getD().getItems().size() > 0) {
                        hnMyVideoAdapter.addData(playbackModel.getD().getItems());
                        refreshLayout.finishLoadmore();
                        curPage++;
                    } else {
                        // An empty later page ends paging and leaves curPage unchanged.
                        refreshLayout.finishLoadmoreWithNoMoreData();
                    }
                }
            } else {
                if (curPage == 1) {
                    setLoadViewState(1, mLoading);
                }
            }
            // Set again on each successful reply. It passes the tapped item together with its
            // adapter index.
            hnMyVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(HnMyLivePlaybackActivity.this, HnMyLivePlaybackDetailActivity.class);
                    // The item goes as a Serializable and the index as a String. The detail screen
                    // parses the string back to an int for its delete event.
                    intent.putExtra("returnData", (Serializable) adapter.getData().get(position));
                    intent.putExtra("position", position + "");
                    startActivity(intent);
                }
            });
        } else {
            HnToastUtils.showToastShort(playbackModel.getMsg());
        }
    }

    @Override
    public void requestFail(String method, int which, String msg) {
        if (mLoading == null) {
            return;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // A failure on page 1 switches the loading layout to state 3, where onReload offers a
        // retry. A failure on a later page only toasts and keeps the rows already loaded.
        if (curPage == 1) {
            setLoadViewState(3, mLoading);
        } else {
            HnToastUtils.showToastShort(msg);
        }
    }

    @Subscribe
    public void onEventBusCallBack(EventBusBean event) {
        if (event == null) {
            return;
        }
        if ("Delete_Live_Playback".equals(event.getType())) {
            // The index the detail screen received when it was opened, sent back unchanged.
            int pos = event.getPos();
            // 移除已删除的回放
            hnMyVideoAdapter.getData().remove(pos);
            // The backing list was changed directly rather than through the adapter, so the whole
            // list is redrawn.
            hnMyVideoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);  //取消EventBus注册
    }

    @Override
    public void onReload(View v) {
        // A retry from the loading layout restarts at page 1.
        curPage = 1;
        hnVideoDetailBiz.getLivePlaybackList(curPage, uId);
    }
}
