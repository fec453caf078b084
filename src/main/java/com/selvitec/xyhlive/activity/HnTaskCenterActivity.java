/*
 * Shows the user's task list and current vote count and lets a tap on a row's child view claim the
 * votes for that task's time slot. Both business objects report back through `requestSuccess` and
 * `requestFail`, which branch on the action strings `task_list` and `get_votes_on_firm_time`. A
 * successful claim reloads the task list, so the vote label and rows refresh together. `curPage`
 * only decides whether a loaded result replaces or appends the adapter data.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.adapter.HnTaskAdapter;
import com.selvitec.xyhlive.biz.user.vote.HnGetVotesBiz;
import com.selvitec.xyhlive.biz.user.vote.HnTaskBiz;
import com.selvitec.xyhlive.model.HnGetVoteMode;
import com.selvitec.xyhlive.model.HnTaskMode;
import com.selvitec.xyhlive.model.bean.HnTaskBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HnTaskCenterActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener, BaseRequestStateListener {


    @BindView(R.id.recyclerViewMyVideo)
    RecyclerView recyclerViewMyVideo;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    HnLoadingLayout mLoading;

    @BindView(R.id.tvVoteNumber)
    TextView tvVoteNumber;

    HnTaskBiz hnTaskBiz;
    HnGetVotesBiz hnGetVotesBiz;

    HnTaskAdapter hnTaskAdapter;

    /**
     * Never passed to `getTaskList` here; 1 means the next result replaces the list, and after the
     * first success it is 2 so later results append.
     */
    private int curPage = 1;
    private List<HnTaskBean.HnTask> topicList;

    @Override
    public int getContentViewId() {
        return R.layout.activity_task;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // Registered for the activity's lifetime and unregistered in `onDestroy`.
        EventBus.getDefault().register(this);

        mLoading.setStatus(4);
        mLoading.setOnReloadListener(this);
        setShowBack(true);
        setShowTitleBar(true);
        setTitle("任务中心");

        hnTaskBiz = new HnTaskBiz(HnTaskCenterActivity.this);
        // This activity receives the task-list results; the same is done below for the vote-claim
        // results.
        hnTaskBiz.setRegisterListener(this);
        hnTaskBiz.getTaskList();

        hnGetVotesBiz = new HnGetVotesBiz(HnTaskCenterActivity.this);
        hnGetVotesBiz.setRegisterListener(this);

        hnTaskAdapter = new HnTaskAdapter();
        recyclerViewMyVideo.setAdapter(hnTaskAdapter);
        recyclerViewMyVideo.setLayoutManager(new LinearLayoutManager(HnTaskCenterActivity.this));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset so the refreshed result replaces the rows instead of being appended.
                curPage = 1;
                hnTaskBiz.getTaskList();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                hnTaskBiz.getTaskList();
            }
        });
        // The list comes whole, so there is no next page to pull up for.
        refreshLayout.setEnableLoadmore(false);


        recyclerViewMyVideo.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);

                // Position indexes the adapter's current data, so the task read here is the one
                // whose child view was tapped.
                HnTaskBean.HnTask file = (HnTaskBean.HnTask) adapter.getData().get(position);

                hnGetVotesBiz.getVotesOnFirmTime(file.getTimeId());
            }
        });
    }

    @Override
    public void onReload(View v) {

    }

    @Subscribe
    public void onEventBusCallBack(EventBusBean event) {
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String action, String msg, Object obj) {

        // A null loading view is treated as the view being gone, and the result is dropped.
        if (mLoading == null) {
            return;
        }


        if (action.equals("get_votes_on_firm_time")) {
            HnGetVoteMode modeInfo = (HnGetVoteMode) obj;
            HnToastUtils.showCenterToast(modeInfo.getM());

            // Reset to 1 so the reloaded list replaces the rows and shows the updated vote count.
            curPage = 1;
            hnTaskBiz.getTaskList();

        } else if (action.equals("task_list")) {
            HnTaskMode userVideoModes = (HnTaskMode) obj;
            setLoadViewState(0, mLoading);

            // The vote label is left unchanged when the count is missing or empty.
            if (userVideoModes.getD() != null && !TextUtils.isEmpty(userVideoModes.getD().getSendVotes())) {
                tvVoteNumber.setText("当前可投票数：" + userVideoModes.getD().getSendVotes());
            }
            refreshLayout.setVisibility(View.VISIBLE);

            // Results with any other code leave the list and indicators untouched.
            if (userVideoModes.getC() == 200) {
                if (userVideoModes != null && userVideoModes.getD() != null) {
                    if (curPage == 1) {
                        // An empty first page shows the empty state but still clears the adapter
                        // and clears the no-more-data mark.
                        if (userVideoModes.getD().getItems().size() == 0) {
                            setLoadViewState(1, mLoading);
                        }

                        topicList = userVideoModes.getD().getItems();

                        hnTaskAdapter.replaceData(topicList);
                        refreshLayout.finishRefresh();
                        refreshLayout.setLoadmoreFinished(false);
                        // Moves to 2, so a later load-more result goes to the append branch.
                        curPage++;
                    } else {
                        if (userVideoModes != null && userVideoModes.getD() != null && userVideoModes.getD().getItems().size() > 0) {
                            hnTaskAdapter.addData(userVideoModes.getD().getItems());
                            refreshLayout.finishLoadmore();
                            curPage++;
                        } else {
                            // An empty later page marks the end so the footer stops asking for
                            // more.
                            refreshLayout.finishLoadmoreWithNoMoreData();
                        }
                    }
                } else {
                    if (curPage == 1) {
                        setLoadViewState(1, mLoading);
                    }
                }
            }
        }

    }

    @Override
    public void requestFail(String action, int errCode, String msg) {
        if (mLoading == null) {
            return;
        }
        // Both are called because the failure may belong to either a refresh or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (action.equals("task_list")) {
            // Keeps existing rows visible on failure; for example, a failed refresh with five rows
            // loaded keeps state 0, while an empty adapter shows the empty state.
            setLoadViewState(hnTaskAdapter.getData().isEmpty() ? 1 : 0, mLoading);
        }
        HnToastUtils.showCenterToast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getInitData() {

    }


}
