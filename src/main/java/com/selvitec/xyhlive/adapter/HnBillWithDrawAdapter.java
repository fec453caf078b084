/*
 * Binds each withdrawal record with a formatted time that is cleared when empty, the money amount
 * after a yuan sign, and a status text chosen from the status code.
 */
package com.selvitec.xyhlive.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.HnDateUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.model.WithdrawLogModel;

/**
 * 功能：我的账户提现记录适配器
 */
public class HnBillWithDrawAdapter extends BaseQuickAdapter<WithdrawLogModel.DEntity.RechargeListBean.ItemsBean, BaseViewHolder> {

    public HnBillWithDrawAdapter() {
        super(R.layout.item_bill_withdraw_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawLogModel.DEntity.RechargeListBean.ItemsBean item) {
        TextView tv_time = helper.getView(R.id.tv_time);//时间戳转换
        String add_time = item.getAdd_time();
        if (!TextUtils.isEmpty(add_time))
            tv_time.setText(HnDateUtils.getTime("yyyy-MM-dd HH:mm", add_time));
        else tv_time.setText("");
        //人民币金额
        TextView tv_coin = helper.getView(R.id.tv_coin);
        // The amount is shown exactly as received after ¥, so money "12.50" gives ¥12.50; no
        // rounding or formatting is applied here.
        tv_coin.setText("¥" + item.getMoney());
        TextView tv_status = helper.getView(R.id.tv_status);//提现类型转换
        String pay_status = item.getStatus();
        // Codes "0" to "3" each map to a text. Any other value, including null, sets no text, so
        // tv_status keeps whatever text the view already held.
        if ("0".equals(pay_status)) {
            tv_status.setText("审核中");
        } else if ("1".equals(pay_status)) {
            tv_status.setText("提现成功");
        } else if ("2".equals(pay_status)) {
            tv_status.setText("提现失败");
        } else if ("3".equals(pay_status)) {
            tv_status.setText("提现已撤销");
        }
    }
}
