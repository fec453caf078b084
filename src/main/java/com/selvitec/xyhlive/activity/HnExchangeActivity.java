/*
 * Shows the user's balance and a list of exchange options, and sends an exchange request when a
 * child view inside a list row is clicked. HnExchangeBiz does the network work and reports back
 * through requesting, requestSuccess and requestFail. Those callbacks tell the list load
 * ("Exchange_List") from an exchange ("excharge") by urlId. After a successful exchange, the
 * returned balance string updates the label and rebuilds the rows through setData. It is also
 * posted on EventBus as "Update_U_Piao". getInitData and onReload both use mHnExchangeBiz, so
 * onCreateNew must create it first.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.adapter.HnExchangeAdapter;
import com.selvitec.xyhlive.biz.user.account.exchange.HnExchangeBiz;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.model.HnExchangeListModel;
import com.selvitec.xyhlive.model.bean.HnCoinListBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 兑换界面
 */
public class HnExchangeActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener, BaseRequestStateListener {
    @BindView(R.id.user_money_tv)
    TextView userMoneyTv;
    @BindView(R.id.recharge_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.exchange_lr)
    LinearLayout exchangeLr;
    @BindView(R.id.loading)
    HnLoadingLayout mHnLoadingLayout;

    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private HnExchangeBiz mHnExchangeBiz;
    private HnExchangeAdapter mApdater;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // Sets the loading layout's starting status; requestSuccess and requestFail later move it
        // on through setLoadViewState.
        mHnLoadingLayout.setStatus(4);
        mHnLoadingLayout.setOnReloadListener(this);
        setShowBack(true);
        setShowSubTitle(true);
        setTitle(R.string.withdraw);
        // mSubtitle is the title-bar subtitle enabled by setShowSubTitle(true) above; tapping it
        // opens the account exchange record screen.
        mSubtitle.setText(R.string.profit_present_record);
        mSubtitle.setTextColor(getResources().getColor(R.color.color_999999));
        mSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(HnExchangeRecordForAccountActivity.class);
            }
        });
        // The adapter must exist before any requestSuccess call, since both updateUi and the
        // "excharge" branch read and replace mApdater's data.
        initAdpter();
        mHnExchangeBiz = new HnExchangeBiz(this);
        // Routes this biz's requesting, requestSuccess and requestFail callbacks to this activity.
        mHnExchangeBiz.setBaseRequestStateListener(this);
        tvTitle.setText(HnUtils.getDot() + getString(R.string.balance));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_exchange;
    }

    @Override
    public void getInitData() {
        // Also runs from onReload, so a retry from the loading layout repeats the full list
        // request.
        mHnExchangeBiz.requestToExchangeList();
    }

    @Override
    public void requesting() {
        showDoing(getResources().getString(R.string.loading), null);
    }

    @Override
    public void requestSuccess(String urlId, String code, Object objInfo) {
        // After the view bindings are cleared the layout field is null, so a late callback returns
        // here without touching any view.
        if (null == mHnLoadingLayout) {
            return;
        }

        // done() runs for every urlId, before either branch.
        done();
        if ("Exchange_List".equals(urlId)) {
            HnExchangeListModel mExchangeListModel = (HnExchangeListModel) objInfo;


            // If the model or its payload is null, the loading state and the list stay as they
            // were.
            if (mExchangeListModel != null && mExchangeListModel.getD() != null) {
                setLoadViewState(0, mHnLoadingLayout);
                updateUi(mExchangeListModel.getD());
            }
        } else if ("excharge".equals(urlId)) {
            HnToastUtils.showToastShort(getString(R.string.excharge_success));
            // For "excharge" the payload is the new balance as a string; it updates the label,
            // recomputes the rows and is broadcast to subscribers.
            String dot = (String) objInfo;
            userMoneyTv.setText(dot);
            List<HnCoinListBean.ExchangeListBean> srcList = mApdater.getData();
            // Rows are rebuilt from the adapter's current data against the new balance, then
            // swapped in whole.
            List<HnCoinListBean.ExchangeListBean> list = mHnExchangeBiz.setData(srcList, dot);
            mApdater.setNewData(list);
            EventBus.getDefault().post(new EventBusBean(0, "Update_U_Piao", dot));
        }
    }

    @Override
    public void requestFail(String urlId, int code, String errMsg) {
        if (null == mHnLoadingLayout) {
            return;
        }

        done();
        if ("Exchange_List".equals(urlId)) {
            // A failed list load sets state 3 when the code is 2, and state 2 for any other code.
            if (2 == code) {
                setLoadViewState(3, mHnLoadingLayout);
            } else {
                setLoadViewState(2, mHnLoadingLayout);
            }
        } else if ("excharge".equals(urlId)) {
            // Code 201 opens the biz's dialog instead of a toast; every other exchange failure
            // shows the server message.
            if (201 == code) {
                mHnExchangeBiz.showNotExchargeUbiDialog(this);
            } else {
                HnToastUtils.showToastShort(errMsg);
            }
        }

    }

    @Override
    public void onReload(View v) {
        getInitData();
    }

    /**
     * Fills the balance label and the list from one response; the same balance string is passed to
     * setData for the rows.
     */
    private void updateUi(HnCoinListBean hnCoinListBean) {
        String dot = hnCoinListBean.getDot();
        userMoneyTv.setText(dot);
        List<HnCoinListBean.ExchangeListBean> srcList = hnCoinListBean.getExchange_list();
        // A null or empty exchange list leaves the adapter's rows unchanged, although the balance
        // label above has already been updated.
        if (srcList != null && srcList.size() > 0) {
            List<HnCoinListBean.ExchangeListBean> list = mHnExchangeBiz.setData(srcList, dot);
            mApdater.setNewData(list);
        }
    }


    /**
     * Creates and attaches the adapter only on the first call; later calls just redraw the
     * existing rows.
     */
    public void initAdpter() {
        if (mApdater == null) {
            mApdater = new HnExchangeAdapter(this);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(mApdater);
            mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    super.onItemChildClick(adapter, view, position);
                    // Only child-view clicks start an exchange; the row's id and position go to
                    // the biz, and plain row clicks do nothing.
                    HnCoinListBean.ExchangeListBean bean = (HnCoinListBean.ExchangeListBean) adapter.getItem(position);
                    mHnExchangeBiz.requestToExcharge(bean.getId(), position);
                }

                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
        } else {
            mApdater.notifyDataSetChanged();
        }

    }

    @OnClick(R.id.tv_agreement)
    public void onClick() {
        // Opens the exchange agreement page in the web view screen with a title, a URL and the
        // recharge protocol type.
        Bundle b = new Bundle();
        b.putString(HnConstants.Intent.Title, getString(R.string.user_exchange_pro));
        b.putString(HnConstants.Intent.Url, "http://www.app.example/app/h5/index/page/recharge");
        b.putString(HnConstants.Intent.Type, HnConstants.Protocol.RECHARGE_PROTOCOL_TYPE);
        openActivity(HnWebPageActivity.class, b);
    }
}
