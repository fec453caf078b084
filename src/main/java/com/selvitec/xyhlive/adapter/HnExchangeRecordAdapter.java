/*
 * Binds each exchange record with its picture, name, and the exchange date formatted from addTime.
 */
package com.selvitec.xyhlive.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.view.FrescoImageView;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.model.bean.HnExchangeRecordBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HnExchangeRecordAdapter extends BaseQuickAdapter<HnExchangeRecordBean.ExchangeRecord, BaseViewHolder> {
    public HnExchangeRecordAdapter() {
        super(R.layout.item_exchange_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnExchangeRecordBean.ExchangeRecord item) {
        ((FrescoImageView) helper.getView(R.id.fiv_avatar)).setImageURI(item.getUrl());
        TextView name = helper.getView(R.id.tvName);
        name.setText(item.getExchangeName());

        TextView time = helper.getView(R.id.tvTime);
        String addTime = item.getAddTime();
        // addTime is read as seconds since the epoch and multiplied by 1000 for Date, so 86400
        // gives one day after the epoch. A null or non-numeric value makes Long.valueOf throw, and
        // the date is formatted in the device's default time zone.
        time.setText("兑换时间:" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.valueOf(addTime) * 1000)));
    }
}
