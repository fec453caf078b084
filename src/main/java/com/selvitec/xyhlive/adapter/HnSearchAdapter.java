/*
 * Binds one user row of a search result into item_user_info, reading the item's public fields
 * directly. It sets name, live level, user level, intro, gender, avatar, follow state and an
 * is_vip badge. The follow icon is registered for child clicks so the search screen can handle
 * follow taps per row.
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
import com.selvitec.xyhlive.model.HnHomeSearchModel;
import com.selvitec.xyhlive.utils.HnUiUtils;

//搜索
public class HnSearchAdapter extends BaseQuickAdapter<HnHomeSearchModel.HnHomeSearchBean.UserListBean.ItemsBean, BaseViewHolder> {


    public HnSearchAdapter() {
        super(R.layout.item_user_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnHomeSearchModel.HnHomeSearchBean.UserListBean.ItemsBean item) {
        helper.setText(R.id.tv_name, item.nick);

        TextView tv_level = helper.getView(R.id.tv_level);

        String live_level = item.liveLevel;

        // An empty live level or "0" hides the badge, and any other value is shown as text.
        if (TextUtils.isEmpty(live_level) || "0".equals(live_level)) {
            tv_level.setVisibility(View.GONE);
        } else {
            tv_level.setVisibility(View.VISIBLE);
            tv_level.setText(live_level);
        }

        TextView tvUserLevel = helper.getView(R.id.tv_user_level);
        HnLiveLevelUtil.setAudienceLevBg(tvUserLevel, item.level, true);
        String id = item.id;
        String uid = HnPrefUtils.getString("UID", "");
        // With no intro, the placeholder depends on whether this result's id equals the "UID"
        // stored in preferences, so searching for yourself shows a different text than finding
        // someone else.
        if (!TextUtils.isEmpty(item.intro)) {
            helper.setText(R.id.tv_des, item.intro);
        } else {
            if (id.equals(uid)) {
                helper.setText(R.id.tv_des, HnUiUtils.getString(R.string.no_intro));
            } else {
                helper.setText(R.id.tv_des, HnUiUtils.getString(R.string.other_user_no_intro));
            }
        }
        if ("1".equals(item.gender)) {
            helper.setImageResource(R.id.iv_sex, R.mipmap.man);
        } else {
            helper.setImageResource(R.id.iv_sex, R.mipmap.girl);
        }
        FrescoImageView mFivIcon = helper.getView(R.id.fiv_header);
        mFivIcon.setImageURI(item.avatar);
        ImageView mIvFollow = helper.getView(R.id.iv_follow);
        // "1" shows the followed icon, and any other value shows the plain follow icon.
        mIvFollow.setImageResource("1".equals(item.isFollow) ? R.mipmap.attention_yes : R.mipmap.attention);

        ImageView imaTx = helper.getView(R.id.iv_withdrawalsuccessful);
        String is_tx = item.is_vip;
        // The badge hides for "0" and for a null or empty value, and shows for anything else.
        if ("0".equals(is_tx) || TextUtils.isEmpty(is_tx)) {
            imaTx.setVisibility(View.GONE);
        } else {
            imaTx.setVisibility(View.VISIBLE);
        }
        // Sends follow-icon taps to the adapter's item-child click listener along with this row's
        // position.
        helper.addOnClickListener(R.id.iv_follow);
    }
}
