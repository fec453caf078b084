/*
 * Shows the vote-entry videos of one activity in a three-column grid, loaded page by page, and
 * lets the user vote on an item through a child view click. The host sets the activity id, status
 * and type before initData runs, because initData sends the first page request and wires up
 * refresh, load-more and voting. Both request helpers report to requestSuccess and requestFail,
 * which branch on the request name. A list response replaces or appends the adapter data and
 * advances curPage. A vote response raises the local count at the clicked position. EventBus
 * events can also swap in a new list and page number.
 */
package com.selvitec.xyhlive.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.activity.HnMyVideoActivityDetail;
import com.selvitec.xyhlive.adapter.HnVoteVideoAdapter;
import com.selvitec.xyhlive.biz.user.vote.HnVoteBiz;
import com.selvitec.xyhlive.biz.user.vote.HnVoteVideoBiz;
import com.selvitec.xyhlive.model.HnVoteVideoMode;
import com.selvitec.xyhlive.model.bean.HnMyVideoBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HnVoteVideoFragment extends BaseFragment implements HnLoadingLayout.OnReloadListener, BaseRequestStateListener {


    @BindView(R.id.tv_listview_empty)
    View mEmptyView;

    @BindView(R.id.loading)
    HnLoadingLayout mLoading;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerViewMyVideo)
    RecyclerView recyclerViewMyVideo;

    private HnVoteVideoAdapter hnVoteVideoAdapter;

    /**
     * Next page to request. It advances only after a successful page that has items, so a retry
     * after a failure or an empty page asks for the same page again.
     */
    private int curPage = 1;

    private HnVoteVideoBiz hnVoteVideoBiz;

    private HnVoteBiz hnVoteBiz;

    private String actId;

    private String actStatus;

    private String actType;

    /**
     * Vote count of the clicked item, captured at click time. It is raised by one when send_vote
     * succeeds and is never fetched again from the server.
     */
    private long curPositionVotes;

    private int curPosition;

    /**
     * Mirrors the adapter data. After a load-more it refers to the adapter's own list, so edits
     * made through it change what the adapter shows.
     */
    private List<HnMyVideoBean.MyVideos.MyVideoDetail> voteVideoList;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_video;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The check is needed because EventBus throws when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        mLoading.setStatus(4);
        mLoading.setOnReloadListener(this);

    }

    @Override
    protected void initData() {

        hnVoteVideoBiz = new HnVoteVideoBiz((BaseActivity) getActivity());
        // actId and actType go straight into this first request, so the setters must have been
        // called before initData runs.
        hnVoteVideoBiz.requestVoteVideoList(actId, actType, curPage);
        hnVoteVideoBiz.setRegisterListener(this);

        hnVoteBiz = new HnVoteBiz((BaseActivity) getActivity());
        hnVoteBiz.setRegisterListener(this);

        hnVoteVideoAdapter = new HnVoteVideoAdapter(R.layout.item_vote_video);
        recyclerViewMyVideo.setAdapter(hnVoteVideoAdapter);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        recyclerViewMyVideo.setNestedScrollingEnabled(true);
        recyclerViewMyVideo.setLayoutManager(manager);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Setting the page back to 1 makes requestSuccess replace the list instead of
                // appending to it.
                curPage = 1;
                hnVoteVideoBiz.requestVoteVideoList(actId, actType, curPage);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // curPage already points one past the last page that loaded, so load-more can send
                // it unchanged.
                hnVoteVideoBiz.requestVoteVideoList(actId, actType, curPage);
            }
        });

        recyclerViewMyVideo.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);

                HnMyVideoBean.MyVideos.MyVideoDetail myVideoDetail = (HnMyVideoBean.MyVideos.MyVideoDetail) adapter.getData().get(position);

                curPosition = position;
                // The votes string must be numeric, or Long.valueOf throws before any vote is
                // sent.
                curPositionVotes = Long.valueOf(myVideoDetail.getVotes());

                // An actStatus of "0" sends no vote and only shows a "cannot vote for now" toast.
                // A null actStatus would throw here.
                if (!actStatus.equals("0")) {
                    hnVoteBiz.vote(myVideoDetail.getUid(), myVideoDetail.getId());
                } else {
                    HnToastUtils.showCenterToast("暂不能投票");
                }

            }
        });
    }


    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String requestName, String msg, Object data) {
        // ButterKnife nulls the views on unbind, so a null mLoading means the view is gone and the
        // response is dropped.
        if (mLoading == null) {
            return;
        }

        refreshLayout.setVisibility(View.VISIBLE);

        if (requestName.equals("vote_video_list")) {
            HnVoteVideoMode hnVoteVideoMode = (HnVoteVideoMode) data;

            // The payload is posted on EventBus before the status code is checked. It goes out as
            // "UploadStatus" when an upload status is present, and as "Get_Act_Share_Pic_Url"
            // otherwise.
            if (hnVoteVideoMode.getD() != null && !TextUtils.isEmpty(hnVoteVideoMode.getD().getUploadStatus())) {
                EventBus.getDefault().post(new EventBusBean(0, "UploadStatus", hnVoteVideoMode.getD()));
            } else if (hnVoteVideoMode.getD() != null) {
                EventBus.getDefault().post(new EventBusBean(0, "Get_Act_Share_Pic_Url", hnVoteVideoMode.getD()));
            }

            // Only code 200 updates the list. Any other code just shows the server message as a
            // toast.
            if (hnVoteVideoMode.getC() == 200) {

                mActivity.setLoadViewState(0, mLoading);

                if (hnVoteVideoMode != null && hnVoteVideoMode.getD() != null) {

                    // On page 1 the data is replaced, and an empty page moves the loading layout
                    // to state 1 instead of state 0.
                    if (curPage == 1) {

                        if (hnVoteVideoMode.getD().getItems().size() == 0) {
                            mActivity.setLoadViewState(1, mLoading);
                        }

                        voteVideoList = hnVoteVideoMode.getD().getItems();
                        hnVoteVideoAdapter.replaceData(voteVideoList);
                        refreshLayout.finishRefresh();
                        // Turns load-more back on in case an earlier empty page marked the list as
                        // having no more data.
                        refreshLayout.setLoadmoreFinished(false);
                        curPage++;
                    } else {
                        // For example, if page 3 comes back empty, the list is marked as having no
                        // more data and curPage stays at 3.
                        if (hnVoteVideoMode.getD().getItems().size() > 0) {
                            hnVoteVideoAdapter.addData(hnVoteVideoMode.getD().getItems());
                            voteVideoList = hnVoteVideoAdapter.getData();
                            refreshLayout.finishLoadmore();
                            curPage++;
                        } else {
                            refreshLayout.finishLoadmoreWithNoMoreData();
                        }

                    }

                } else {
                    if (curPage == 1) {
                        mActivity.setLoadViewState(1, mLoading);
                    }

                }

                // The listener is set again on every successful list response. It passes the whole
                // adapter list, the clicked position and curPage to the detail activity.
                hnVoteVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(getActivity(), HnMyVideoActivityDetail.class);
                        intent.putExtra("returnData", (Serializable) hnVoteVideoAdapter.getData());
                        intent.putExtra("position", position);
                        intent.putExtra("curPage", curPage);
                        intent.putExtra("uid", "-1");
                        intent.putExtra("actId", actId);
                        intent.putExtra("actType", actType);
                        getActivity().startActivity(intent);
                    }
                });

            } else {
                HnToastUtils.showToastShort(hnVoteVideoMode.getMsg());
            }
        } else if (requestName.equals("send_vote")) {
            // Local update only: a votes value of "12" captured at click time becomes "13" at
            // curPosition. The grid is then redrawn.
            curPositionVotes = curPositionVotes + 1;
            for (int i = 0; i < voteVideoList.size(); i++) {
                if (i == curPosition) {
                    voteVideoList.get(i).setVotes(curPositionVotes + "");
                }
            }
            hnVoteVideoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestFail(String requestName, int errorCode, String errorMsg) {

        if (mLoading == null) {
            return;
        }
        // A "follow" failure moves the loading layout to state 1 and any other failure to state 3.
        // Both happen only on the first page, so pages already shown stay visible. Both spinners
        // are stopped in every case.
        if (requestName.equals("follow")) {
            if (curPage == 1) {
                mActivity.setLoadViewState(1, mLoading);
            }
        } else {
            if (curPage == 1) {
                mActivity.setLoadViewState(3, mLoading);
            }
        }
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public void setActStatus(String actStatus) {
        this.actStatus = actStatus;
    }

    public void setType(String type) {

        this.actType = type;
    }

    /**
     * "Update_Vote_Number" swaps in a new list. "Load_More_Video" also takes curPage from the
     * event's pos, so the next load-more carries on from that page. Both casts are unchecked.
     */
    @Subscribe
    public void onEventBusCallBack(EventBusBean event) {

        if (event != null) {
            if ("Update_Vote_Number".equals(event.getType())) {
                voteVideoList = (List<HnMyVideoBean.MyVideos.MyVideoDetail>) event.getObj();
                hnVoteVideoAdapter.replaceData(voteVideoList);
            } else if ("Load_More_Video".equals(event.getType())) {
                voteVideoList = (List<HnMyVideoBean.MyVideos.MyVideoDetail>) event.getObj();
                curPage = event.getPos();
                hnVoteVideoAdapter.replaceData(voteVideoList);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onReload(View view) {
        // A reload from the error view always starts again from page 1.
        curPage = 1;
        hnVoteVideoBiz.requestVoteVideoList(actId, actType, curPage);
    }
}
