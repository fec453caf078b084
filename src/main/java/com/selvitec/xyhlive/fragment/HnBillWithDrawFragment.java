/*
 * Lists the user's withdrawal records one page at a time. HnRechargeWithdrawBiz does the fetching
 * and reports back through the BaseRequestStateListener callbacks; only results tagged
 * "withdraw_list" are handled. mPage is shared: initData and refresh reset it to 1, load-more
 * increments it before the request, and a failed later page steps it back. Tapping a row opens a
 * detail screen with that record's fields. An EventBus event of type "Update_Withdraw_List"
 * reloads from page 1; registration happens in initView and is undone in onDestroy.
 */
package com.selvitec.xyhlive.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.activity.HnAlipayWithdrawDetailActivity;
import com.selvitec.xyhlive.adapter.HnBillWithDrawAdapter;
import com.selvitec.xyhlive.biz.user.account.HnRechargeWithdrawBiz;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.model.WithdrawLogModel;
import com.selvitec.xyhlive.utils.HnUiUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能描述：提现记录
 */

public class HnBillWithDrawFragment extends BaseFragment implements HnLoadingLayout.OnReloadListener, BaseRequestStateListener {
    @BindView(R.id.mHnLoadingLayout)
    HnLoadingLayout mHnLoadingLayout;

    @BindView(R.id.recyclerview)
    RecyclerView mLvBillRec;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mSwipeRefresh;
    /**
     * This is the 1-based page of the latest request. requestSuccess and requestFail read it to
     * decide whether to replace or append the rows.
     */
    private int mPage = 1;
    private HnBillWithDrawAdapter mSendAdapter;
    private LinearLayoutManager mLayoutManager;
    private HnRechargeWithdrawBiz mHnRechargeWithdrawBiz;

    public static HnBillWithDrawFragment newInstance() {
        Bundle args = new Bundle();
        HnBillWithDrawFragment fragment = new HnBillWithDrawFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The status is set before any request is made. It is replaced later through
        // setLoadViewState.
        mHnLoadingLayout.setStatus(4);
        mHnLoadingLayout.setOnReloadListener(this);
        mHnRechargeWithdrawBiz = new HnRechargeWithdrawBiz(mActivity);
        // The listener is attached before the first request, so every result reaches
        // requestSuccess or requestFail.
        mHnRechargeWithdrawBiz.setBaseRequestStateListener(this);
        // This registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        initAdapter();
        setRefreshListener();
    }

    @Override
    protected void initData() {
        // Every full reload starts from page 1, including reloads from onReload and from the
        // EventBus event.
        mPage = 1;
        mHnRechargeWithdrawBiz.requestToWithdrawList(mPage);
    }

    @Override
    public void requestSuccess(String tag, String s, Object data) {
        // The views are null once unbound, so a late response is ignored.
        if (mHnLoadingLayout == null) return;
        // The pull indicator is closed for every tag before the response is handled.
        mActivity.closeRefresh(mSwipeRefresh);
        if ("withdraw_list".equals(tag)) {
            // State 0 is set first. An empty first page then overwrites it with state 1 and the
            // empty text.
            mActivity.setLoadViewState(0, mHnLoadingLayout);
            WithdrawLogModel mWithdrawLogModel = (WithdrawLogModel) data;
            // A null d, a null withdraw_list or zero items all count as an empty page.
            if (mWithdrawLogModel.d == null || mWithdrawLogModel.d.getWithdraw_list() == null || mWithdrawLogModel
                    .d.getWithdraw_list().getItems().size() <= 0) {
                if (mPage == 1) {
                    mActivity.setLoadViewState(1, mHnLoadingLayout);
                    mHnLoadingLayout.setEmptyText(getString(R.string.not_withDraw_record));
                } else {
                    // An empty later page turns off load-more and leaves mPage at the empty page's
                    // number.
                    mSwipeRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            } else {
                List<WithdrawLogModel.DEntity.RechargeListBean.ItemsBean> items = mWithdrawLogModel.d
                        .getWithdraw_list().getItems();
                if (mPage == 1) {
                    mSendAdapter.setNewData(items);
                } else {
                    mSendAdapter.addData(items);
                }
                // Load-more is turned back on after any non-empty page, the first page included.
                mSwipeRefresh.setMode(PtrFrameLayout.Mode.BOTH);
            }
        }
    }

    @Override
    public void requestFail(String tag, int errCode, String errMsg) {
        if (mHnLoadingLayout == null) return;
        mActivity.closeRefresh(mSwipeRefresh);
        if ("withdraw_list".equals(tag)) {
            // Only a first-page failure swaps the list for an error state, and code 2 picks a
            // separate one. Later pages show the server message as a toast and step the page back.
            if (mPage == 1) {
                if (2 == errCode)
                    mActivity.setLoadViewState(3, mHnLoadingLayout);
                else mActivity.setLoadViewState(2, mHnLoadingLayout);
            } else {
                HnToastUtils.showToastShort(errMsg);
                mPage--;
            }
        }
    }

    @Override
    public void requesting() {

    }

    @Override
    public int getContentViewId() {
        // This layout must contain the three ids bound above, or binding throws.
        return R.layout.framgnet_bill_info;
    }


    @Override
    public void onReload(View v) {
        // Reload uses the same path as the first load, starting from page 1.
        initData();
    }

    public void initAdapter() {
        // The first call builds the adapter, layout manager and click listener. Any later call
        // only redraws the existing adapter.
        if (mSendAdapter == null) {
            mSendAdapter = new HnBillWithDrawAdapter();
            mLayoutManager = new LinearLayoutManager(HnUiUtils.getContext());
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mLvBillRec.setLayoutManager(mLayoutManager);
            mLvBillRec.setHasFixedSize(true);
            mLvBillRec.setAdapter(mSendAdapter);
            mLvBillRec.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    WithdrawLogModel.DEntity.RechargeListBean.ItemsBean item = (WithdrawLogModel.DEntity.RechargeListBean
                            .ItemsBean) adapter.getItem(position);
                    // The click handler returns early when there is no item at the tapped
                    // position.
                    if (item == null) return;
                    // Records with status "3" are not clickable and open no detail screen.
                    if ("3".equals(item.getStatus()))
                        return;
                    // The detail screen receives the record's id, status, account, amount, reason
                    // and account type as strings under the HnConstants.Intent keys.
                    Bundle bundle = new Bundle();
                    bundle.putString(HnConstants.Intent.DATA, item.getId());
                    bundle.putString(HnConstants.Intent.State, item.getStatus());
                    bundle.putString(HnConstants.Intent.USER_NAME, item.getAccount_info().getAccount());
                    bundle.putString(HnConstants.Intent.Dot, item.getDot());
                    bundle.putString(HnConstants.Intent.Money, item.getMoney());
                    bundle.putString(HnConstants.Intent.Reason, item.getHandle_msg());
                    bundle.putString(HnConstants.Intent.Type, item.getAccount_type());
                    bundle.putString(HnConstants.Intent.Name, item.getAccount_info().getAccount_info());
                    mActivity.openActivity(HnAlipayWithdrawDetailActivity.class, bundle);
                }

            });
        } else {
            mSendAdapter.notifyDataSetChanged();
        }
    }

    private void setRefreshListener() {
        mSwipeRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is raised before the request. If the request fails, requestFail lowers
                // it again.
                mPage++;
                mHnRechargeWithdrawBiz.requestToWithdrawList(mPage);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                mHnRechargeWithdrawBiz.requestToWithdrawList(mPage);
            }
        });
    }

    /**
     * 收到提现列表更新事件时重新加载列表
     **/

    @Subscribe
    public void onEventBusCallBack(EventBusBean bus) {
        if (bus != null) {
            if ("Update_Withdraw_List".equals(bus.getType())) {
                // An update event reloads from page 1 and replaces whatever was shown.
                initData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The unregister call matches the registration made in initView.
        EventBus.getDefault().unregister(this);
    }
}
