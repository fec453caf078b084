/*
 * Binds each live-stream income record with the avatar and nick, a payment-type label, the earned
 * amount prefixed with a plus sign and followed by the unit from HnUtils.getDot(), the formatted
 * time, and a VIP badge.
 */
package com.selvitec.xyhlive.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnStringUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.FrescoImageView;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.model.HnStartLiveLogModel;

/**
 * 功能：开播收益界面适配器
 */
public class HnBillStartLiveAdapter extends BaseQuickAdapter<HnStartLiveLogModel.HnStartLiveLogBean.LiveIncomeListBean.ItemsBean, BaseViewHolder> {
    public HnBillStartLiveAdapter() {
        super(R.layout.item_bill_start_live_gift);
    }
    @Override
    protected void convert(BaseViewHolder helper, HnStartLiveLogModel.HnStartLiveLogBean.LiveIncomeListBean.ItemsBean item) {
        ((FrescoImageView) helper.getView(R.id.fiv_avatar)).setImageURI(item.avatar);
        helper.setText(R.id.tv_fname, item.nick);
        // Only pay_type "0" gets the minute_pay label; any other value, including null, gets
        // tickets_pay.
        if ("0".equals(item.pay_type)) {
            helper.setText(R.id.tv_pay_type, HnStringUtils.getString(R.string.minute_pay));
        } else {
            helper.setText(R.id.tv_pay_type, HnStringUtils.getString(R.string.tickets_pay));
        }

        String dot = HnUtils.getDot();
        // For example, get_dot "50" renders as +50 followed directly by the dot unit label.
        helper.setText(R.id.tv_num, "+" + item.get_dot + dot);
        helper.setText(R.id.tv_ctime, HnDateUtils.dateFormat(item.add_time, "yyyy-MM-dd HH:mm"));

        ImageView iv_withdrawalsuccessful = helper.getView(R.id.iv_withdrawalsuccessful);
        String flag = item.is_vip;

        // Visible only when is_vip is non-empty and not "0"; null, "" and "0" collapse the badge
        // with GONE.
        if (!"0".equals(flag) && !TextUtils.isEmpty(flag)) {
            iv_withdrawalsuccessful.setVisibility(View.VISIBLE);
        } else {
            iv_withdrawalsuccessful.setVisibility(View.GONE);
        }

    }
}
