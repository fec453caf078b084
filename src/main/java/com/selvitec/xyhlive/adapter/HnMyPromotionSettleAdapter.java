/*
 * Binds one commission settlement record as a date, an amount and a status label whose color and
 * text follow the status code, in a row layout chosen by the caller.
 */
package com.selvitec.xyhlive.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvitec.livelibrary.chat.TimeUtil;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.model.bean.HnMyPromotionSettleBean;

//推广佣金结算记录
public class HnMyPromotionSettleAdapter extends BaseQuickAdapter<HnMyPromotionSettleBean.HnMyPromotionSettle
        , BaseViewHolder> {
    public HnMyPromotionSettleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnMyPromotionSettleBean.HnMyPromotionSettle item) {
        // addTime holds seconds, so it is multiplied by 1000 before formatting as year/month/day;
        // "86400" becomes 86400000 milliseconds.
        helper.setText(R.id.tvTime, TimeUtil.getDateTimeString(Long.valueOf(
                item.getAddTime()) * 1000L, "yyyy/MM/dd"));
        // Appending "" turns the amount into a string whatever type getMoney returns.
        helper.setText(R.id.tvMoney, item.getMoney() + "");
        TextView textView = helper.getView(R.id.tvState);
        // Codes "0" to "3" each set both a color and a label, and "2" and "3" share red. Any other
        // code sets neither, so a recycled row keeps the label and color it last had.
        if (item.getStatus().equals("0")) {
            //未处理
            textView.setTextColor(mContext.getResources().getColor(R.color.btn_blue));
            textView.setText("未处理");
        } else if (item.getStatus().equals("1")) {
            //已转账
            textView.setTextColor(mContext.getResources().getColor(R.color.edit_green));
            textView.setText("已转账");
        } else if (item.getStatus().equals("2")) {
            //已拒绝
            textView.setTextColor(mContext.getResources().getColor(R.color.red));
            textView.setText("已拒绝");
        } else if (item.getStatus().equals("3")) {
            //已撤销
            textView.setTextColor(mContext.getResources().getColor(R.color.red));
            textView.setText("已撤销");
        }
    }
}
