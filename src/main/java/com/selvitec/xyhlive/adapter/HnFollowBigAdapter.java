/*
 * Fills a large followed-anchor card (item_home_hot) from one ItemsBean: avatar, nickname, anchor
 * level, address, cover, online count, live-state tag, title and VIP badge. Avatar taps are passed
 * to the host through the adapter's item-child click listener. Everything shown comes from the
 * bean alone.
 */
package com.selvitec.xyhlive.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.view.FrescoImageView;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.model.bean.HnFollowLiveBean;

/**
 *  @描述：    关注列表适配器
 */

public class HnFollowBigAdapter extends BaseQuickAdapter<HnFollowLiveBean.LiveListBean.ItemsBean, BaseViewHolder> {

    public HnFollowBigAdapter() {
        super(R.layout.item_home_hot);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnFollowLiveBean.LiveListBean.ItemsBean item) {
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
        String avatar = item.getLive_logo();
        // The cover prefers live_logo and falls back to the avatar. When both are empty, the view
        // keeps the image it already had.
        if (!TextUtils.isEmpty(avatar)) {
            fiv_live_logo.setImageURI(avatar);
        } else {
            if (!TextUtils.isEmpty(item.getAvatar()))
                fiv_live_logo.setImageURI(item.getAvatar());
        }
        //在线人数
        ((TextView) helper.getView(R.id.tv_watch_num)).setText(item.getOnline());
        TextView tvState = helper.getView(R.id.tv_pay_state);
        item.getLive_type();
        String is_anchor = item.getIs_anchor();
        String live_status = item.getLive_status();
        // The state tag appears only for anchors ("1"). It reads "直播中" when live_status is "1" and
        // "未直播" otherwise; for non-anchors it is GONE.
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
        ((TextView) helper.getView(R.id.tv_live_title)).setText(item.getLive_title());
        // setGone(..., false) means GONE, so the VIP badge is hidden only for "0".
        if ("0".equals(item.getIs_vip())) {
            helper.setGone(R.id.iv_withdrawalsuccessful, false);
        } else {
            helper.setGone(R.id.iv_withdrawalsuccessful, true);
        }
    }
}
