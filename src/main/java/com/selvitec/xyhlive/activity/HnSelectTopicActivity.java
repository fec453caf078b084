/*
 * Shows a paged list of topics from HnTopicBiz inside a SmartRefreshLayout. The tapped topic is
 * returned by posting it on EventBus under "SELECT_ACT_ID", and the page then closes.
 * Pull-to-refresh resets curPage to 1 before requesting again; load-more requests again without
 * resetting it. requestSuccess uses curPage to choose between replacing the list (page 1) and
 * appending (later pages), and increments curPage after each accepted page. The activity registers
 * on EventBus in onCreateNew and unregisters in onDestroy.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.selvitec.xyhlive.adapter.HnTopicAdapter;
import com.selvitec.xyhlive.biz.comment.HnTopicBiz;
import com.selvitec.xyhlive.model.HnTopicModel;
import com.selvitec.xyhlive.model.bean.HnTopicBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描    述：选择活动
 */

public class HnSelectTopicActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener, BaseRequestStateListener {

    @BindView(R.id.loading)
    HnLoadingLayout mLoading;
    @BindView(R.id.recyclerViewMyVideo)
    RecyclerView recyclerViewMyVideo;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    HnTopicBiz hnTopicBiz;
    HnTopicAdapter hnTopicAdapter;
    /**
     * Starts at 1, is incremented after each accepted page, and is reset to 1 on refresh;
     * requestSuccess reads it to tell a first page from a later one.
     */
    private int curPage=1;
    /**
     * Holds only the items of the latest first page; appended pages go only into the adapter.
     */
    private List<HnTopicBean.Topic> topicList;

    @Override
    public int getContentViewId() {
        return R.layout.activity_select_topic;
    }

    @Override
    public void getInitData() {

    }

    @Override
    public void onReload(View v) {

    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        //加载中状态
        mLoading.setStatus(4);
        mLoading.setOnReloadListener(this);
        setShowBack(true);
        setShowTitleBar(true);
        setTitle("选择活动");
        //网络请求
        hnTopicBiz=new HnTopicBiz(this);
        hnTopicBiz.setRegisterListener(this);
        // This first request runs with curPage at 1, so its result replaces the list.
        hnTopicBiz.requestTopic();
        hnTopicAdapter=new HnTopicAdapter(R.layout.item_topic);
        recyclerViewMyVideo.setAdapter(hnTopicAdapter);
        recyclerViewMyVideo.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                curPage=1;
                hnTopicBiz.requestTopic();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more leaves curPage as it is, so the result is treated as a later page and
                // appended.
                hnTopicBiz.requestTopic();
            }
        });
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String requestType, String key, Object data) {
        // Ignores a response that arrives after the bound views are gone.
        if (mLoading==null) return;
        HnTopicModel hnReportModel = (HnTopicModel) data;
        // State 0 is applied on every result; it switches to 1 only when page 1 comes back without
        // data or with no items.
        setLoadViewState(0,mLoading);
        refreshLayout.setVisibility(View.VISIBLE);
        if (hnReportModel.getC()==200){
            if (hnReportModel==null || hnReportModel.getD()==null){
                if (curPage ==1){
                    setLoadViewState(1,mLoading);
                }
            }else {
                // Worked example: a first page of 10 items replaces the list and curPage becomes
                // 2. A load-more with 5 items appends them and curPage becomes 3. A load-more with
                // 0 items marks no more data and curPage stays at 3.
                if (curPage == 1) {
                    if (hnReportModel.getD().getItems().size()==0){
                        setLoadViewState(1,mLoading);
                    }
                    topicList=hnReportModel.getD().getItems();
                    hnTopicAdapter.replaceData(topicList);
                    refreshLayout.finishRefresh();
                    // Re-allows load-more after a refresh, since an earlier load may have marked
                    // the list as finished.
                    refreshLayout.setLoadmoreFinished(false);
                    curPage++;
                }else {
                    if (hnReportModel!=null && hnReportModel.getD()!=null && hnReportModel.getD().getItems().size()>0){
                        hnTopicAdapter.addData(hnReportModel.getD().getItems());
                        refreshLayout.finishLoadmore();
                        curPage++;
                    }else {
                        refreshLayout.finishLoadmoreWithNoMoreData();
                    }
                }
            }
            // The listener is set again after each 200 response. It reads the adapter's current
            // data, so positions also cover appended pages.
            hnTopicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    EventBus.getDefault().post(new EventBusBean(0,"SELECT_ACT_ID",hnTopicAdapter.getData().get(position)));
                    finish();
                }
            });
        }else {
            // For a non-200 code, only the server message is shown; the list and the refresh
            // indicators are left as they were.
            HnToastUtils.showToastShort(hnReportModel.getMsg());
        }

    }

    @Subscribe
    public void onEventBusCallBack(EventBusBean eventCenter) {

    }

    @Override
    public void requestFail(String requestType, int errorCode, String errorMsg) {
        if (mLoading==null) return;
        setLoadViewState(0,mLoading);
        refreshLayout.setVisibility(View.VISIBLE);
        // Both finish calls run because the failure could come from either a refresh or a
        // load-more, and either indicator may be spinning.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        HnToastUtils.showToastShort(errorMsg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateNew, so the destroyed activity no longer
        // receives events.
        EventBus.getDefault().unregister(this);

    }
}
