/*
 * Shows the user's vote count and a list of prizes. An exchange is sent for a prize when a child
 * view in its row is clicked. HnExchangePrizeBiz loads the list and the vote-package HnExchangeBiz
 * sends the exchange; both report to this activity's callbacks. Those callbacks tell the two apart
 * by urlId: "exchange_prize_list" or "exchange_prize". A successful exchange resets curPage to 1
 * and reloads the list, so the new vote count and rows replace the old ones. curPage decides
 * whether a list response replaces or appends rows, because getExchangePrizes itself takes no
 * page. The activity registers with EventBus in onCreateNew and unregisters in onDestroy.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.selvitec.xyhlive.adapter.HnExchangePrizeAdapter;
import com.selvitec.xyhlive.biz.user.vote.HnExchangeBiz;
import com.selvitec.xyhlive.biz.user.vote.HnExchangePrizeBiz;
import com.selvitec.xyhlive.model.HnExchangePrizeModel;
import com.selvitec.xyhlive.model.HnGetVoteMode;
import com.selvitec.xyhlive.model.bean.HnExchangePrizeBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HnExchangePrizeActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener, BaseRequestStateListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerViewMyVideo)
    RecyclerView recyclerViewMyVideo;
    @BindView(R.id.loading)
    HnLoadingLayout mLoading;

    @BindView(R.id.tvVoteNumber)
    TextView tvVoteNumber;
    HnExchangePrizeBiz hnExchangePrizeBiz;
    HnExchangePrizeAdapter hnExchangePrizeAdapter;
    private List<HnExchangePrizeBean.ExchangePrize> topicList;
    /**
     * 1 means the next list response replaces the rows; each page-1 response moves it to 2, after
     * which responses append.
     */
    private int curPage = 1;
    HnExchangeBiz hnExchangeBiz;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // EventBus rejects registering an object with no @Subscribe method; onEventBusCallBack
        // below gives this class one.
        EventBus.getDefault().register(this);
        mLoading.setStatus(4);
        mLoading.setOnReloadListener(this);
        setShowBack(true);
        setShowTitleBar(true);
        setTitle("奖品兑换");
        setShowSubTitle(true);
        setSubTitle("兑换记录");
        hnExchangePrizeBiz = new HnExchangePrizeBiz(this);
        hnExchangePrizeBiz.setRegisterListener(this);
        // getInitData is empty, so this call is the screen's initial list load.
        hnExchangePrizeBiz.getExchangePrizes();

        hnExchangeBiz = new HnExchangeBiz(this);
        hnExchangeBiz.setRegisterListener(this);

        hnExchangePrizeAdapter = new HnExchangePrizeAdapter();
        recyclerViewMyVideo.setAdapter(hnExchangePrizeAdapter);
        recyclerViewMyVideo.setLayoutManager(new LinearLayoutManager(this));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response replace the rows instead of appending to them.
                curPage = 1;
                hnExchangePrizeBiz.getExchangePrizes();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Sends the same request as refresh; the response would be appended only because
                // curPage is past 1.
                hnExchangePrizeBiz.getExchangePrizes();
            }
        });
        // The list comes whole, so there is no next page to pull up for.
        refreshLayout.setEnableLoadmore(false);

        recyclerViewMyVideo.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {


            }

            /**
             * 列表子控件点击事件的回调方法
             */
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // Reads the row from the adapter's data at the clicked position and sends only its
                // id.
                HnExchangePrizeBean.ExchangePrize exchangePrize = (HnExchangePrizeBean.ExchangePrize) adapter.getData().get(position);
                hnExchangeBiz.exChangePrize(exchangePrize.getId());
            }


        });
        mSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the exchange record list.
                openActivity(HnExchangeRecordActivity.class);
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
        if (urlId.equals("exchange_prize")) {
            // The exchange payload's message is shown centered. The list is then reloaded as page
            // 1 so it reflects the exchange.
            HnGetVoteMode hnGetVoteMode= (HnGetVoteMode) objInfo;
            HnToastUtils.showCenterToast(hnGetVoteMode.getM());
            curPage=1;
            hnExchangePrizeBiz.getExchangePrizes();
        } else if (urlId.equals("exchange_prize_list")) {
            HnExchangePrizeModel hnExchangePrizeModel = (HnExchangePrizeModel) objInfo;
            if (hnExchangePrizeModel.getD() != null) {
                // The vote label is set before the code check, so it also updates when the code is
                // not 200.
                tvVoteNumber.setText("获得票数：" + hnExchangePrizeModel.getD().getVotes());
            }

            // The content becomes visible before the code is checked, so even a non-200 response
            // leaves the layout shown.
            setLoadViewState(0, mLoading);
            refreshLayout.setVisibility(View.VISIBLE);
            if (hnExchangePrizeModel.getC() == 200) {
                if (hnExchangePrizeModel != null && hnExchangePrizeModel.getD() != null) {
                    // On page 1 the list is replaced even when it is empty, so old rows are
                    // cleared while the empty state (1) shows. The no-more-data mark is cleared and
                    // curPage moves to 2.
                    if (curPage == 1) {
                        if (hnExchangePrizeModel.getD().getItems().size() == 0) {
                            setLoadViewState(1, mLoading);
                        }
                        topicList = hnExchangePrizeModel.getD().getItems();
                        hnExchangePrizeAdapter.replaceData(topicList);
                        refreshLayout.finishRefresh();
                        refreshLayout.setLoadmoreFinished(false);
                        curPage++;
                    } else if (hnExchangePrizeModel != null && hnExchangePrizeModel.getD() != null && hnExchangePrizeModel.getD().getItems().size() > 0) {
                        hnExchangePrizeAdapter.addData(hnExchangePrizeModel.getD().getItems());
                        refreshLayout.finishLoadmore();
                        curPage++;
                    } else {
                        // An empty later page ends load-more and marks that no more data remains.
                        refreshLayout.finishLoadmoreWithNoMoreData();
                    }
                } else {
                    // A missing payload on page 1 shows the empty state (1) and leaves the old
                    // rows in place.
                    if (curPage == 1) {
                        setLoadViewState(1, mLoading);
                    }
                }
            } else {
                // A non-200 code shows the server message and leaves the rows and curPage
                // unchanged.
                HnToastUtils.showToastShort(hnExchangePrizeModel.getMsg());
            }
        }

    }

    @Subscribe
    public void onEventBusCallBack(EventBusBean msgBean) {

    }

    @Override
    public void requestFail(String urlId, int code, String errMsg) {
        // Every failure is shown as a toast. A prize list failure also ends the loading state and
        // the refresh or load-more spinner.
        HnToastUtils.showCenterToast(errMsg);
        if (null != mLoading && "exchange_prize_list".equals(urlId)) {
            setLoadViewState(0, mLoading);
            refreshLayout.setVisibility(View.VISIBLE);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onReload(View v) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_exchange_prize;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateNew so the bus stops holding this activity.
        EventBus.getDefault().unregister(this);
    }
}
