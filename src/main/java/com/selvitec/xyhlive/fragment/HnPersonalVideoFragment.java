/*
 * Lists a user's videos in a two-column grid with refresh and paged load-more. curPage holds the
 * next page: it is reset to 1 on refresh or reload and advanced after each non-empty page, with
 * items read from the response's video_list. Tapping opens HnMyVideoActivityDetail with the whole
 * loaded list, the position, curPage and uid. EventBus events that carry a list replace the
 * adapter data, and a Load_More_Video event also sets curPage. setUid must run before initData,
 * which sends the first request.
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
import com.selvitec.xyhlive.activity.HnMyVideoActivityDetail;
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
 * 个人信息主页视频页面
 */
public class HnPersonalVideoFragment extends BaseFragment implements HnLoadingLayout.OnReloadListener, BaseRequestStateListener {

    @BindView(R.id.recyclerViewMyVideo)
    RecyclerView recyclerViewMyVideo;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_listview_empty)
    View mEmptyView;
    @BindView(R.id.loading)
    HnLoadingLayout mLoading;
    private HnMyVideoAdapter hnMyVideoAdapter;
    private HnVideoDetailBiz hnVideoDetailBiz;
    /**
     * Next page to request. A Load_More_Video event also overwrites it, so later load-more
     * requests continue from the event's position value.
     */
    private int curPage = 1;
    private String uid;

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_video;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mLoading.setStatus(4);
        mLoading.setOnReloadListener(this);
    }

    @Override
    public void requesting() {

    }

    @Override
    protected void initData() {
        hnVideoDetailBiz = new HnVideoDetailBiz((BaseActivity) getActivity());
        hnVideoDetailBiz.getVideoList(curPage, uid);
        hnVideoDetailBiz.setRegisterListener(this);
        hnMyVideoAdapter = new HnMyVideoAdapter(R.layout.item_my_video);
        recyclerViewMyVideo.setAdapter(hnMyVideoAdapter);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        // Lets the grid take part in nested scrolling with its parent.
        recyclerViewMyVideo.setNestedScrollingEnabled(true);
        recyclerViewMyVideo.setLayoutManager(manager);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                curPage = 1;
                hnVideoDetailBiz.getVideoList(curPage, uid);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Uses curPage as is, because it already points past the last page loaded.
                hnVideoDetailBiz.getVideoList(curPage, uid);

            }
        });
    }

    @Override
    public void requestSuccess(String controller, String method, Object t) {
        // Returns once the bindings are cleared and the view fields are null.
        if (mLoading == null) {
            return;
        }
        refreshLayout.setVisibility(View.VISIBLE);
        HnMyVideoMode hnMyVideoMode = (HnMyVideoMode) t;
        // Unlike the playback list, the loading layout goes back to state 0 only for code 200.
        // Other codes toast the message and leave the layout as it was.
        if (hnMyVideoMode.getC() == 200) {
            mActivity.setLoadViewState(0, mLoading);
            if (hnMyVideoMode != null && hnMyVideoMode.getD() != null) {
                // Page 1 replaces the list and turns load-more back on. An empty first page
                // switches the loading layout to state 1.
                if (curPage == 1) {
                    if (hnMyVideoMode.getD().getVideo_list().getItems().size() == 0) {
                        mActivity.setLoadViewState(1, mLoading);
                    }
                    hnMyVideoAdapter.replaceData(hnMyVideoMode.getD().getVideo_list().getItems());
                    refreshLayout.finishRefresh();
                    refreshLayout.setLoadmoreFinished(false);
                    curPage++;
                } else {
                    // A later page with items is appended and advances curPage. An empty one ends
                    // load-more until the next refresh.
                    if (hnMyVideoMode.getD().getVideo_list().getItems().size() > 0) {
                        hnMyVideoAdapter.addData(hnMyVideoMode.getD().getVideo_list().getItems());
                        refreshLayout.finishLoadmore();
                        curPage++;
                    } else {
                        refreshLayout.finishLoadmoreWithNoMoreData();
                    }
                }
            } else {
                // With no payload, only the first page changes the loading layout; both animations
                // are stopped.
                if (curPage == 1) {
                    mActivity.setLoadViewState(1, mLoading);
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
            // The tap passes the whole loaded list as one Serializable extra, the position as an
            // int rather than the string the playback list uses, the current curPage and the uid.
            hnMyVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getActivity(), HnMyVideoActivityDetail.class);
                    intent.putExtra("returnData", (Serializable) hnMyVideoAdapter.getData());
                    intent.putExtra("position", position);
                    intent.putExtra("curPage", curPage);
                    intent.putExtra("uid", uid);
                    getActivity().startActivity(intent);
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
        // Only a first-page failure changes the loading layout. A later-page failure gives no
        // message; it only stops the animations.
        if (curPage == 1) {
            mActivity.setLoadViewState(3, mLoading);
        }
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
    }

    @Subscribe
    public void onEventBusCallBack(EventBusBean bean) {
        // Delete_Video, Support_Video and Share_Video events are ignored here. Of the remaining
        // types, three act, and each replaces the adapter data with the event's list.
        if (null != bean && !"Delete_Video".equals(bean.getType()) && !"Support_Video".equals(bean.getType())
                && !"Share_Video".equals(bean.getType())) {
            if ("Load_More_Video".equals(bean.getType())) {
                //加载更多
                curPage = bean.getPos();
                // The event's object must be a List of the adapter's item type; it replaces the
                // current data outright instead of being appended.
                List data = (List) bean.getObj();
                hnMyVideoAdapter.replaceData(data);
            }
            else if ("Update_Support_Video_Number".equals(bean.getType())) {
                //更新点赞状态
                List data = (List) bean.getObj();
                hnMyVideoAdapter.replaceData(data);
            }else if ("Update_Share_Video_Number".equals(bean.getType())) {
                //更新分享状态
                List data = (List) bean.getObj();
                hnMyVideoAdapter.replaceData(data);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so no events reach this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onReload(View v) {
        // Reload starts again from page 1, exactly like a pull-to-refresh.
        curPage = 1;
        hnVideoDetailBiz.getVideoList(curPage, uid);
    }
}
