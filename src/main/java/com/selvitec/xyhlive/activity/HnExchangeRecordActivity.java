/*
 * Shows the user's exchange records in a paged list, fetching pages by number through
 * HnExchangeRecordBiz. requestSuccess handles the "exchange_record" result. curPage is the page to
 * fetch next: onCreateNew and pull-to-refresh request page 1, load-more requests curPage, and
 * handled responses advance it. A page-1 response replaces the rows, a later non-empty page is
 * appended, and an empty later page marks the list as finished. The activity registers with
 * EventBus on create and unregisters on destroy.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.loadstate.HnLoadingLayout;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.adapter.HnExchangeRecordAdapter;
import com.selvitec.xyhlive.biz.user.vote.HnExchangeRecordBiz;
import com.selvitec.xyhlive.model.HnExchangeRecordModel;
import com.selvitec.xyhlive.model.bean.HnExchangeRecordBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HnExchangeRecordActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener, BaseRequestStateListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerViewMyVideo)
    RecyclerView recyclerViewMyVideo;
    @BindView(R.id.loading)
    HnLoadingLayout mLoading;

    HnExchangeRecordBiz hnExchangeRecordBiz;
    HnExchangeRecordAdapter hnExchangeRecordAdapter;
    List<HnExchangeRecordBean.ExchangeRecord> exchangeRecordList;
    /**
     * Example: the first response moves it to 2. Load-more then asks for page 2, and a non-empty
     * page 2 moves it to 3. An empty page 2 leaves it at 2 and ends load-more.
     */
    private int curPage = 1;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mLoading.setStatus(4);
        mLoading.setOnReloadListener(this);
        setShowBack(true);
        setShowTitleBar(true);
        setTitle("兑换记录");
        hnExchangeRecordBiz = new HnExchangeRecordBiz(this);
        hnExchangeRecordBiz.setRegisterListener(this);
        // getInitData is empty, so this call is the first page load.
        hnExchangeRecordBiz.getExchangeRecord(curPage);
        hnExchangeRecordAdapter = new HnExchangeRecordAdapter();
        recyclerViewMyVideo.setAdapter(hnExchangeRecordAdapter);
        recyclerViewMyVideo.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so the response replaces the rows instead of
                // appending.
                curPage = 1;
                hnExchangeRecordBiz.getExchangeRecord(curPage);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Requests curPage, which already points past the last page received.
                hnExchangeRecordBiz.getExchangeRecord(curPage);
            }
        });
    }

    @Override
    public void getInitData() {

    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String urlId, String code, Object objInfo) {
        // Callbacks that arrive after the bindings are cleared return here without touching views.
        if (null == mLoading) {
            return;
        }
        if (urlId.equals("exchange_record")) {
            HnExchangeRecordModel hnExchangeRecordModel = (HnExchangeRecordModel) objInfo;
            // The content is shown before the code check, so this happens for every
            // "exchange_record" response.
            setLoadViewState(0, mLoading);
            refreshLayout.setVisibility(View.VISIBLE);
            if (hnExchangeRecordModel.getC() == 200) {
                if (hnExchangeRecordModel != null && hnExchangeRecordModel.getD() != null) {
                    if (curPage == 1) {
                        // An empty first page shows the empty state (1), but the rows are still
                        // replaced, so old records are cleared.
                        if (hnExchangeRecordModel.getD().getItems().size() == 0) {
                            setLoadViewState(1, mLoading);
                        }
                        exchangeRecordList = hnExchangeRecordModel.getD().getItems();
                        hnExchangeRecordAdapter.replaceData(exchangeRecordList);
                        refreshLayout.finishRefresh();
                        // Clears any earlier no-more-data mark, so load-more works again after a
                        // refresh.
                        refreshLayout.setLoadmoreFinished(false);
                        curPage++;
                    } else if (hnExchangeRecordModel != null && hnExchangeRecordModel.getD() != null && hnExchangeRecordModel.getD().getItems().size() > 0) {
                        hnExchangeRecordAdapter.addData(hnExchangeRecordModel.getD().getItems());
                        refreshLayout.finishLoadmore();
                        curPage++;
                    } else {
                        // An empty later page ends load-more and marks that no more data remains.
                        refreshLayout.finishLoadmoreWithNoMoreData();
                    }
                } else {
                    // A missing payload on page 1 shows the empty state (1) and leaves the rows as
                    // they were.
                    if (curPage == 1) {
                        setLoadViewState(1, mLoading);
                    }
                }
            }
        }

    }

    @Subscribe
    public void onEventBusCallBack(EventBusBean msgBean) {

    }

    /**
     * Failures end the loading state and spinners and show the message; the list stays as it was.
     */
    @Override
    public void requestFail(String urlId, int code, String errMsg) {
        if (null == mLoading) {
            return;
        }
        // Failures for any other urlId are ignored.
        if ("exchange_record".equals(urlId)) {
            setLoadViewState(0, mLoading);
            refreshLayout.setVisibility(View.VISIBLE);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onReload(View v) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_exchange_record;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateNew so the bus stops holding this activity.
        EventBus.getDefault().unregister(this);
    }
}
