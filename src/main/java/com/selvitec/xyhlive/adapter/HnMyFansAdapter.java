/*
 * Binds one follower row of the shared item_user_info layout from a fans-list item. It sets the
 * name, live and user levels, intro, gender icon, avatar, follow icon and an is_vip badge. Every
 * view is set on each bind, because recycled rows still hold the previous item's values.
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
import com.selvitec.xyhlive.model.HnMyFansBean;
import com.selvitec.xyhlive.utils.HnUiUtils;

public class HnMyFansAdapter extends BaseQuickAdapter<HnMyFansBean.UserListBean.ItemsBean, BaseViewHolder> {
    public HnMyFansAdapter() {
        super(R.layout.item_user_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnMyFansBean.UserListBean.ItemsBean item) {
        helper.setText(R.id.tv_name, item.getNick());

        TextView tv_level = helper.getView(R.id.tv_level);
        String live_level = item.getLive_level();

        // An empty live level or "0" hides the badge, so only values such as "3" appear as text.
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
        // An empty intro falls back to a placeholder. The row's id is compared with the stored
        // "UID" preference, so the viewer's own row gets a different text from anyone else's.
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
        // Only "1" selects the man icon; any other value, null included, shows the girl icon.
        if ("1".equals(item.getGender())) {
            helper.setImageResource(R.id.iv_sex, R.mipmap.man);
        } else {
            helper.setImageResource(R.id.iv_sex, R.mipmap.girl);
        }
        FrescoImageView mFivIcon = helper.getView(R.id.fiv_header);
        mFivIcon.setImageURI(item.getAvatar());
        ImageView mIvFollow = helper.getView(R.id.iv_follow);

        mIvFollow.setImageResource("1".equals(item.getIs_follow()) ? R.mipmap.attention_yes : R.mipmap.attention);

        ImageView imaTx = helper.getView(R.id.iv_withdrawalsuccessful);
        String is_tx = item.getIs_vip();
        // Only an exact "0" hides this badge, so a null or empty is_vip leaves it visible.
        if ("0".equals(is_tx)) {
            imaTx.setVisibility(View.GONE);
        } else {
            imaTx.setVisibility(View.VISIBLE);
        }

        // Taps on the follow icon go to the adapter's item-child click listener with this row's
        // position, not to the whole-row click.
        helper.addOnClickListener(R.id.iv_follow);
    }
}
