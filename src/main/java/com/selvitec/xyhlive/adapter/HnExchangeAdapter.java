/*
 * Lists exchange options, each showing a coin amount and a dot cost, and styles the cost view as
 * an enabled or greyed-out button depending on isCanExcharge(). Taps on tv_money are registered as
 * child clicks, so the hosting screen handles the exchange through the base adapter's child-click
 * listener with the row position.
 */
package com.selvitec.xyhlive.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.HnUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.activity.HnExchangeActivity;
import com.selvitec.xyhlive.model.bean.HnCoinListBean;

import java.util.List;

/**
 * 功能：兑换界面适配器
 */
public class HnExchangeAdapter extends BaseQuickAdapter<HnCoinListBean.ExchangeListBean, BaseViewHolder> {
    /**
     * Set only by the one-argument constructor; convert reads its resources for the two text
     * colors.
     */
    private HnExchangeActivity context;

    public HnExchangeAdapter(HnExchangeActivity context) {
        // Passes no initial data to the base adapter; items are supplied later through it.
        this(R.layout.item_vrecharge, null);
        this.context = context;
    }

    public HnExchangeAdapter(@LayoutRes int layoutResId, @Nullable List<HnCoinListBean.ExchangeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnCoinListBean.ExchangeListBean item) {
        //设置可以兑换的钻石数量
        TextView tv_coin = helper.getView(R.id.tv_coin);
        tv_coin.setText(item.getCoin() + HnUtils.getCoin());

        TextView tv_money = helper.getView(R.id.tv_money);
        tv_money.setText(item.getDot() + HnUtils.getDot());

        // Color, background and enabled state are set in both branches, so a recycled row always
        // matches its own item.
        if (item.isCanExcharge()) {
            tv_money.setTextColor(context.getResources().getColor(R.color.main_color));
            tv_money.setBackgroundResource(R.drawable.shape_exchange);
            tv_money.setEnabled(true);
        } else {
            tv_money.setTextColor(context.getResources().getColor(R.color.color_999999));
            tv_money.setBackgroundResource(R.drawable.shape_exchange_gray);
            tv_money.setEnabled(false);
        }
        // This is registered on every bind, and the listener set on the adapter receives the
        // tv_money click for this row.
        helper.addOnClickListener(R.id.tv_money);
    }
}
