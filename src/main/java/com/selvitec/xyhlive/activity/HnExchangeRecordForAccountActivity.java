/*
 * Shows the user's withdrawal record list one page at a time. HnExchangeBiz fetches a page by
 * number and reports back through requestSuccess or requestFail, which this activity receives as
 * the biz's request state listener. mPage is the page last asked for: getInitData, reload and
 * pull-down reset it to 1, and pull-up raises it by one. Page 1 results replace the adapter's rows
 * and later pages are appended, while the loading layout shows states for an empty or failed first
 * page.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.adapter.HnWithdrawRecordAdapter;
import com.selvitec.xyhlive.biz.user.account.exchange.HnExchangeBiz;
import com.selvitec.xyhlive.model.HnRecordListMode;
import com.selvitec.xyhlive.model.bean.HnRecordListBean;
import com.selvitec.xyhlive.utils.HnUiUtils;

import java.util.List;

/**
 * 功能：收益提现记录列表
 */

public class HnExchangeRecordForAccountActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener, BaseRequestStateListener {
    @BindView(R.id.loading)
    HnLoadingLayout mHnLoadingLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefreshView;
    private HnWithdrawRecordAdapter mAdapter;
    private HnExchangeBiz mHnExchangeBiz;
    /**
     * Page number of the request in flight or last finished. It starts at 1 and never drops below
     * 1 through the paths shown.
     */
    private int mPage = 1;

    @Override
    public int getContentViewId() {
        return R.layout.common_layout;
    }


    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        initView();
        initAdapter();
        setRefreshListener();
    }

    private void initView() {
        mHnLoadingLayout.setStatus(4);
        mHnLoadingLayout.setOnReloadListener(this);
        setShowBack(true);
        setTitle(R.string.profit_present_record);
        // The biz is created before any request is made. Registering this activity as its listener
        // is what routes results into requestSuccess and requestFail.
        mHnExchangeBiz = new HnExchangeBiz(this);
        mHnExchangeBiz.setBaseRequestStateListener(this);

    }

    private void initAdapter() {
        // The adapter and list setup are built only once; a later call just redraws the current
        // rows.
        if (mAdapter == null) {
            mAdapter = new HnWithdrawRecordAdapter();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(HnUiUtils.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerview.setLayoutManager(linearLayoutManager);
            mRecyclerview.setHasFixedSize(true);
            mRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getInitData() {
        mPage = 1;
        mHnExchangeBiz.requestToExchargeRecordList(mPage);
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String apiName, String msg, Object data) {
        // The loading layout is null once the bindings are cleared, so a result that arrives after
        // that is ignored.
        if (mHnLoadingLayout == null)
            return;
        // This runs before the api name check, so any reply ends the pull animation.
        closeRefresh(mRefreshView);
        if ("Exchange_Record_List".equals(apiName)) {
            setLoadViewState(0, mHnLoadingLayout);
            HnRecordListMode hnRecordListMode = (HnRecordListMode) data;
            if (hnRecordListMode != null
                    && hnRecordListMode.getD() != null
                    && hnRecordListMode.getD().getExchange_log().getItems() != null) {
                List<HnRecordListBean.ExchangeLogBean.ItemsBean> items = hnRecordListMode.getD().getExchange_log().getItems();
                if (items.size() > 0) {
                    // Example: a refresh returning 10 rows replaces the list with them, and a
                    // pull-up to page 2 returning 10 more leaves 20 rows.
                    if (mPage == 1) {
                        mAdapter.setNewData(items);
                    } else {
                        mAdapter.addData(items);
                    }
                } else {
                    // An empty first page switches the loading layout to state 1, and an empty
                    // later page changes nothing on screen.
                    if (mPage == 1) {
                        setLoadViewState(1, mHnLoadingLayout);
                    }
                }
            }
        }
    }

    @Override
    public void requestFail(String apiName, int errorNo, String errorMsg) {
        if (mHnLoadingLayout == null)
            return;
        closeRefresh(mRefreshView);
        if ("Exchange_Record_List".equals(apiName)) {
            // On a failed first page the loading layout shows an error state, with errorNo 2
            // getting its own state. A failed later page keeps the rows, shows a toast and steps
            // the page back so the next load-more asks for it again.
            if (mPage == 1) {
                if (2 == errorNo) {
                    setLoadViewState(3, mHnLoadingLayout);
                } else {
                    setLoadViewState(2, mHnLoadingLayout);
                }
            } else {
                mPage--;
                HnToastUtils.showToastShort(errorMsg);
            }
        }
    }

    @Override
    public void onReload(View v) {
        getInitData();
    }

    /**
     * 刷新逻辑
     */
    private void setRefreshListener() {
        mRefreshView.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Example: with pages 1 and 2 shown, a pull-up sets mPage to 3 and asks for page
                // 3. If that request fails, requestFail puts mPage back to 2.
                mPage++;
                mHnExchangeBiz.requestToExchargeRecordList(mPage);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                mHnExchangeBiz.requestToExchargeRecordList(mPage);
            }
        });
    }
}
