/*
 * Binds private-letter conversation entries to the live_item_private_list row layout through
 * BaseQuickAdapter, which calls convert with the ItemsBean for each row it shows. convert picks a
 * system-message look or a user look by uid, then fills the last message, a formatted time, an
 * unread count and a tag.
 */
package com.selvitec.livelibrary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.FrescoImageView;
import com.selvitec.livelibrary.R;
import com.selvitec.livelibrary.model.HnPrivateLetterListModel;
import com.selvitec.livelibrary.util.HnLiveDateUtils;
import com.selvitec.livelibrary.util.HnLiveLevelUtil;

public class HnLivePrivLetterListAdapter extends BaseQuickAdapter<HnPrivateLetterListModel.HnPrivateLetterListBean.ChatListBean.ItemsBean, BaseViewHolder> {
    /**
     * Passed to HnLiveDateUtils.setTimeShow when the time label is built.
     */
    private Context context;

    public HnLivePrivLetterListAdapter(Context context) {
        super(R.layout.live_item_private_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder vh, HnPrivateLetterListModel.HnPrivateLetterListBean.ChatListBean.ItemsBean item) {

        FrescoImageView ivIcon = vh.getView(R.id.iv_header);
        TextView tvName = vh.getView(R.id.tv_name);
        TextView tvLevel = vh.getView(R.id.tv_level);
        TextView tvContent = vh.getView(R.id.tv_content);
        TextView tvTime = vh.getView(R.id.tv_time);
        ImageView ivSex = vh.getView(R.id.iv_offi);
        ImageView iv_withdrawalsuccessful = vh.getView(R.id.iv_withdrawalsuccessful);
        TextView tv_new_msg = vh.getView(R.id.tv_new_msg);
        TextView tv_show_tag = vh.getView(R.id.tv_show_tag);

        if ("0".equals(item.getUid())) {
            ivIcon.setImageURI("res:///" + R.mipmap.icon);
            tvName.setText(R.string.live_system_msg);
            tvLevel.setVisibility(View.GONE);
            ivSex.setVisibility(View.GONE);
            iv_withdrawalsuccessful.setVisibility(View.GONE);
        } else {
            ivIcon.setImageURI(item.getAvatar());
            tvName.setText(item.getNick());
            tvLevel.setVisibility(View.VISIBLE);
            HnLiveLevelUtil.setAudienceLevBg(tvLevel, item.getLevel(), true);
            ivSex.setVisibility(View.VISIBLE);
            if ("1".equals(item.getGender())) {
                ivSex.setImageResource(R.mipmap.man);
            } else {
                ivSex.setImageResource(R.mipmap.girl);
            }
            String is_vip = item.getIs_vip();
            // The badge shows for any non-empty is_vip other than "0", since "0".contains matches
            // only "0" once the empty case is excluded: "1" shows it, while "0", "" or null hide
            // it.
            if (!TextUtils.isEmpty(is_vip) && !"0".contains(is_vip)) {
                iv_withdrawalsuccessful.setVisibility(View.VISIBLE);
            } else {
                iv_withdrawalsuccessful.setVisibility(View.GONE);
            }
        }

        tvContent.setText(item.getLast_msg());

        String update_time = item.getUpdate_time();
        if (!TextUtils.isEmpty(update_time)) {
            // update_time must be a numeric string, because Long.parseLong throws
            // NumberFormatException otherwise; an empty or null value hides the time label
            // instead.
            String timeShow = HnLiveDateUtils.setTimeShow(HnUtils.getDateToString_4(Long.parseLong(update_time)), context);
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(timeShow);
        } else {
            tvTime.setVisibility(View.GONE);
        }

        String unread_num = item.getUnread_num();
        // Only the text "0" (case ignored) hides the unread count; any other value, such as "3",
        // is shown as written.
        if ("0".equalsIgnoreCase(unread_num)) {
            tv_new_msg.setVisibility(View.GONE);
        } else {
            tv_new_msg.setVisibility(View.VISIBLE);
            tv_new_msg.setText(unread_num);
        }

        if (item.isShowPriLetterStr()) {
            tv_show_tag.setVisibility(View.VISIBLE);
        } else {
            tv_show_tag.setVisibility(View.GONE);
        }
    }
}
