/*
 * Loads the live-income log from "/log/liveIncomeLog" one page at a time and shows it in a
 * RecyclerView with pull-to-refresh and load-more. mPage is shared by all the handlers: refresh
 * and reload set it to 1, load-more adds one, and initData sends whatever value it holds. A later
 * page that fails steps mPage back, and the mode of the pull layout turns load-more on or off.
 * Both response callbacks return early once mActivity or mHnLoadingLayout is null, so a reply that
 * arrives after the views are gone changes nothing.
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
import com.hn.library.global.NetConstant;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.adapter.HnBillStartLiveAdapter;
import com.selvitec.xyhlive.model.HnStartLiveLogModel;

import java.util.List;

/**
 * 功能描述：开播记录
 */

public class HnBillStartLiveFragment extends BaseFragment {
    /**
     * The three views are filled in by HnBillStartLiveFragment_ViewBinding and set back to null by
     * its unbind(). That is why the response callbacks check mHnLoadingLayout before they touch
     * any view.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mSwipeRefresh;
    @BindView(R.id.mHnLoadingLayout)
    HnLoadingLayout mHnLoadingLayout;

    private HnBillStartLiveAdapter mBillStartLiveAdapter;
    /**
     * This is the 1-based page that the next initData call will send. Each handler in initEvent
     * sets it before calling initData, because initData reads it and never changes it.
     */
    private int mPage = 1;

    public static HnBillStartLiveFragment newInstance(int index) {
        HnBillStartLiveFragment f = new HnBillStartLiveFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        f.setArguments(args);
        return f;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter must exist before setAdapter. Later responses fill this one instance through
        // setNewData and addData.
        mBillStartLiveAdapter = new HnBillStartLiveAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(mBillStartLiveAdapter);

        // The Loading status stays until the first response sets a success, empty or error state.
        mHnLoadingLayout.setStatus(HnLoadingLayout.Loading);
    }

    @Override
    protected void initData() {
        RequestParam params = new RequestParam();
        // The page number is sent as a string parameter, for example "2" for the second page.
        params.put("page", mPage + "");
        HnHttpUtils.getRequest("/log/liveIncomeLog", params, TAG, new HnResponseHandler<HnStartLiveLogModel>(mActivity,
                HnStartLiveLogModel.class) {

            @Override
            public void hnSuccess(String responses) {
                try {
                    if (mActivity == null || mHnLoadingLayout == null) return;
                    // The pull indicator is stopped first, before any outcome is handled, so it
                    // never stays spinning after a response.
                    mSwipeRefresh.refreshComplete();
                    int code = model.getC();
                    if (code == 200) {
                        // Every level of this chain is dereferenced. If one is missing, the
                        // exception goes to the catch below, which reports a bad response through
                        // hnErr.
                        List<HnStartLiveLogModel.HnStartLiveLogBean.LiveIncomeListBean.ItemsBean> items = model.d.live_income_list.items;

                        // The first page replaces the list, or shows the empty state when it has
                        // no rows. Later pages are appended.
                        if (mPage == 1) {
                            if (items.isEmpty()) {
                                mHnLoadingLayout.setStatus(HnLoadingLayout.Empty);
                                mHnLoadingLayout.setEmptyText(getString(R.string.not_open_live_record));
                                return;
                            }
                            mActivity.setLoadViewState(HnLoadingLayout.Success, mHnLoadingLayout);
                            mBillStartLiveAdapter.setNewData(items);
                            // Load-more is turned on only after a non-empty first page. An empty
                            // first page returns early and leaves the mode as it was.
                            mSwipeRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                        } else {
                            // An empty later page adds no rows but switches the layout to
                            // refresh-only. For example, if page 3 is empty, only pull-down is
                            // left, and mPage stays at 3.
                            mBillStartLiveAdapter.addData(items);
                            if (items.isEmpty()) {
                                mSwipeRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                            }
                        }
                    } else {
                        // Any code other than 200 is handled like a network failure with an empty
                        // message.
                        hnErr(NetConstant.RESPONSE_CODE_BAD, "");
                    }
                } catch (Exception e) {
                    hnErr(NetConstant.RESPONSE_CODE_BAD, "");
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (mActivity == null || mHnLoadingLayout == null) return;
                mSwipeRefresh.refreshComplete();
                // A failure on the first page replaces the list with a no-network or error state.
                // A failure on a later page keeps the rows already shown.
                if (mPage == 1) {
                    if (NetConstant.REQUEST_NET_ERROR == errCode)
                        mActivity.setLoadViewState(HnLoadingLayout.No_Network, mHnLoadingLayout);
                    else mActivity.setLoadViewState(HnLoadingLayout.Error, mHnLoadingLayout);
                } else {
                    // Stepping back lets the next load-more ask for the same page again. For
                    // example, if page 2 fails, mPage goes back to 1 and the next pull sends 2
                    // again.
                    mPage--;
                    HnToastUtils.showToastShort(msg);
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_hn_open_or_look;
    }

    @Override
    protected void initEvent() {
        mSwipeRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                mPage++;
                initData();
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
                // Reload starts over from the first page and shows Loading while it waits.
                mPage = 1;
                mHnLoadingLayout.setStatus(HnLoadingLayout.Loading);
                initData();
            }
        });
    }
}
