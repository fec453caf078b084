/*
 * Binds each field-control user into one row of item_field_control_layout: name, anchor level,
 * audience level badge, intro, gender icon, avatar, VIP mark and a control button.
 * BaseQuickAdapter calls convert for each row it shows. Each bind reads only the bean and the UID
 * stored in prefs, so rows can be rebound in any order. Taps on the control button reach the host
 * through the adapter's item-child click listener.
 */
package com.selvitec.xyhlive.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.view.FrescoImageView;
import com.selvitec.livelibrary.util.HnLiveLevelUtil;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.model.bean.HnFieldControlBean;
import com.selvitec.xyhlive.utils.HnDrawableSelectorUtil;
import com.selvitec.xyhlive.utils.HnUiUtils;

/**
 *  @描述：    场控用户列表适配器
 */

public class HnFieldControlAdapter extends BaseQuickAdapter<HnFieldControlBean.UserListBean, BaseViewHolder> {
    public HnFieldControlAdapter() {
        // The layout id is handed to BaseQuickAdapter, which inflates it for every row; no data
        // list is given here.
        super(R.layout.item_field_control_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnFieldControlBean.UserListBean item) {
        helper.setText(R.id.tv_name, item.getNick());
        TextView textView = helper.getView(R.id.tv_level);
        String mInLive_level = item.getLive_level();
        // An empty level or "0" hides the anchor level tag, so a user at level "0" shows no tag
        // instead of a "0".
        if (TextUtils.isEmpty(mInLive_level) || "0".equals(mInLive_level)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            //主播等级
            textView.setText(mInLive_level);
        }
        //用户等级
        HnLiveLevelUtil.setAudienceLevBg((TextView) helper.getView(R.id.tv_user_level), item.getLevel(), true);

        String mPersonId = item.getId();//获取个人信息的uid
        // The prefs key "UID" defaults to "", so with no stored UID no row counts as the user's
        // own and every empty intro gets the other-user text.
        String myUid = HnPrefUtils.getString("UID", "");//获取自己的uid

        if (!TextUtils.isEmpty(item.getIntro())) {
            helper.setText(R.id.tv_des, item.getIntro());
        } else {
            helper.setText(R.id.tv_des, HnUiUtils.getString(R.string.no_intro));
            // The placeholder depends on whose row it is: the user's own row keeps no_intro, and
            // any other row gets other_user_no_intro.
            if (mPersonId.equals(myUid)) {
                //简介
                helper.setText(R.id.tv_des, HnUiUtils.getString(R.string.no_intro));
            } else {
                //非自己
                helper.setText(R.id.tv_des, HnUiUtils.getString(R.string.other_user_no_intro));
            }
        }
        //我-性别
        if ("1".equals(item.getGender())) {
            //男
            helper.setImageResource(R.id.iv_sex, R.mipmap.man);
        } else {
            //女
            helper.setImageResource(R.id.iv_sex, R.mipmap.girl);
        }

        FrescoImageView headView = helper.getView(R.id.fiv_header);
        headView.setImageURI(item.getAvatar());
        // setGone(id, true) makes the view VISIBLE and false makes it GONE, so only "0" hides the
        // VIP badge; null or any other value shows it.
        if ("0".equals(item.getIs_vip())) {
            helper.setGone(R.id.iv_withdrawalsuccessful, false);
        } else {
            helper.setGone(R.id.iv_withdrawalsuccessful, true);
        }
        // Registers tv_control for the item-child click callback; the host's listener decides what
        // a tap does.
        helper.addOnClickListener(R.id.tv_control);
        TextView controlView = helper.getView(R.id.tv_control);
        HnDrawableSelectorUtil.getIntance().setWhiteBgBlackStrokeRecentage(controlView);

    }


}
