/*
 * Lists a user's videos in a two-column grid, with pull-to-refresh and paged load-more.
 * HnVideoDetailBiz fetches pages for the uid from the launching intent. Its success callback
 * replaces the grid on page 1 and appends on later pages, and curPage always holds the next page
 * to ask for. Tapping a video opens HnMyVideoActivityDetail with the loaded list, the position,
 * curPage and uid. "Load_More_Video" and the update events can hand back a replacement list, and
 * "Load_More_Video" also sets a new curPage. EventBus registration lasts from onCreateNew to
 * onDestroy.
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
import com.hn.library.utils.HnToastUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.adapter.HnMyVideoAdapter;
import com.selvitec.xyhlive.biz.comment.HnVideoDetailBiz;
import com.selvitec.xyhlive.model.HnMyVideoMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的视频
 */

public class HnMyVideoActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener,BaseRequestStateListener {
    @BindView(R.id.tv_listview_empty)
    View mEmptyView;
    @BindView(R.id.loading)
    HnLoadingLayout mLoading;
    @BindView(R.id.recyclerViewMyVideo)
    RecyclerView recyclerViewMyVideo;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private HnMyVideoAdapter hnMyVideoAdapter;
    /**
     * This is the next page to request, starting at 1. It rises only after a page with items
     * arrives (or after any first page), and a refresh resets it to 1.
     */
    private int curPage = 1;
    private HnVideoDetailBiz hnVideoDetailBiz;
    /**
     * Null when the intent has no "uid" extra; it is passed unchanged to every page request.
     */
    private String uid;
    @Override
    public int getContentViewId() {
        return R.layout.activity_my_video;
    }

    @Override
    public void getInitData() {

    }

    @Override
    public void onCreateNew(Bundle bundle) {
        uid = getIntent().getStringExtra("uid");
        EventBus.getDefault().register(this);
        mLoading.setStatus(4);
        mLoading.setOnReloadListener(this);
        initView();
    }
    @Override
    public void onReload(View v) {

    }

    private void initView() {
        setShowBack(true);
        setTitle(R.string.my_video);
        hnVideoDetailBiz = new HnVideoDetailBiz(HnMyVideoActivity.this);
        hnVideoDetailBiz.getVideoList(curPage,uid);
        hnVideoDetailBiz.setRegisterListener(this);
        hnMyVideoAdapter = new HnMyVideoAdapter(R.layout.item_my_video);
        recyclerViewMyVideo.setAdapter(hnMyVideoAdapter);
        // Two videos per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this,2);
        recyclerViewMyVideo.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the success branch replace the grid instead of
                // appending to it.
                curPage = 1;
                hnVideoDetailBiz.getVideoList(curPage,uid);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more reuses curPage, which the previous successful page has already
                // advanced.
                hnVideoDetailBiz.getVideoList(curPage,uid);
            }
        });
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String requestType, String msg, Object response) {
        if (mLoading == null) return;
        HnMyVideoMode hnMyVideoMode = (HnMyVideoMode) response;
        refreshLayout.setVisibility(View.VISIBLE);
        setLoadViewState(0, mLoading);
        // Only code 200 is treated as data. Any other code shows the server message as a toast and
        // leaves the grid and curPage unchanged.
        if (hnMyVideoMode.getC() == 200) {
            if (hnMyVideoMode != null && hnMyVideoMode.getD() != null ) {
                // On page 1 the result replaces the data: with 10 items it ends the refresh,
                // re-enables load-more and sets curPage to 2. A load-more then asks for page 2; if
                // page 2 is empty, load-more is marked as finished and curPage stays 2.
                if (curPage == 1) {
                    if (hnMyVideoMode.getD().getVideo_list().getItems().size()==0) {
                        // An empty first page moves the loading layout from state 0, set above, to
                        // state 1, and the grid is still cleared by the replace below.
                        setLoadViewState(1,mLoading);
                    }
                    hnMyVideoAdapter.replaceData(hnMyVideoMode.getD().getVideo_list().getItems());
                    refreshLayout.finishRefresh();
                    // Re-enables load-more after an earlier page came back empty and marked it as
                    // finished.
                    refreshLayout.setLoadmoreFinished(false);
                    curPage++;
                } else if (hnMyVideoMode.getD().getVideo_list().getItems().size() > 0) {

                    hnMyVideoAdapter.addData(hnMyVideoMode.getD().getVideo_list().getItems());
                    refreshLayout.finishLoadmore();
                    curPage++;
                } else {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                }
            } else {
                if (curPage == 1) {
                    setLoadViewState(1, mLoading);

                }
            }
            // The listener is set again on each successful response. It reads curPage when a video
            // is tapped, so the detail page gets the current next-page number.
            hnMyVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(HnMyVideoActivity.this,HnMyVideoActivityDetail.class);
                    // The full loaded list travels with the tap, so the detail page receives every
                    // video, not just the one that was tapped.
                    intent.putExtra("returnData", (Serializable) adapter.getData());
                    intent.putExtra("position",position);
                    intent.putExtra("curPage",curPage);
                    intent.putExtra("uid",uid);
                    startActivity(intent);
                }
            });
        } else {
            HnToastUtils.showToastShort(hnMyVideoMode.getMsg());
        }
    }

    @Override
    public void requestFail(String requestType, int errCode, String message) {
        if (mLoading == null) return;
        // A first-page failure changes the loading layout. Later pages show a toast, and
        // curPage stays, so the next load-more asks for the same page again.
        if (curPage == 1) {
            setLoadViewState(3, mLoading);
            refreshLayout.finishRefresh();
        } else {
            HnToastUtils.showToastShort(message);
            refreshLayout.finishLoadmore();
        }
    }
    /**
     * EventBus回调方法
     */
    @Subscribe
    public void onEventBusCallBack(EventBusBean event) {

        if (event == null) return;
        if ("Delete_Video".equals(event.getType())
                || "Support_Video".equals(event.getType())
                || "Share_Video".equals(event.getType())) {
            // these events are not handled on this page
        } else if ("Load_More_Video".equals(event.getType())){
            // Takes the page counter and list from the event, so the next load-more asks for the
            // page number the event carried.
            curPage = event.getPos();
            List itemsBeanList  = (List) event.getObj();
            hnMyVideoAdapter.replaceData(itemsBeanList);
        }else if("Update_Support_Video_Number".equals(event.getType())){
            // Update events replace the list but leave curPage unchanged.
            List itemsBeanList  = (List) event.getObj();
            hnMyVideoAdapter.replaceData(itemsBeanList);
        }else if("Update_Share_Video_Number".equals(event.getType())){
            List itemsBeanList  = (List) event.getObj();
            hnMyVideoAdapter.replaceData(itemsBeanList);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateNew.
        EventBus.getDefault().unregister(this);
    }
}
