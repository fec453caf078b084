/*
 * Lists system messages page by page, with pull-to-refresh and load-more driven by one page
 * counter. The first load, a reload and both gestures ask HnPrivateLetterBiz for page mPage.
 * requestSuccess replaces the list on page 1 and appends on later pages, then enables load-more
 * only while more pages remain. A failed first page shows an error state, while a failed later
 * page rolls the counter back so the next pull retries the same page.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.adapter.HnSystemMsgAdapter;
import com.selvitec.xyhlive.biz.chatroom.HnPrivateLetterBiz;
import com.selvitec.xyhlive.model.bean.GetSystemMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表：下拉刷新、上拉加载更多
 */
public class HnSystemMessageActivity extends BaseActivity implements BaseRequestStateListener, HnLoadingLayout.OnReloadListener {

    @BindView(R.id.listview)
    ListView mListview;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout ptrRefresh;
    @BindView(R.id.mHnLoadingLayout)
    HnLoadingLayout mHnLoadingLayout;

    private HnPrivateLetterBiz mBiz;
    private HnSystemMsgAdapter mAdapter;
    /**
     * Shared with the adapter, so changes here show up after notifyDataSetChanged.
     */
    private final List<GetSystemMsg.MsgListBean.ItemsBean> mItems = new ArrayList<>();
    /**
     * 1-based number of the last requested page; load-more increments it before sending, and a
     * failure after page 1 decrements it.
     */
    private int mPage = 1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_system_message;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(getString(R.string.msg_system));
        mHnLoadingLayout.setEmptyText(getString(R.string.msg_system_empty));
        mHnLoadingLayout.setOnReloadListener(this);
        mAdapter = new HnSystemMsgAdapter(this, mItems);
        mListview.setAdapter(mAdapter);
        mBiz = new HnPrivateLetterBiz(this);
        mBiz.setBaseRequestStateListener(this);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                mPage++;
                mBiz.requestToSystemMsgList(mPage);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                mBiz.requestToSystemMsgList(mPage);
            }
        });
    }

    @Override
    public void getInitData() {
        // The full-screen loading state is shown only for the first load or a reload, not for
        // pulls.
        setLoadViewState(HnLoadingLayout.Loading, mHnLoadingLayout);
        mPage = 1;
        mBiz.requestToSystemMsgList(mPage);
    }

    @Override
    public void onReload(View v) {
        // A reload from the error or empty view restarts from page 1.
        getInitData();
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String type, String response, Object obj) {
        // Ignores other request types from the shared biz, and results that arrive after the views
        // were cleared.
        if (mHnLoadingLayout == null || !HnPrivateLetterBiz.SYSTEM_MSG_LIST.equals(type)) return;
        closeRefresh(ptrRefresh);
        GetSystemMsg data = ((HnPrivateLetterBiz.SystemMsgModel) obj).getD();
        List<GetSystemMsg.MsgListBean.ItemsBean> items = null;
        // Defaults to 1 when the total is missing or not a number, which turns load-more off.
        int pageTotal = 1;
        if (data != null && data.getMsg_list() != null) {
            items = data.getMsg_list().getItems();
            try {
                pageTotal = Integer.parseInt(data.getMsg_list().getPagetotal());
            } catch (NumberFormatException ignored) {
            }
        }
        // Page 1 (first load, reload or refresh) replaces the list instead of appending to it.
        if (mPage == 1) {
            mItems.clear();
        }
        if (items != null) {
            mItems.addAll(items);
        }
        mAdapter.notifyDataSetChanged();
        setLoadViewState(mItems.isEmpty() ? HnLoadingLayout.Empty : HnLoadingLayout.Success, mHnLoadingLayout);
        // Example: on page 2 of 3 with 20 new items, more is true and both gestures stay on; on
        // page 3, or on an empty page, only refresh remains.
        boolean more = mPage < pageTotal && items != null && !items.isEmpty();
        ptrRefresh.setMode(more ? PtrFrameLayout.Mode.BOTH : PtrFrameLayout.Mode.REFRESH);
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        if (mHnLoadingLayout == null || !HnPrivateLetterBiz.SYSTEM_MSG_LIST.equals(type)) return;
        closeRefresh(ptrRefresh);
        if (mPage == 1) {
            // Code 2 shows the no-network state; any other code shows the generic error state.
            setLoadViewState(2 == code ? HnLoadingLayout.No_Network : HnLoadingLayout.Error, mHnLoadingLayout);
        } else {
            // Undoes the increment from onLoadMoreBegin so the next load-more asks for the same
            // page again; items already loaded stay.
            mPage--;
            HnToastUtils.showToastShort(msg);
        }
    }
}
