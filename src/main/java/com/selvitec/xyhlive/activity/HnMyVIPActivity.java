/*
 * Shows the VIP membership page: a list of VIP plans to buy and, when the user holds a membership
 * that has not expired, a banner with its end date and a renewal control. HnVipBiz fetches the
 * plans and makes purchases, and reports back through the BaseRequestStateListener callbacks, told
 * apart by the request type "vip_list" or "buy_vip". Purchases and recharges start only when
 * "Buy_Vip" or "Recharge" EventBus events arrive, so the activity stays registered from initView
 * until onDestroy. The stored expiry, in epoch seconds, decides on each update whether the
 * membership banner is shown.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.livelibrary.config.HnLiveConstants;
import com.selvitec.livelibrary.model.event.HnLiveEvent;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.adapter.HnVipAdapter;
import com.selvitec.xyhlive.biz.user.vip.HnVipBiz;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.model.HnBuyVipModel;
import com.selvitec.xyhlive.model.HnVipModel;
import com.selvitec.xyhlive.model.bean.HnVipBean;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 文件描述：VIP中心页面
 */
@Route(path = "/app/HnMyVIPActivity")
public class HnMyVIPActivity extends BaseActivity implements BaseRequestStateListener, HnLoadingLayout.OnReloadListener {
    @BindView(R.id.ll_vip_bg)
    LinearLayout llVipBg;
    @BindView(R.id.tv_renewal)
    TextView tvRenewal;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_my_vip)
    HnLoadingLayout mHnLoadingLayout;
    @BindView(R.id.tv_time)
    TextView tvTime;
    private HnVipBiz mHnVipBiz;
    private HnVipAdapter mAdapter;
    /**
     * Membership end time as a string of epoch seconds, where empty or "0" means no membership. It
     * is read from the launching intent, then overwritten by the plan list response and by a
     * successful purchase.
     */
    private String expire;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_vip;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        initView();
        // Applies the expiry passed by the caller so the banner is right before the network list
        // arrives. updateUI later applies the server's value.
        initDate();
    }

    private void initView() {
        mHnLoadingLayout.setStatus(4);
        mHnLoadingLayout.setOnReloadListener(this);
        // Registration lasts until onDestroy; EventBus events are delivered only while the
        // activity is registered.
        EventBus.getDefault().register(this);
        setShowBack(true);
        setTitle(R.string.open_vip);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        mHnVipBiz = new HnVipBiz(this);
        // The listener is attached here so that every later request reports to this activity's
        // callbacks.
        mHnVipBiz.setBaseRequestStateListener(this);
    }

    private void initDate() {
        Bundle extras = getIntent().getExtras();
        // With no extras, expire stays null and the banner views keep their layout state until
        // updateUI runs.
        if (extras != null) {
            expire = extras.getString(HnConstants.Intent.Expire);
            // Empty and "0" both mean no membership. Any other value is turned into milliseconds
            // and compared with now: "100" becomes 100000 ms, long past, so the banner is hidden
            // as well.
            if (TextUtils.isEmpty(expire) || "0".equals(expire)) {
                setTitle(R.string.open_vip);
                llVipBg.setVisibility(View.GONE);
                tvRenewal.setVisibility(View.GONE);
            } else {
                // expire is in seconds
                if (new Date().getTime() > (Long.valueOf(expire) * 1000)) {
                    setTitle(R.string.open_vip);
                    llVipBg.setVisibility(View.GONE);
                    tvRenewal.setVisibility(View.GONE);
                } else {
                    String dateStr = HnDateUtils.dateFormat(expire, "yyyy-MM-dd");
                    tvTime.setText(getString(R.string.valid_time) + dateStr);
                    setTitle(R.string.my_vip);
                    llVipBg.setVisibility(View.VISIBLE);
                    tvRenewal.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    public void getInitData() {
        // The plan list comes back through requestSuccess or requestFail with request type
        // "vip_list".
        mHnVipBiz.requestToVipList();
    }

    @Override
    public void requesting() {
        // The dialog opened here is closed by done() in both result callbacks.
        showDoing(getResources().getString(R.string.loading), null);
    }

    @Override
    public void requestSuccess(String requestType, String msg, Object response) {
        // Returns when the bound view field is null, as it is once unbind has cleared the
        // bindings, so a late response touches no views.
        if (mHnLoadingLayout == null) return;
        done();
        if ("vip_list".equals(requestType)) {
            // The loading layout moves to state 0 on every successful list request, even one whose
            // body carries no data.
            setLoadViewState(0, mHnLoadingLayout);
            HnVipModel vipModel = (HnVipModel) response;
            if (vipModel != null && vipModel.getD() != null) {
                updateUI(vipModel.getD());
            }
        } else if ("buy_vip".equals(requestType)) {
            HnBuyVipModel buyVipModel = (HnBuyVipModel) response;
            if (buyVipModel != null && buyVipModel.getD() != null) {
                // The new expiry replaces the stored one, and the banner is shown straight away
                // without the comparison with the current time that updateUI makes.
                expire = buyVipModel.getD().getExpire();
                String dateStr = HnDateUtils.dateFormat(expire, "yyyy-MM-dd");
                tvTime.setText(getResources().getString(R.string.valid_time)  + dateStr);
                setTitle(R.string.my_vip);
                llVipBg.setVisibility(View.VISIBLE);
                tvRenewal.setVisibility(View.VISIBLE);
                mHnVipBiz.showBuyVipSuccessDialog(dateStr);
                // Broadcasts the new expiry to other EventBus subscribers.
                EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Buy_VIP_Success, expire));
            }
        }
    }

    @Override
    public void requestFail(String requestType, int errCode, String message) {
        if (mHnLoadingLayout == null) return;
        done();
        if ("vip_list".equals(requestType)) {
            // For the list request, error code 2 puts the loading layout in state 3 and any other
            // code in state 1. From either state, onReload requests the list again.
            if (2 == errCode) {
                setLoadViewState(3, mHnLoadingLayout);
            } else {
                setLoadViewState(1, mHnLoadingLayout);
            }
        } else if ("buy_vip".equals(requestType)) {
            // 203: not enough balance, offer to recharge
            if (errCode == 203) {
                mHnVipBiz.showRechargeDialog();
            } else {
                HnToastUtils.showToastShort(message);
            }
        }
    }

    @Override
    public void onReload(View v) {
        getInitData();
    }

    private void updateUI(HnVipBean result) {
        List<HnVipBean.VipListBean> vipList = result.getVip_list();
        // A null or empty plan list leaves the adapter's current rows in place. The expiry below
        // is still applied.
        if (vipList != null && vipList.size() > 0) {
            mAdapter.setNewData(vipList);
        }
        expire = result.getExpire();

        if (TextUtils.isEmpty(expire) || "0".equals(expire)) {
            setTitle(R.string.open_vip);
            llVipBg.setVisibility(View.GONE);
            tvRenewal.setVisibility(View.GONE);
        } else {
            if (new Date().getTime() > (Long.valueOf(expire) * 1000)) {
                setTitle(R.string.open_vip);
                llVipBg.setVisibility(View.GONE);
                tvRenewal.setVisibility(View.GONE);
            } else {
                String dateStr = HnDateUtils.dateFormat(expire, "yyyy-MM-dd");
                tvTime.setText(getString(R.string.valid_time)  + dateStr);
                setTitle(R.string.my_vip);
                llVipBg.setVisibility(View.VISIBLE);
                tvRenewal.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Only the first call creates and attaches the adapter and its touch listener. Any later call
     * just redraws the existing rows.
     */
    private void initAdapter() {


        if (mAdapter == null) {
            mAdapter = new HnVipAdapter();
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    super.onItemChildClick(adapter, view, position);


                    // Only clicks on child views start a purchase. A plan whose coin price is
                    // empty is ignored.
                    HnVipBean.VipListBean item = (HnVipBean.VipListBean) adapter.getItem(position);
                    if (item == null || TextUtils.isEmpty(item.getCoin())) {
                        return;
                    }
                    // No purchase request is sent from here. buyVip is called only from the
                    // "Buy_Vip" event handler.
                    mHnVipBiz.showSureBuyVipDailog(item);


                }

                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }


    }


    @Subscribe
    public void onEventBusCallBack(EventBusBean eventBusBean) {
        if (eventBusBean == null) {
            return;
        }
        if ("Recharge".equals(eventBusBean.getType())) {//跳转充值
            openActivity(HnMyAccountActivity.class);
            return;
        }
        if ("Buy_Vip".equals(eventBusBean.getType())) {//开通VIP

            HnVipBean.VipListBean vipListBean = (HnVipBean.VipListBean) eventBusBean.getObj();
            // This is the same empty-price guard as the click path, so a plan without a coin price
            // never reaches buyVip.
            if (vipListBean == null || TextUtils.isEmpty(vipListBean.getCoin())) {
                return;
            }
            mHnVipBiz.buyVip(vipListBean);
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so EventBus holds no reference to the finished
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
