/*
 * Binds one row of the followed-users list into item_user_info. It covers nickname, live level,
 * user level badge, intro, gender, avatar, follow state and an is_vip badge. The follow icon is
 * registered for child clicks, so the screen owning the adapter handles follow and unfollow.
 */
package com.selvitec.xyhlive.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.view.FrescoImageView;
import com.selvitec.livelibrary.util.HnLiveLevelUtil;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.model.bean.HnMyFocusBean;
import com.selvitec.xyhlive.utils.HnUiUtils;

//我的关注
public class HnMyFollowAdapter extends BaseQuickAdapter<HnMyFocusBean.UserListBean.ItemsBean, BaseViewHolder> {
    public HnMyFollowAdapter() {
        super(R.layout.item_user_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnMyFocusBean.UserListBean.ItemsBean item) {
        helper.setText(R.id.tv_name, item.getNick());

        TextView tv_level = helper.getView(R.id.tv_level);

        String live_level = item.getLive_level();

        // The live level badge shows only for a non-empty value other than "0"; e.g. "5" is shown
        // as "5".
        if (TextUtils.isEmpty(live_level) || "0".equals(live_level)) {
            tv_level.setVisibility(View.GONE);
        } else {
            tv_level.setVisibility(View.VISIBLE);
            tv_level.setText(live_level);
        }

        TextView tvUserLevel = helper.getView(R.id.tv_user_level);
        HnLiveLevelUtil.setAudienceLevBg(tvUserLevel, item.getLevel(), true);
        String id = item.getId();
        String uid = HnPrefUtils.getString("UID", "");
        // With no intro, the fallback text depends on whether this item's id equals the "UID"
        // stored in preferences. The viewer's own entry shows one placeholder and other users show
        // another.
        if (!TextUtils.isEmpty(item.getIntro())) {
            helper.setText(R.id.tv_des, item.getIntro());
        } else {
            helper.setText(R.id.tv_des, HnUiUtils.getString(R.string.no_intro));
            if (id.equals(uid)) {
                helper.setText(R.id.tv_des, HnUiUtils.getString(R.string.no_intro));
            } else {
                helper.setText(R.id.tv_des, HnUiUtils.getString(R.string.other_user_no_intro));
            }
        }
        // Any gender other than "1", including a missing one, falls to the girl icon.
        if ("1".equals(item.getGender())) {
            helper.setImageResource(R.id.iv_sex, R.mipmap.man);
        } else {
            helper.setImageResource(R.id.iv_sex, R.mipmap.girl);
        }
        FrescoImageView mFivIcon = helper.getView(R.id.fiv_header);
        mFivIcon.setImageURI(item.getAvatar());
        ImageView mIvFollow = helper.getView(R.id.iv_follow);

        // "1" picks the filled follow icon; every other value shows the plain one.
        mIvFollow.setImageResource("1".equals(item.getIs_follow()) ? R.mipmap.attention_yes : R.mipmap.attention);

        ImageView imaTx = helper.getView(R.id.iv_withdrawalsuccessful);
        String is_tx = item.getIs_vip();
        // The badge stays visible for any is_vip except "0", null and empty included.
        if ("0".equals(is_tx)) {
            imaTx.setVisibility(View.GONE);
        } else {
            imaTx.setVisibility(View.VISIBLE);
        }

        // Lets the owner react to taps on the follow icon separately from taps on the row.
        helper.addOnClickListener(R.id.iv_follow);
    }
}
