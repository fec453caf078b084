/*
 * Lists withdrawal records, each row showing the formatted time, the coin amount with its unit,
 * and a status text.
 */
package com.selvitec.xyhlive.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.model.bean.HnRecordListBean;

/**
 * 提现 记录
 */

public class HnWithdrawRecordAdapter extends BaseQuickAdapter<HnRecordListBean.ExchangeLogBean.ItemsBean, BaseViewHolder> {

    public HnWithdrawRecordAdapter() {
        super(R.layout.item_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnRecordListBean.ExchangeLogBean.ItemsBean item) {

        TextView time = (TextView) helper.getView(R.id.log_time_tv);
        String add_time = item.getAdd_time();
        // The time is formatted only when present, as yyyy-MM-dd HH:mm. Otherwise the view is
        // cleared.
        if (!TextUtils.isEmpty(add_time)) {
            String str = HnDateUtils.getTime("yyyy-MM-dd HH:mm", add_time);
            time.setText(str);
        } else {
            time.setText("");
        }

        TextView money = (TextView) helper.getView(R.id.log_money_tv);
        // The amount is followed directly by the unit label from HnUtils.getCoin, with no
        // separator.
        money.setText(item.getCoin() + HnUtils.getCoin());

        TextView state = (TextView) helper.getView(R.id.log_state_tv);
        // Every row shows the same success text ("兑换成功"), because no status field of the item is
        // read here.
        state.setText("兑换成功");

    }
}
