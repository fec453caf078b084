/*
 * Reuses the item_user_info row to list users with a live-notice toggle. The follow button and fan
 * block are hidden and the toggle is shown. Then name, anchor level, audience level, intro, gender
 * icon, avatar and toggle state are filled from the bean. Toggle taps reach the host through the
 * item-child click listener; convert does not write the new state back to the bean.
 */
package com.selvitec.xyhlive.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.view.FrescoImageView;
import com.selvitec.livelibrary.util.HnLiveLevelUtil;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.model.bean.HnLiveNoticeBean;
import com.selvitec.xyhlive.utils.HnUiUtils;

public class HnLiveNoticeAdapter extends BaseQuickAdapter<HnLiveNoticeBean.UserListBean.ItemsBean, BaseViewHolder> {

    public HnLiveNoticeAdapter() {
        super(R.layout.item_user_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnLiveNoticeBean.UserListBean.ItemsBean item) {

        // setGone(..., false) hides and setGone(..., true) shows, so every bind switches the
        // shared user-row layout into notice mode.
        helper.setGone(R.id.iv_follow, false);
        helper.setGone(R.id.ll_fan, false);
        helper.setGone(R.id.tb_live_notice, true);

        helper.setText(R.id.tv_name, item.getNick());
        String level = item.getLive_level();
        // An empty level or "0" hides the level tag; any other value is shown as is.
        if (TextUtils.isEmpty(level) || "0".equals(level)) {
            helper.setGone(R.id.tv_level, false);
        } else {
            helper.setGone(R.id.tv_level, true);
            helper.setText(R.id.tv_level, level);
        }
        //用户等级背景，字体颜色
        HnLiveLevelUtil.setAudienceLevBg((TextView) helper.getView(R.id.tv_user_level), item.getLevel(), true);
        //--简介
        if (!TextUtils.isEmpty(item.getIntro())) {
            helper.setText(R.id.tv_des, item.getIntro());
        } else {
            helper.setText(R.id.tv_des, HnUiUtils.getString(R.string.other_user_no_intro));
        }
        String gender = item.getGender();
        // The icon is hidden first, so an empty gender or one matching none of the three strings
        // leaves no icon.
        helper.setGone(R.id.iv_sex, false);
        //--性别
        if (!TextUtils.isEmpty(gender)) {
            // Gender is compared with localized string resources, not codes: a value equal to
            // R.string.woman gets the female icon, and one equal to R.string.male gets the male
            // icon.
            if (HnUiUtils.getString(R.string.woman).equals(gender)) {
                helper.setGone(R.id.iv_sex, true);
                helper.setImageResource(R.id.iv_sex, R.mipmap.female);
            } else if (HnUiUtils.getString(R.string.male).equals(gender)) {
                helper.setGone(R.id.iv_sex, true);
                helper.setImageResource(R.id.iv_sex, R.mipmap.male);
            } else if (HnUiUtils.getString(R.string.edit_secrecy).equalsIgnoreCase(gender)) {
                helper.setGone(R.id.iv_sex, false);
            }
        }

        FrescoImageView mFivHeader = helper.getView(R.id.fiv_header);
        mFivHeader.setImageURI(item.getAvatar());
        // "1" checks the toggle and "0" unchecks it; both comparisons ignore case.
        if ("1".equalsIgnoreCase(item.getIs_notify())) {
            helper.setChecked(R.id.tb_live_notice, true);
        } else if ("0".equalsIgnoreCase(item.getIs_notify())) {
            helper.setChecked(R.id.tb_live_notice, false);
        }
        helper.addOnClickListener(R.id.tb_live_notice);
    }
}
