/*
 * Binds followed anchors into the small card layout item_home_hot_littile, whose header view is
 * fiv_header1. From one ItemsBean it fills the avatar, nickname, level, address, cover, online
 * count, live-state tag, title and VIP badge. Header taps reach the host through the item-child
 * click listener.
 */
package com.selvitec.xyhlive.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.view.FrescoImageView;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.model.bean.HnFollowLiveBean;

/**
 *  @描述：  关注界面小图片适配器
 */

public class HnFollowLittleAdapter extends BaseQuickAdapter<HnFollowLiveBean.LiveListBean.ItemsBean, BaseViewHolder> {

    public HnFollowLittleAdapter() {
        super(R.layout.item_home_hot_littile);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnFollowLiveBean.LiveListBean.ItemsBean item) {
        FrescoImageView fiv_header = helper.getView(R.id.fiv_header1);
        // The avatar is parsed into a Uri only when it is non-empty; an empty avatar leaves the
        // header's previous image in place.
        if (!TextUtils.isEmpty(item.getAvatar()))
            fiv_header.setImageURI(Uri.parse(item.getAvatar()));
        helper.addOnClickListener(R.id.fiv_header1);
        //昵称
        ((TextView) (helper.getView(R.id.tv_nick))).setText(item.getNick());
        //主播等级
        ((TextView) (helper.getView(R.id.tv_home_anchor_level))).setText(item.getLive_level());
        //主播地址
        ((TextView) (helper.getView(R.id.tv_address))).setText(item.getLive_address());
        FrescoImageView fiv_live_logo = helper.getView(R.id.fiv_live_logo);
        String logo = item.getLive_logo();
        // The cover uses live_logo first, then the avatar; with both empty it stays unchanged.
        if (!TextUtils.isEmpty(logo)) {
            fiv_live_logo.setImageURI(item.getLive_logo());
        } else {
            if (!TextUtils.isEmpty(item.getAvatar()))
                fiv_live_logo.setImageURI(item.getAvatar());
        }
        //在线人数
        ((TextView) (helper.getView(R.id.tv_watch_num))).setText(item.getOnline());
        TextView tvState = helper.getView(R.id.tv_pay_state);
        String is_anchor = item.getIs_anchor();
        String live_status = item.getLive_status();
        // The tag is shown only when is_anchor is "1". It reads "直播中" if live_status is "1", and
        // "未直播" otherwise.
        if (is_anchor.equals("1")) {
            tvState.setVisibility(View.VISIBLE);
            if (live_status.equals("1")) {
                tvState.setText("直播中");
            } else {
                tvState.setText("未直播");
            }
        } else {
            tvState.setVisibility(View.GONE);
        }
        //直播标题
        ((TextView) (helper.getView(R.id.tv_live_title))).setText(item.getLive_title());
        // Only "0" hides the badge; null shows it, because setGone(..., true) means VISIBLE.
        if ("0".equals(item.getIs_vip())) {
            helper.setGone(R.id.iv_withdrawalsuccessful, false);
        } else {
            helper.setGone(R.id.iv_withdrawalsuccessful, true);
        }
    }
}
