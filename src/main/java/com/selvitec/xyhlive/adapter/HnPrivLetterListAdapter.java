/*
 * Binds one private-message conversation row: avatar, nickname, level badge, last message, update
 * time, unread count, gender icon and an is_vip badge. The time passes through
 * HnUtils.getDateToString_4 and then DateUtils.setTimeShow, which writes into the time view using
 * the context kept from the constructor.
 */
package com.selvitec.xyhlive.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.DateUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.FrescoImageView;
import com.selvitec.livelibrary.model.HnPrivateLetterListModel;
import com.selvitec.livelibrary.util.HnLiveLevelUtil;
import com.selvitec.xyhlive.R;

//私信列表
public class HnPrivLetterListAdapter extends BaseQuickAdapter<HnPrivateLetterListModel.HnPrivateLetterListBean.ChatListBean.ItemsBean, BaseViewHolder> {
    private Context context;

    public HnPrivLetterListAdapter(Context context) {
        super(R.layout.live_item_private_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HnPrivateLetterListModel.HnPrivateLetterListBean.ChatListBean.ItemsBean item) {
        FrescoImageView iv_header = helper.getView(R.id.iv_header);
        iv_header.setImageURI(item.getAvatar());
        helper.setText(R.id.tv_name, item.getNick());
        TextView tvUserLevel = helper.getView(R.id.tv_level);
        HnLiveLevelUtil.setAudienceLevBg(tvUserLevel, item.getLevel(), true);
        helper.setText(R.id.tv_content, item.getLast_msg());

        TextView tv_time = helper.getView(R.id.tv_time);
        // update_time is parsed as a long before formatting, and a non-numeric value makes
        // parseLong throw.
        DateUtils.setTimeShow(HnUtils.getDateToString_4(Long.parseLong(item.getUpdate_time())), tv_time, context);

        TextView tv_new_msg = helper.getView(R.id.tv_new_msg);
        String num = item.getUnread_num();
        // Only "0", compared case-insensitively, hides the counter. Any other value, empty
        // included, is shown as given, e.g. "12".
        if ("0".equalsIgnoreCase(num)) {
            tv_new_msg.setVisibility(View.GONE);
        } else {
            tv_new_msg.setVisibility(View.VISIBLE);
            tv_new_msg.setText(num);
        }
        Log.i("TAG", "消息数:" + num);
        //设置性别图片
        ImageView ivSex = helper.getView(R.id.iv_offi);
        // The gender icon sits in the view with id iv_offi. "1" selects the man icon and other
        // values the girl icon.
        if ("1".equals(item.getGender())) {
            ivSex.setImageResource(R.mipmap.man);
        } else {
            ivSex.setImageResource(R.mipmap.girl);
        }
        ImageView imaTx = helper.getView(R.id.iv_withdrawalsuccessful);
        String is_tx = item.getIs_vip();
        // Here a null or empty is_vip hides the badge as well as "0". Only a non-empty value other
        // than "0" shows it.
        if (!TextUtils.isEmpty(is_tx) && !"0".equals(is_tx)) {
            imaTx.setVisibility(View.VISIBLE);
        } else {
            imaTx.setVisibility(View.GONE);
        }
    }
}
