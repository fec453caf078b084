/*
 * Fills each sent-gift log row in the item_bill_receive_gift layout with the avatar, nick,
 * prefixed gift name, coin cost with unit, gift icon, count, formatted time and VIP badge. Every
 * field is set on each bind, and the badge is set in both branches, so recycled rows take on the
 * current item's values.
 */
package com.selvitec.xyhlive.adapter;

import android.content.Context;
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
import com.selvitec.xyhlive.model.HnSendGiftLogModel;

/**
 * 功能：用户送出礼物界面
 */
public class HnBillSendAdapter extends BaseQuickAdapter<HnSendGiftLogModel.HnSendGiftLogBean.GiftLogListBean.ItemsBean, BaseViewHolder> {
    private Context context ;
    public HnBillSendAdapter(Context context) {
        super(R.layout.item_bill_receive_gift);
        this.context = context ;
    }
    @Override
    protected void convert(BaseViewHolder helper, HnSendGiftLogModel.HnSendGiftLogBean.GiftLogListBean.ItemsBean item) {


        ((FrescoImageView) helper.getView(R.id.fiv_avatar)).setImageURI(item.avatar);
        helper.setText(R.id.tv_fname, item.nick);
        // The send_ta string resource comes directly before the gift name, with no separator added
        // here.
        helper.setText(R.id.tv_gift_name, HnStringUtils.getString(R.string.send_ta) + item.gift_name);
        String coin = HnUtils.getCoin();
        helper.setText(R.id.tv_coin_num, item.send_coin + coin);
        String icon = item.gift_icon;
        ((FrescoImageView) helper.getView(R.id.fi_icon)).setImageURI(icon);
        // The count is shown as "X" plus gift_num, so gift_num "3" gives X3.
        helper.setText(R.id.tv_num, "X" + item.gift_num);
        helper.setText(R.id.tv_ctime, HnDateUtils.dateFormat(item.add_time, "yyyy-MM-dd HH:mm"));
        ImageView iv_withdrawalsuccessful = helper.getView(R.id.iv_withdrawalsuccessful);

        String flag = item.is_vip;

        // The badge shows for any non-empty value other than "0". Null, "" and "0" hide it, and
        // GONE also removes the space it takes in the layout.
        if (!"0".equals(flag) && !TextUtils.isEmpty(flag)) {
            iv_withdrawalsuccessful.setVisibility(View.VISIBLE);
        } else {
            iv_withdrawalsuccessful.setVisibility(View.GONE);
        }
    }
}
