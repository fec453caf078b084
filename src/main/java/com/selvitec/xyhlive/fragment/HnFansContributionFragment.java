/*
 * Shows one fans contribution board for an anchor. The "type" argument picks the board: 2 is the
 * day board, and any other value is the total board. The fragment fetches through HnFansBiz,
 * handles only results tagged "Fans_Contribution", and fills dayList or allList in place before
 * telling the matching adapter to redraw. mPage works the same way as on the other paged lists: it
 * resets to 1 on refresh, increments on load-more and steps back on a failed later page. Row
 * clicks arrive as EventBus events carrying a position, and the fragment answers them with a user
 * detail dialog.
 */
package com.selvitec.xyhlive.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.adapter.HnFansContributionAdapter;
import com.selvitec.xyhlive.biz.user.fans.HnFansBiz;
import com.selvitec.xyhlive.model.HnFansContributionModel;
import com.selvitec.xyhlive.model.bean.HnFansContributionbean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HnFansContributionFragment extends BaseFragment implements BaseRequestStateListener {

    @BindView(R.id.recyclerview)
    RecyclerView mLvBillRec;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mSwipeRefresh;
    @BindView(R.id.loading)
    HnLoadingLayout mHnLoadingLayout;

    /**
     * Each instance only ever builds the adapter that matches its type, so the other field stays
     * null.
     */
    private HnFansContributionAdapter mHnDayFansContributionAdapter;
    private HnFansContributionAdapter mHnAllFansContributionAdapter;
    private HnFansBiz mHnFansBiz;
    private String mAnchor_id;
    private String TAG = "HnFansContributionFragment";
    private int mPage = 1;
    /**
     * The value 1 is used when no arguments were set. initView overwrites it from the Bundle
     * otherwise.
     */
    private int type = 1;// 1 总贡献，2 日榜
    /**
     * These lists are handed to the adapter's constructor and afterwards only changed in place
     * with clear and addAll. They are never reassigned.
     */
    private List<HnFansContributionbean.UserListBean.ItemsBean> dayList = new ArrayList<>();
    private List<HnFansContributionbean.UserListBean.ItemsBean> allList = new ArrayList<>();

    public static HnFansContributionFragment getInstance(int type, String mAnchor_id) {
        HnFansContributionFragment f = new HnFansContributionFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("mAnchor_id", mAnchor_id);
        f.setArguments(args);
        return f;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_hn_fans_contribution;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The type must be read before initAdapter, because initAdapter picks the list and adapter
        // from it.
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type");
            mAnchor_id = arguments.getString("mAnchor_id");
        }
        // The loading status is set before any request is made.
        mHnLoadingLayout.setStatus(4);

        mLvBillRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mLvBillRec.setHasFixedSize(true);
        initAdapter();

        mHnFansBiz = new HnFansBiz(mActivity);
        mHnFansBiz.setBaseRequestStateListener(this);
        // The check avoids registering twice with EventBus if initView runs again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    private void initAdapter() {
        // Type 2 uses the day list. Every other value uses the total list.
        if (type == 2) {
            if (mHnDayFansContributionAdapter == null) {
                mHnDayFansContributionAdapter = new HnFansContributionAdapter(dayList, mActivity, type);
                mLvBillRec.setAdapter(mHnDayFansContributionAdapter);
            } else {
                mHnDayFansContributionAdapter.notifyDataSetChanged();
            }
        } else {
            if (mHnAllFansContributionAdapter == null) {
                mHnAllFansContributionAdapter = new HnFansContributionAdapter(allList, mActivity, type);
                mLvBillRec.setAdapter(mHnAllFansContributionAdapter);
            } else {
                mHnAllFansContributionAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    protected void initData() {
        // initData always starts from page 1. Load-more bypasses it and calls the biz directly.
        mPage = 1;
        mHnFansBiz.requestToGetFansContribution(mPage, type, mAnchor_id);
    }

    @Override
    protected void initEvent() {
        mSwipeRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                mPage++;
                // 直接请求下一页，initData 会把页码重置为 1
                mHnFansBiz.requestToGetFansContribution(mPage, type, mAnchor_id);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                initData();
            }
        });

        mHnLoadingLayout.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload starts over from page 1.
                mPage = 1;
                mHnLoadingLayout.setStatus(4);
                initData();
            }
        });
    }

    @Override
    public void requestSuccess(String tag, String msg, Object data) {
        if (mActivity == null) return;
        if ("Fans_Contribution".equals(tag)) {
            // State 0 is applied first. An empty first page then sets status 1 instead of filling
            // the list.
            mActivity.setLoadViewState(0, mHnLoadingLayout);
            mActivity.closeRefresh(mSwipeRefresh);
            HnFansContributionModel hnFansContributionModel = (HnFansContributionModel) data;
            List<HnFansContributionbean.UserListBean.ItemsBean> items =
                    hnFansContributionModel.getD().getUser_list().getItems();
            if (mPage == 1) {
                // Load-more is turned on after any first page, including an empty one.
                mSwipeRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                if (items.isEmpty()) {
                    mHnLoadingLayout.setStatus(1);
                } else {
                    if (type == 2) {
                        dayList.clear();
                        dayList.addAll(items);
                    } else {
                        allList.clear();
                        allList.addAll(items);
                    }
                    // After the list is refilled, initAdapter either creates the adapter or just
                    // notifies the existing one.
                    initAdapter();
                }
            } else {
                if (type == 2) {
                    dayList.addAll(items);
                } else {
                    allList.addAll(items);
                }
                // Later pages append to the current list. For example, 20 rows plus a page of 20
                // gives 40 rows.
                initAdapter();
                // An empty later page leaves only pull-down refresh, and mPage stays at that page
                // number.
                if (items.isEmpty())
                    mSwipeRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        }
    }

    @Override
    public void requestFail(String tag, int errCode, String errMsg) {
        if (mActivity == null) return;
        if ("Fans_Contribution".equals(tag)) {
            // A first-page failure shows an error state, and code 2 picks a different one from
            // other codes. A later page keeps the rows and steps the page back. Both end the pull indicator.
            mSwipeRefresh.refreshComplete();
            if (mPage == 1) {
                if (2 == errCode)
                    mActivity.setLoadViewState(3, mHnLoadingLayout);
                else
                    mActivity.setLoadViewState(2, mHnLoadingLayout);
            } else mPage--;
        }
    }

    @Override
    public void requesting() {

    }

    /**
     * 点击贡献榜条目时显示用户详情
     **/

    @Subscribe
    public void onEventBusCallBack(EventBusBean bus) {
        // Click events carry a row position. The event type picks which list that position
        // indexes, and only the fragment of that board (its type) answers it.
        if (bus != null && mActivity != null) {
            // The position in the event is used as an index into dayList as it stands when the
            // event arrives.
            if ("Click_Day_Fans_Contribution".equals(bus.getType()) && type == 2) {
                HnFansContributionbean.UserListBean.ItemsBean itemsBean = dayList.get(bus.getPos());
                mHnFansBiz.showUserDetailDialog(mActivity, itemsBean);
            } else if ("Click_All_Fans_Contribution".equals(bus.getType()) && type != 2) {
                HnFansContributionbean.UserListBean.ItemsBean itemsBean = allList.get(bus.getPos());
                mHnFansBiz.showUserDetailDialog(mActivity, itemsBean);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment is registered in initView and unregistered here when it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
