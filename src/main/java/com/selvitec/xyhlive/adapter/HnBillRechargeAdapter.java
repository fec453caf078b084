/*
 * Binds each recharge record to an item_bill_recharge_info row, setting a formatted time, the coin
 * amount followed by the unit label from HnUtils.getCoin(), and a status text chosen from
 * pay_status.
 */
package com.selvitec.xyhlive.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.model.PayLogModel;

/**
 * 功能：账户记录充值界面适配器
 */
public class HnBillRechargeAdapter extends BaseQuickAdapter<PayLogModel.DEntity.RechargeListBean.ItemsBean, BaseViewHolder> {
    public HnBillRechargeAdapter() {
        super(R.layout.item_bill_recharge_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayLogModel.DEntity.RechargeListBean.ItemsBean item) {
        // Both branches below set the time, even when the value is empty, so a recycled row never
        // keeps the previous item's time.
        TextView tv_time = helper.getView(R.id.tv_time);
        String add_time = item.getAdd_time();
        // An empty add_time skips formatting and clears tv_time.
        if (!TextUtils.isEmpty(add_time))
            tv_time.setText(HnDateUtils.getTime("yyyy-MM-dd HH:mm", add_time));
        else tv_time.setText("");
        TextView tv_coin = helper.getView(R.id.tv_coin);//钻石数量
        // The amount and unit are joined as strings, so coin "100" shows as 100 followed directly
        // by the unit label.
        tv_coin.setText(item.getCoin() + HnUtils.getCoin());
        TextView tv_status = helper.getView(R.id.tv_status);//充值类型转换
        String pay_status = item.getPay_status();
        // Only "0" and "1" have their own texts; any other value, including null, falls through to
        // the failure text.
        if ("0".equals(pay_status)) {
            tv_status.setText("充值中");
        } else if ("1".equals(pay_status)) {
            tv_status.setText("充值成功");
        } else {
            tv_status.setText("充值失败");
        }
    }
}
