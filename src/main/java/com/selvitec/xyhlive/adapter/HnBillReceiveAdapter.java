/*
 * Binds one row of the received-gift log: sender avatar and nick, gift name and icon, count, time
 * and the points gained. The badge view is shown only when the sender's is_vip is neither empty
 * nor "0".
 */
package com.selvitec.xyhlive.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.FrescoImageView;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.model.HnReceiveGiftLogModel;

/**
 * 功能：用户收到礼物界面（与送出礼物同一行布局，金额是收到的 get_dot）
 */
public class HnBillReceiveAdapter extends BaseQuickAdapter<HnReceiveGiftLogModel.HnReceiveGiftLogBean.GiftLogListBean.ItemsBean, BaseViewHolder> {
    public HnBillReceiveAdapter() {
        super(R.layout.item_bill_receive_gift);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnReceiveGiftLogModel.HnReceiveGiftLogBean.GiftLogListBean.ItemsBean item) {
        ((FrescoImageView) helper.getView(R.id.fiv_avatar)).setImageURI(item.avatar);
        helper.setText(R.id.tv_fname, item.nick);
        helper.setText(R.id.tv_gift_name, item.gift_name);
        // Prefixes the received amount with a plus sign and appends the unit text from
        // HnUtils.getDot. For example, get_dot 50 shows as "+50" followed by that text.
        helper.setText(R.id.tv_coin_num, "+" + item.get_dot + HnUtils.getDot());
        ((FrescoImageView) helper.getView(R.id.fi_icon)).setImageURI(item.gift_icon);
        helper.setText(R.id.tv_num, "X" + item.gift_num);
        helper.setText(R.id.tv_ctime, HnDateUtils.dateFormat(item.add_time, "yyyy-MM-dd HH:mm"));
        // Null and empty both count as not VIP, just like "0", so any other value shows the badge.
        helper.getView(R.id.iv_withdrawalsuccessful).setVisibility(!"0".equals(item.is_vip) && !TextUtils.isEmpty(item.is_vip) ? View.VISIBLE : View.GONE);
    }
}
