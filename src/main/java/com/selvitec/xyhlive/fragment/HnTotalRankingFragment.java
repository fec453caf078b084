/*
 * Shows one paged fan ranking list for a single period, taken from the "type" argument (2, 3, or
 * anything else for the overall list), in one of two modes held in tag (0 revenue, 1 consumption).
 * Pages are requested through HnTotalRankingBiz, and its results come back to requestSuccess and
 * requestFail, which replace or extend the list for the current type and redraw its adapter.
 * Pull-down restarts at page 1, while pull-up asks for the next page. EventBus events from the
 * list rows open user details, follow or unfollow users, or switch the mode. Follow results are
 * broadcast as HnFollowEvent and written back into matching rows. initView must run before
 * initData, because it creates the biz object that initData uses.
 */
package com.selvitec.xyhlive.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.loadstate.HnLoadingLayout.OnReloadListener;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnPrefUtils;
import com.selvitec.livelibrary.model.event.HnFollowEvent;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.adapter.HnTotalRankingAdapter;
import com.selvitec.xyhlive.biz.user.fans.HnTotalRankingBiz;
import com.selvitec.xyhlive.model.HnTotalRankingModel;
import com.selvitec.xyhlive.model.bean.HnTotalRankingbean;
import com.selvitec.xyhlive.widget.dialog.HnCancleFollowDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 日、周、冠军的具体信息详情数据列表的fragment
 */

public class HnTotalRankingFragment extends BaseFragment implements BaseRequestStateListener, HnLoadingLayout.OnReloadListener {


    /**
     * The three views are filled in by HnTotalRankingFragment_ViewBinding from their layout ids,
     * and its unbind sets them back to null.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mLvBillRec;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mSwipeRefresh;
    @BindView(R.id.loading)
    HnLoadingLayout mHnLoadingLayout;

    /**
     * There is one adapter per list. initAdapter only creates the adapter that matches type, and
     * type is set only from the arguments, so a single instance uses one of the three.
     */
    private HnTotalRankingAdapter mHnDayFansContributionAdapter;//日粉丝贡献榜
    private HnTotalRankingAdapter mHnAllFansContributionAdapter;//总粉丝贡献榜
    private HnTotalRankingAdapter mHnMonthTotalRankingAdapter;//周粉丝贡献榜
    /**
     * Sent with each request and compared with the obj of row events, so events carrying the other
     * mode are ignored. Only a Change_Mode event changes it.
     */
    private int tag = 0;//当前榜单模式（0=收入榜 1=消费榜）
    /**
     * Read once from the "type" argument in initView. Without an argument it stays 0, which falls
     * into the overall-list branches.
     */
    private int type = 0;// 榜单颗粒（日=2  周=3  其他为总榜）
    /**
     * Page of the last request, counted from 1. Refresh, reload and mode change set it to 1,
     * pull-up raises it, and a failed later page lowers it again.
     */
    private int mPage = 1;//加载页数
    private HnCancleFollowDialog mHnCancleFollowDialog;
    private HnTotalRankingBiz mHnTotalRankingBiz;

    /**
     * These lists are cleared and refilled in place and never reassigned, so the list passed to
     * each adapter's constructor stays the same object.
     */
    private List<HnTotalRankingbean.UserListBean.ItemsBean> dayList = new ArrayList<>();//日粉丝贡献榜数据集合
    private List<HnTotalRankingbean.UserListBean.ItemsBean> monthList = new ArrayList<>();//周粉丝贡献榜数据集合
    private List<HnTotalRankingbean.UserListBean.ItemsBean> allList = new ArrayList<>();//总粉丝贡献榜数据集合

    public HnTotalRankingFragment() {
    }

    /**
     * Stores type under the "type" key, which initView reads back. For example, newInstance(3)
     * gives a fragment whose rows live in monthList.
     */
    public static HnTotalRankingFragment newInstance(int type) {
        HnTotalRankingFragment mHnTotalRankingFragment = new HnTotalRankingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        mHnTotalRankingFragment.setArguments(bundle);
        return mHnTotalRankingFragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_total_ranking_layout;
    }

    @Override
    public void initView(LayoutInflater mInflater, ViewGroup mContainer, Bundle mSavedInstanceState) {
        Bundle bundle = getArguments();
        if (null != bundle) {
            type = bundle.getInt("type");
        }
        mPage = 1;
        // The loading layout is put in status 4 before the first request.
        mHnLoadingLayout.setStatus(4);
        mHnLoadingLayout.setOnReloadListener(this);

        //设置列表form管理
        mLvBillRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mLvBillRec.setHasFixedSize(true);
        // Attaches the still-empty list's adapter right away, so later results only need
        // initAdapter to notify it.
        initAdapter();
        //注册请求回调
        mHnTotalRankingBiz = new HnTotalRankingBiz(mActivity);
        // Request results arrive at requestSuccess and requestFail on this fragment.
        mHnTotalRankingBiz.setBaseRequestStateListener(this);
        // From here until onDestroy, both @Subscribe methods receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        if (tag == 0) {
            mHnTotalRankingBiz.requestToGetRevenueTotalRanking(mPage, type, tag);
        } else if (tag == 1) {
            mHnTotalRankingBiz.requestToGetConsumptionTotalRanking(mPage, type, tag);
        }
    }

    @Override
    protected void initEvent() {
        //下拉刷新事件
        mSwipeRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mSwipeRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {//加载更多
                // The page is raised before the request. requestFail lowers it again if this page
                // fails, so a retry asks for the same page.
                ++mPage;
                initData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {//刷新数据
                // Going back to page 1 makes requestSuccess replace the list instead of appending
                // to it.
                mPage = 1;
                initData();
            }

        });
        //加载失败,重新加载
        mHnLoadingLayout.setOnReloadListener(new OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPage = 1;
                mHnLoadingLayout.setStatus(4);
                initData();
            }
        });
    }


    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String requestTag, String info, Object object) {
        // A result arriving after the fragment has lost its activity is dropped, since every step
        // below uses mActivity.
        if (mActivity == null) {
            return;
        }

        if ("Total_Ranking".equals(requestTag)) {
            // The loading state and refresh indicator are closed on every ranking result, whatever
            // the page.
            mActivity.setLoadViewState(0, mHnLoadingLayout);
            mActivity.closeRefresh(mSwipeRefresh);

            HnTotalRankingModel mHnTotalRankingModel = (HnTotalRankingModel) object;
            // dataList stays null when the response has no user_list.
            List<HnTotalRankingbean.UserListBean.ItemsBean> dataList = null;
            if (mHnTotalRankingModel.getD().getUser_list() != null) {
                dataList = mHnTotalRankingModel.getD().getUser_list().getItems();
            }
            if (mPage == 1) {//加载第一页数据
                // On page 1, a null list sets the loading layout to status 1 and leaves the shown
                // rows and the pull mode as they were.
                if (dataList == null) {
                    mHnLoadingLayout.setStatus(1);
                    return;
                }
                // A first page opens pull-up for the next one.
                mSwipeRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                // type picks which list is replaced. For example, type 2 clears dayList and copies
                // the new page into it.
                if (type == 2) {
                    dayList.clear();
                    dayList.addAll(dataList);
                } else if (type == 3) {
                    monthList.clear();
                    monthList.addAll(dataList);
                } else {
                    allList.clear();
                    allList.addAll(dataList);
                }
                // Creates the adapter on first use, or passes it the current tag and redraws it.
                initAdapter();
                return;
            } else {//加载更多
                // Later pages are appended to the same list, so row positions in bus events index
                // all loaded pages together.
                if (type == 2) {
                    dayList.addAll(dataList);
                } else if (type == 3) {
                    monthList.addAll(dataList);
                } else {
                    allList.addAll(dataList);
                }
                initAdapter();
                // An empty later page turns pull-up off. mPage keeps that page's number, but
                // pull-down still resets it to 1.
                if (dataList.isEmpty()) {
                    mSwipeRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            }
        } else if ("cancelFollow".equals(requestTag)) {
            // For follow requests, object is the uid. The HnFollowEvent posted here also reaches
            // this fragment's second subscriber, which updates the matching row.
            String uid = (String) object;
            HnFollowEvent mHnFollowEvent = new HnFollowEvent(uid, false);
            EventBus.getDefault().post(mHnFollowEvent);
        } else if ("addFollow".equals(requestTag)) {
            String uid = (String) object;
            HnFollowEvent mHnFollowEvent = new HnFollowEvent(uid, true);
            EventBus.getDefault().post(mHnFollowEvent);
        }

    }

    @Override
    public void requestFail(String requestTag, int resultStatus, String errorInfo) {
        // Same guard as in requestSuccess: nothing is done once mActivity is gone.
        if (mActivity == null) {
            return;
        }
        if ("Total_Ranking".equals(requestTag)) {

            // A failed later page stops the refresh indicator and steps the page back, so the next
            // pull-up asks for it again. Items already shown stay in place.
            if (mPage == 1) {//加载第一页数据
                mActivity.closeRefresh(mSwipeRefresh);
                // A first-page failure with resultStatus 2 sets load state 3. Any other status
                // sets state 2.
                if (2 == resultStatus) {
                    mActivity.setLoadViewState(3, mHnLoadingLayout);
                } else {
                    mActivity.setLoadViewState(2, mHnLoadingLayout);
                }
            } else {
                mSwipeRefresh.refreshComplete();
                mPage--;
            }
        }
    }

    @Override
    public void onReload(View v) {
        mPage = 1;
        initData();
    }


    @Subscribe
    public void onEventBusCallBack(EventBusBean mEventBean) {
        //处理事件
        if (null == mEventBean || null == mActivity) {
            return;
        }
        if ("Click_Day_Total_Ranking".equals(mEventBean.getType())) {//查看日粉丝贡献榜用户详情
            //显示 日粉丝贡献榜item返回数据详情
            int tag2 = (int) mEventBean.getObj();
            if (tag2 != tag) return;
            int pos = mEventBean.getPos();
            // pos indexes dayList directly, so it must be a row position within that list.
            HnTotalRankingbean.UserListBean.ItemsBean mItemsBean = dayList.get(pos);
            mHnTotalRankingBiz.showUserDetailDialog(mActivity, mItemsBean, tag);
        } else if ("Click_Month_TOTA_Ranking".equals(mEventBean.getType())) {//查看周粉丝贡献榜用户详情
            //显示 周粉丝贡献榜item返回数据详情
            int tag2 = (int) mEventBean.getObj();
            if (tag2 != tag) return;
            int pos = mEventBean.getPos();
            HnTotalRankingbean.UserListBean.ItemsBean mItemsBean2 = monthList.get(pos);
            mHnTotalRankingBiz.showUserDetailDialog(mActivity, mItemsBean2, tag);
        } else if ("Click_ALl_Total_Ranking".equals(mEventBean.getType())) {//查看总粉丝贡献榜用户详情
            //显示 总榜粉丝冠军贡献item返回数据详情
            int tag2 = (int) mEventBean.getObj();
            if (tag2 != tag) return;
            int pos = mEventBean.getPos();
            HnTotalRankingbean.UserListBean.ItemsBean mItemsBean3 = allList.get(pos);
            mHnTotalRankingBiz.showUserDetailDialog(mActivity, mItemsBean3, tag);
        } else if ("Change_Mode".equals(mEventBean.getType())) {//更改排行榜模式
            // Here pos holds the new mode, not a row. For example, pos 1 while tag is 0 sets tag
            // to 1 and reloads page 1 as the consumption ranking. Sending the current mode again
            // does nothing.
            int pos = mEventBean.getPos();
            if (pos != tag) {
                mPage = 1;
                tag = pos;
                initData();
            }
        } else if ("Click_Day_Total_Ranking_Follow".equals(mEventBean.getType())) {//关注（日粉丝贡献榜）
            int pos = mEventBean.getPos();
            int calssify = (int) mEventBean.getObj();
            if (calssify != tag) return;

            HnTotalRankingbean.UserListBean.ItemsBean mItemsBean = dayList.get(pos);
            if (null == mItemsBean) return;
            String uid = mItemsBean.getUid();
            // This is the signed-in uid from preferences. An empty row uid, or one equal to the
            // user's own, ends the handler, so users cannot follow themselves.
            String userId = HnPrefUtils.getString("UID", "");
            if (TextUtils.isEmpty(uid) || userId.equals(uid)) return;

            // Only "1" and "0" do anything. "1" opens a confirmation dialog with the uid and row,
            // and "0" sends a follow request directly.
            String follow_status = mItemsBean.getIs_follow();
            if ("1".equals(follow_status)) {//已关注，取消关注
                mHnCancleFollowDialog = HnCancleFollowDialog.newInstance(uid, pos);
                mHnCancleFollowDialog.show(mActivity.getSupportFragmentManager(), "mHnCancleFollowDialog");
            } else if ("0".equals(follow_status)) {//加关注
                mHnTotalRankingBiz.addFollow(uid);
            }
        } else if ("Click_Month_TOTA_Ranking_Follow".equals(mEventBean.getType())) {//关注（周榜）
            int pos = mEventBean.getPos();
            int calssify = (int) mEventBean.getObj();
            if (calssify != tag) return;

            // Same steps as the day branch, applied to monthList.
            HnTotalRankingbean.UserListBean.ItemsBean mItemsBean = monthList.get(pos);
            if (null == mItemsBean) return;
            String uid = mItemsBean.getUid();
            String userId = HnPrefUtils.getString("UID", "");
            if (TextUtils.isEmpty(uid) || userId.equals(uid)) return;

            String follow_status = mItemsBean.getIs_follow();
            if ("1".equals(follow_status))//已关注，取消关注
            {
                mHnCancleFollowDialog = HnCancleFollowDialog.newInstance(uid, pos);
                mHnCancleFollowDialog.show(mActivity.getSupportFragmentManager(), "mHnCancleFollowDialog");
            } else if ("0".equals(follow_status))//加关注
            {
                mHnTotalRankingBiz.addFollow(uid);
            }
        } else if ("Click_ALl_Total_Ranking_Follow".equals(mEventBean.getType())) {//关注（总榜）
            int pos = mEventBean.getPos();
            int calssify = (int) mEventBean.getObj();
            if (calssify != tag) return;

            // Same steps as the day branch, applied to allList.
            HnTotalRankingbean.UserListBean.ItemsBean mItemsBean = allList.get(pos);
            if (null == mItemsBean) return;
            String uid = mItemsBean.getUid();
            String userId = HnPrefUtils.getString("UID", "");
            if (TextUtils.isEmpty(uid) || userId.equals(uid)) return;

            String follow_status = mItemsBean.getIs_follow();
            if ("1".equals(follow_status))//已关注，取消关注
            {
                mHnCancleFollowDialog = HnCancleFollowDialog.newInstance(uid, pos);
                mHnCancleFollowDialog.show(mActivity.getSupportFragmentManager(), "mHnCancleFollowDialog");
            } else if ("0".equals(follow_status))//加关注
            {
                mHnTotalRankingBiz.addFollow(uid);
            }
        } else if ("Cancle_Follow".equals(mEventBean.getType())) {//取消关注
            // obj carries the uid. requestSuccess handles the "cancelFollow" result by posting an
            // unfollow HnFollowEvent.
            String uid = (String) mEventBean.getObj();
            mHnTotalRankingBiz.cancelFollow(uid);
        }

    }

    @Subscribe
    public void onEventBusCallBack(HnFollowEvent mEventBean) {
        if (null == mEventBean) return;

        String uid = mEventBean.getUid();
        boolean isFollow = mEventBean.isFollow();
        if (!TextUtils.isEmpty(uid)) {
            updateListByFollowState(uid, isFollow);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy, so events keep arriving while the fragment exists, even
        // without a view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        if (type == 2) {//日粉丝贡献榜
            if (null == mHnDayFansContributionAdapter) {
                mHnDayFansContributionAdapter = new HnTotalRankingAdapter(dayList, mActivity, type, tag);
                mLvBillRec.setAdapter(mHnDayFansContributionAdapter);
            } else {
                mHnDayFansContributionAdapter.setTAG(tag);
                mHnDayFansContributionAdapter.notifyDataSetChanged();
            }
        } else if (type == 3) {//周粉丝贡献榜
            if (null == mHnMonthTotalRankingAdapter) {
                mHnMonthTotalRankingAdapter = new HnTotalRankingAdapter(monthList, mActivity, type, tag);
                mLvBillRec.setAdapter(mHnMonthTotalRankingAdapter);
            } else {
                mHnMonthTotalRankingAdapter.setTAG(tag);
                mHnMonthTotalRankingAdapter.notifyDataSetChanged();
            }
        } else {//总粉丝贡献榜
            if (null == mHnAllFansContributionAdapter) {
                mHnAllFansContributionAdapter = new HnTotalRankingAdapter(allList, mActivity, type, tag);
                mLvBillRec.setAdapter(mHnAllFansContributionAdapter);
            } else {
                mHnAllFansContributionAdapter.setTAG(tag);
                mHnAllFansContributionAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 根据关注状态刷新列表数据
     */
    private void updateListByFollowState(String uid, boolean isFollow) {
        if (type == 2) {
            for (int i = 0; i < dayList.size(); i++) {
                if (uid.equals(dayList.get(i).getUid())) {
                    if (isFollow) {
                        dayList.get(i).setIs_follow("1");
                    } else {
                        dayList.get(i).setIs_follow("0");
                    }
                    mHnDayFansContributionAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } else if (type == 3) {
            for (int i = 0; i < monthList.size(); i++) {
                if (uid.equals(monthList.get(i).getUid())) {
                    if (isFollow) {
                        monthList.get(i).setIs_follow("1");
                    } else {
                        monthList.get(i).setIs_follow("0");
                    }
                    mHnMonthTotalRankingAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } else {
            for (int i = 0; i < allList.size(); i++) {
                if (uid.equals(allList.get(i).getUid())) {
                    if (isFollow) {
                        allList.get(i).setIs_follow("1");
                    } else {
                        allList.get(i).setIs_follow("0");
                    }
                    mHnAllFansContributionAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }

    }

}
