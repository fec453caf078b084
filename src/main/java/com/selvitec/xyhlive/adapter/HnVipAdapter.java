/*
 * Lists VIP purchase plans, each showing its duration, its price in coins and a buy button. Clicks
 * on the buy button go to the adapter's child click listener.
 */
package com.selvitec.xyhlive.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.HnUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.model.bean.HnVipBean;

import java.util.List;

public class HnVipAdapter extends BaseQuickAdapter<HnVipBean.VipListBean, BaseViewHolder> {
    /**
     * Delegates with no initial data, so rows appear only once data is set on the adapter.
     */
    public HnVipAdapter() {
        this(R.layout.item_my_vip_layout, null);
    }

    public HnVipAdapter(@LayoutRes int layoutResId, @Nullable List<HnVipBean.VipListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HnVipBean.VipListBean item) {
        TextView tv = holder.getView(R.id.tv_time);
        String vip_month = item.getVip_month();
        // When vip_month is empty or null, tv_time is cleared.
        if (!TextUtils.isEmpty(vip_month)) {
            Long aLong = Long.valueOf(vip_month);
            // A whole number of years is shown in years and anything else in months: 24 gives "2年"
            // and 18 gives "18个月". A non-numeric value makes Long.valueOf throw
            // NumberFormatException.
            if (aLong % 12 == 0) {
                tv.setText((aLong / 12) + "年");
            } else {
                tv.setText((aLong) + "个月");
            }
        } else {
            tv.setText("");
        }

        TextView tvMoney = holder.getView(R.id.tv_money);
        // The coin amount is followed directly by the unit label from HnUtils.getCoin, with no
        // separator.
        tvMoney.setText(item.getCoin() + HnUtils.getCoin());

        // Registering the buy button on each bind sends its clicks to the adapter's child click
        // listener.
        holder.addOnClickListener(R.id.tv_buy);
    }

}
