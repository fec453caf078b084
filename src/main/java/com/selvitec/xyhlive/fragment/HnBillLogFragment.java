/*
 * Shows one of three paged logs (sent gifts, received gifts or recharges) in a single list.
 * newInstance stores an index in the arguments, and initView reads it once to pick the adapter.
 * initData uses the same index again to pick the endpoint and the reply class, then requests page
 * mPage. The reply handler replaces the list on page 1, appends on later pages, and sets the
 * loading layout's state. initEvent makes pull-to-refresh and reload reset mPage to 1 and
 * load-more increment it, so mPage is the state every request and reply shares.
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
import com.hn.library.base.BaseFragment;
import com.hn.library.http.BaseResponseModel;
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
import com.selvitec.xyhlive.adapter.HnBillReceiveAdapter;
import com.selvitec.xyhlive.adapter.HnBillRechargeAdapter;
import com.selvitec.xyhlive.adapter.HnBillSendAdapter;
import com.selvitec.xyhlive.model.HnReceiveGiftLogModel;
import com.selvitec.xyhlive.model.HnSendGiftLogModel;
import com.selvitec.xyhlive.model.PayLogModel;

import java.util.List;

/**
 * 功能描述：送礼记录、收礼记录、充值记录（账单明细的第 2、3、4 页），按页取 /log/sendGiftLog、
 * /log/receiveGiftLog、/log/rechargeLog，分页与空、错状态同开播记录。
 */
public class HnBillLogFragment extends BaseFragment {
    /**
     * Each value is the bill screen page the fragment serves. Every ternary below tests SEND_GIFT,
     * then RECEIVE_GIFT, and sends any other value down the recharge branch.
     */
    public static final int SEND_GIFT = 2, RECEIVE_GIFT = 3, RECHARGE = 4;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mSwipeRefresh;
    @BindView(R.id.mHnLoadingLayout)
    HnLoadingLayout mHnLoadingLayout;

    /**
     * Set in initView from the arguments and read later by initData and the reply handler, so it
     * must be set before the first request.
     */
    private int mIndex;
    private BaseQuickAdapter mAdapter;
    /**
     * One-based page sent as "page". Refresh and reload reset it to 1, load-more increments it,
     * and a failed later page decrements it again so the next attempt asks for the same page.
     */
    private int mPage = 1;

    /** index: SEND_GIFT, RECEIVE_GIFT or RECHARGE, the page of the bill screen. */
    public static HnBillLogFragment newInstance(int index) {
        HnBillLogFragment f = new HnBillLogFragment();
        Bundle args = new Bundle();
        // initView reads back this same "index" key. Keeping it in the arguments lets the value
        // survive the system recreating the fragment.
        args.putInt("index", index);
        f.setArguments(args);
        return f;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() is null unless the fragment was built through newInstance, and this line
        // then throws.
        mIndex = getArguments().getInt("index");
        // Only the send-gift adapter takes the activity. The adapter's row type must match what
        // items() returns for the same index.
        mAdapter = mIndex == SEND_GIFT ? new HnBillSendAdapter(mActivity) : mIndex == RECEIVE_GIFT ? new HnBillReceiveAdapter() : new HnBillRechargeAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(mAdapter);
        // Loading stays on screen until the first reply sets Success, Empty, Error or No_Network.
        mHnLoadingLayout.setStatus(HnLoadingLayout.Loading);
    }

    @Override
    protected void initData() {
        RequestParam params = new RequestParam();
        // Sent as text, so page 3 goes out as "3".
        params.put("page", mPage + "");
        String url = mIndex == SEND_GIFT ? "/log/sendGiftLog" : mIndex == RECEIVE_GIFT ? "/log/receiveGiftLog" : "/log/rechargeLog";
        // The handler parses the reply into this class. items() later picks its cast by checking
        // which of the three classes the parsed model is.
        Class<?> type = mIndex == SEND_GIFT ? HnSendGiftLogModel.class : mIndex == RECEIVE_GIFT ? HnReceiveGiftLogModel.class : PayLogModel.class;
        HnHttpUtils.getRequest(url, params, TAG, new HnResponseHandler<BaseResponseModel>(mActivity, type) {

            @Override
            public void hnSuccess(String responses) {
                try {
                    // The view binding nulls these views on unbind, so a reply that arrives after
                    // the view is gone is dropped here.
                    if (mActivity == null || mHnLoadingLayout == null) return;
                    // Ends the pull animation for a refresh, a load-more, a reload or the first
                    // load alike.
                    mSwipeRefresh.refreshComplete();
                    // Any code other than 200 is handled like a failed request, with an empty
                    // message.
                    if (model.getC() == 200) {
                        // A null list makes isEmpty throw. That lands in the catch below and so
                        // goes to hnErr.
                        List items = items(model);
                        if (mPage == 1) {
                            // An empty first page shows the empty state with text for the current
                            // log. It leaves the adapter's rows and the pull mode untouched.
                            if (items.isEmpty()) {
                                mHnLoadingLayout.setStatus(HnLoadingLayout.Empty);
                                mHnLoadingLayout.setEmptyText(getString(mIndex == SEND_GIFT ? R.string.me_bill_empty_send
                                        : mIndex == RECEIVE_GIFT ? R.string.me_bill_empty_receive : R.string.me_bill_empty_recharge));
                                return;
                            }
                            mActivity.setLoadViewState(HnLoadingLayout.Success, mHnLoadingLayout);
                            mAdapter.setNewData(items);
                            // BOTH turns load-more back on, which an earlier empty page may have
                            // switched off.
                            mSwipeRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                        } else {
                            // A later page appends its rows after those already shown, even when
                            // it has none.
                            mAdapter.addData(items);
                            if (items.isEmpty()) {
                                // An empty later page is taken as the end of the log. REFRESH mode
                                // blocks load-more until a refresh sets BOTH again; mPage keeps
                                // its incremented value until that refresh resets it.
                                mSwipeRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                            }
                        }
                    } else {
                        hnErr(NetConstant.RESPONSE_CODE_BAD, "");
                    }
                } catch (Exception e) {
                    // Exceptions while reading the reply, such as a missing d or list, take the
                    // same path as a bad code.
                    hnErr(NetConstant.RESPONSE_CODE_BAD, "");
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (mActivity == null || mHnLoadingLayout == null) return;
                mSwipeRefresh.refreshComplete();
                // On page 1 an error replaces the list with a full-screen state. On later pages
                // the rows stay and only a toast appears.
                if (mPage == 1) {
                    // Only the network-error code gets the No_Network view. Every other code,
                    // including the bad-response code passed above, gets Error.
                    if (NetConstant.REQUEST_NET_ERROR == errCode)
                        mActivity.setLoadViewState(HnLoadingLayout.No_Network, mHnLoadingLayout);
                    else mActivity.setLoadViewState(HnLoadingLayout.Error, mHnLoadingLayout);
                } else {
                    // Undoes the increment from onLoadMoreBegin. For example, if page 2 fails,
                    // mPage drops back to 1 and the next load-more asks for 2 again.
                    mPage--;
                    HnToastUtils.showToastShort(msg);
                }
            }
        });
    }

    /** The rows of one reply, whichever of the three logs it is. */
    private static List items(BaseResponseModel model) {
        // Send and receive replies expose their rows through public fields, and the recharge reply
        // through getters. Any other model falls through to the PayLogModel cast and throws, and
        // hnSuccess's catch handles that.
        if (model instanceof HnSendGiftLogModel) return ((HnSendGiftLogModel) model).d.gift_log_list.items;
        if (model instanceof HnReceiveGiftLogModel) return ((HnReceiveGiftLogModel) model).d.gift_log_list.items;
        return ((PayLogModel) model).getD().getRecharge_list().getItems();
    }

    @Override
    public int getContentViewId() {
        // The layout must contain the recyclerview, ptr_refresh and mHnLoadingLayout ids that the
        // view binding looks up.
        return R.layout.fragment_hn_open_or_look;
    }

    @Override
    protected void initEvent() {
        // One handler covers both pull directions. Which of them can fire depends on the mode
        // hnSuccess sets.
        mSwipeRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Incremented before the request goes out; hnErr takes it back if that page fails.
                mPage++;
                initData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Page 1 makes the reply replace the list instead of appending to it.
                mPage = 1;
                initData();
            }
        });

        mHnLoadingLayout.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPage = 1;
                // Shows Loading again before asking for page 1, since a reload starts from an
                // error or empty view.
                mHnLoadingLayout.setStatus(HnLoadingLayout.Loading);
                initData();
            }
        });
    }
}
