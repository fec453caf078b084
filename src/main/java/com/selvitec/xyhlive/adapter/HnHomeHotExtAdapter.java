/*
 * Binds hot-live entries into large item_home_hot cards: header, nickname, anchor level, address,
 * cover with avatar fallback, online count, a pay-type tag taken from live_type, title and VIP
 * badge. Header taps are sent to the host's item-child click listener.
 */
package com.selvitec.xyhlive.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.view.FrescoImageView;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.model.bean.HnHomeHotBean;

/**
 * @描述: 热门直播列表适配器
 */
public class HnHomeHotExtAdapter extends BaseQuickAdapter<HnHomeHotBean.LiveListBean.ItemsBean, BaseViewHolder> {

    public HnHomeHotExtAdapter() {
        super(R.layout.item_home_hot);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnHomeHotBean.LiveListBean.ItemsBean item) {
        FrescoImageView mFivHeader = helper.getView(R.id.fiv_header);
        mFivHeader.setImageURI(item.getAvatar());
        helper.addOnClickListener(R.id.fiv_header);
        //昵称
        ((TextView) helper.getView(R.id.tv_nick)).setText(item.getNick());
        //主播等级
        ((TextView) helper.getView(R.id.tv_home_anchor_level)).setText(item.getLive_level());
        //主播地址
        ((TextView) helper.getView(R.id.tv_address)).setText(item.getLive_address());
        FrescoImageView fiv_live_logo = helper.getView(R.id.fiv_live_logo);
        // When live_logo is empty the avatar is used; when both are empty the cover keeps its
        // earlier image.
        if (!TextUtils.isEmpty(item.getLive_logo())) {
            fiv_live_logo.setImageURI(item.getLive_logo());
        } else {

            if (!TextUtils.isEmpty(item.getAvatar())) {
                fiv_live_logo.setImageURI(item.getAvatar());
            }
        }
        //在线人数
        ((TextView) helper.getView(R.id.tv_watch_num)).setText(item.getOnline());
        TextView tvState = helper.getView(R.id.tv_pay_state);

        // "0", "1" and "2" each have their own label. Any other value, such as null or "3", falls
        // to the VIP-only label.
        String live_type = item.getLive_type();
        //直播类型：0=免费，1=计时付费，2=门票付费
        if ("0".equals(live_type)) {
            tvState.setText("免费");
        } else if ("1".equals(live_type)) {
            tvState.setText("计时付费");
        } else if ("2".equals(live_type)) {
            tvState.setText("门票付费");
        } else {
            //VIP专属
            tvState.setText("VIP专享");
        }
        //直播标题
        ((TextView) helper.getView(R.id.tv_live_title)).setText(item.getLive_title());
        ImageView imageView = helper.getView(R.id.iv_withdrawalsuccessful);
        String is_vip = item.getIs_vip();
        // The badge is hidden for null or empty as well as for "0". For example, "1" shows it and
        // "" hides it.
        if (!TextUtils.isEmpty(is_vip) && !"0".equals(is_vip)) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

    }
}
