/*
 * Shows a fans contribution ranking in three row styles chosen by position: position 0 uses the
 * level-1 layout, positions 1 and 2 use the level-2 layout, and every later position uses the
 * level-3 layout. getItemViewType picks the style, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder dispatches on the holder's class to one of three update methods.
 * Those methods fill in the avatar, nick, gender icon, levels, VIP badge and contribution total.
 * Row taps are not handled here but are posted on the default EventBus, with the event name chosen
 * by the type field.
 */
package com.selvitec.xyhlive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hn.library.base.EventBusBean;
import com.hn.library.utils.HnUtils;
import com.selvitec.livelibrary.util.HnLiveLevelUtil;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.adapter.viewholder.HnFansContributionLevel1Holder;
import com.selvitec.xyhlive.adapter.viewholder.HnFansContributionLevel2Holder;
import com.selvitec.xyhlive.adapter.viewholder.HnFansContributionLevel3Holder;
import com.selvitec.xyhlive.model.bean.HnFansContributionbean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：粉丝贡献榜的适配器
 */
public class HnFansContributionAdapter extends RecyclerView.Adapter {
    /**
     * The list is stored as passed and read directly by getItemCount and onBindViewHolder, so
     * changes to it reach the screen only after a notify call on this adapter.
     */
    private List<HnFansContributionbean.UserListBean.ItemsBean> list;
    private Context mContext;
    /**
     * A value of 2 selects the daily event name, and any other value posts the all-time event; the
     * default of 1 is always replaced by the constructor argument.
     */
    private int type = 1; //判断贡献榜类型

    public HnFansContributionAdapter(List<HnFansContributionbean.UserListBean.ItemsBean> list, Context mContext, int type) {
        this.list = list;
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType. Values 1 and 2 select their own layouts, and every
        // other value falls through to the level-3 layout.
        if (viewType == 1) {
            View inflate_1 = LayoutInflater.from(mContext).inflate(R.layout.item_fans_contribution_level_1, parent, false);
            return new HnFansContributionLevel1Holder(inflate_1);
        } else if (viewType == 2) {
            View inflate_2 = LayoutInflater.from(mContext).inflate(R.layout.item_fans_contribution_level_2, parent, false);
            return new HnFansContributionLevel2Holder(inflate_2);
        } else {
            View inflate_3 = LayoutInflater.from(mContext).inflate(R.layout.item_fans_contribution_level_3, parent, false);
            return new HnFansContributionLevel3Holder(inflate_3);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder's class, not the position, decides which update method runs; a holder of any
        // other class gets nothing bound.
        final HnFansContributionbean.UserListBean.ItemsBean result = list.get(position);
        if (holder instanceof HnFansContributionLevel1Holder) {
            updateHnFansContributionLevel1Holder(holder, result, position);
        } else if (holder instanceof HnFansContributionLevel2Holder) {
            updateHnFansContributionLevel2Holder(holder, result, position);
        } else if (holder instanceof HnFansContributionLevel3Holder) {
            updateHnFansContributionLevel3Holder(holder, result, position);
        }
    }

    //设置第一种item
    private void updateHnFansContributionLevel1Holder(RecyclerView.ViewHolder holder, final HnFansContributionbean.UserListBean.ItemsBean result, final int position) {
        String avatar = result.getAvatar();
        String nick = result.getNick();
        String gender = result.getGender();
        String level = result.getLevel();
        String live_level = result.getLive_level();
        String dot_total = result.getDot_total();
        String dot = HnUtils.getDot();


        final HnFansContributionLevel1Holder level1Holder = (HnFansContributionLevel1Holder) holder;
        // A fresh listener is set on every bind and captures this position and item. The event
        // carries both, so the subscriber knows which row was tapped, using the position as it was
        // at bind time.
        level1Holder.getLlBg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 2) {
                    EventBus.getDefault().post(new EventBusBean(position, "Click_Day_Fans_Contribution", result));
                } else {
                    EventBus.getDefault().post(new EventBusBean(position, "Click_All_Fans_Contribution", result));
                }
            }
        });

        level1Holder.getIvHeader().setImageURI(avatar);
        level1Holder.getTvNick().setText(nick);

        // Only gender "1" gets the man icon; any other value, including null, gets the girl icon.
        if ("1".equals(gender)) {
            level1Holder.getIvSex().setImageResource(R.mipmap.man);
        } else {
            level1Holder.getIvSex().setImageResource(R.mipmap.girl);
        }
        //设置不同等级背景
        //用户等级
        HnLiveLevelUtil.setAudienceLevBg(level1Holder.getTvUserlevel(), level, true);
        //// 主播等级
        if (TextUtils.isEmpty(live_level) || "0".equals(live_level)) {
            // The live level is hidden when live_level is empty or "0"; otherwise it is shown with
            // the raw value as its text.
            level1Holder.getTvLiveLevel().setVisibility(View.GONE);
        } else {
            level1Holder.getTvLiveLevel().setVisibility(View.VISIBLE);
            level1Holder.getTvLiveLevel().setText(live_level);
        }
        // 是否为vip
        String vip = result.getIs_vip();
        // Only exactly "0" hides the VIP icon, so null or empty shows it, unlike the live-level
        // check above, which treats empty as absent.
        if ("0".equals(vip)) {// 不是vip
            level1Holder.getIvVip().setVisibility(View.GONE);
        } else {
            level1Holder.getIvVip().setVisibility(View.VISIBLE);
        }
        //        dot_total
        if (!TextUtils.isEmpty(dot_total)) {
            // Long.valueOf throws on a non-numeric dot_total. Values strictly above 10000 go
            // through HnUtils.setDataDigit and get a w suffix, while 10000 itself and smaller
            // values show the raw string. When dot_total is empty, the account text is not set in
            // this bind.
            long account = Long.valueOf(dot_total);
            if (account > 10000) {
                String countNum = HnUtils.setDataDigit(account);
                level1Holder.getTvAccount().setText(countNum + "w");
            } else {
                level1Holder.getTvAccount().setText(dot_total);
            }
        }
        // The unit label goes into its own view, apart from the amount.
        level1Holder.getTvDot().setText(dot);
    }

    //第二种样式
    private void updateHnFansContributionLevel2Holder(RecyclerView.ViewHolder holder, final HnFansContributionbean.UserListBean.ItemsBean result, final int position) {
        String avatar = result.getAvatar();
        String nick = result.getNick();
        String gender = result.getGender();
        String level = result.getLevel();
        String live_level = result.getLive_level();
        String dot_total = result.getDot_total();
        String dot = HnUtils.getDot();

        final HnFansContributionLevel2Holder level2Holder = (HnFansContributionLevel2Holder) holder;
        // The event posting is the same as in the first style: type 2 sends the daily event and
        // every other type sends the all-time event, with this bind's position and item.
        level2Holder.getLlBg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 2) {
                    EventBus.getDefault().post(new EventBusBean(position, "Click_Day_Fans_Contribution", result));
                } else {
                    EventBus.getDefault().post(new EventBusBean(position, "Click_All_Fans_Contribution", result));
                }
            }
        });

        // Level-2 rows cover positions 1 and 2. Position 1 gets the level_2 badge background, and
        // position 2 gets the level_3 one.
        if (position == 1) {
            level2Holder.getRlLogoBg().setBackgroundResource(R.mipmap.icon_fans_contribution_level_2);
        } else {
            level2Holder.getRlLogoBg().setBackgroundResource(R.mipmap.icon_fans_contribution_level_3);
        }

        level2Holder.getIvHeader().setImageURI(avatar);
        level2Holder.getTvNick().setText(nick);

        if ("1".equals(gender)) {
            level2Holder.getIvSex().setImageResource(R.mipmap.man);
        } else {
            level2Holder.getIvSex().setImageResource(R.mipmap.girl);
        }
        //设置不同等级背景
        //用户等级
        HnLiveLevelUtil.setAudienceLevBg(level2Holder.getTvUserlevel(), level, true);
        //// 主播等级
        if (TextUtils.isEmpty(live_level) || "0".equals(live_level)) {
            level2Holder.getTvLiveLevel().setVisibility(View.GONE);
        } else {
            level2Holder.getTvLiveLevel().setVisibility(View.VISIBLE);
            level2Holder.getTvLiveLevel().setText(live_level);
        }
        // 是否为vip
        String vip = result.getIs_vip();
        if ("0".equals(vip)) {// 不是vip
            level2Holder.getIvVip().setVisibility(View.GONE);
        } else {
            level2Holder.getIvVip().setVisibility(View.VISIBLE);
        }
        //        dot_total
        if (!TextUtils.isEmpty(dot_total)) {
            // The threshold is the same as in the first style: only values strictly above 10000
            // are abbreviated with a w suffix.
            long account = Long.valueOf(dot_total);
            if (account > 10000) {
                String countNum = HnUtils.setDataDigit(account);
                level2Holder.getTvAccount().setText(countNum + "w");
            } else {
                level2Holder.getTvAccount().setText(dot_total);
            }
        }
        level2Holder.getTvDot().setText(dot);
    }

    //第三种样式
    private void updateHnFansContributionLevel3Holder(RecyclerView.ViewHolder holder, final HnFansContributionbean.UserListBean.ItemsBean result, final int position) {
        String avatar = result.getAvatar();
        String nick = result.getNick();
        String gender = result.getGender();
        String level = result.getLevel();
        String live_level = result.getLive_level();
        String dot_total = result.getDot_total();
        String dot = HnUtils.getDot();

        final HnFansContributionLevel3Holder level3Holder = (HnFansContributionLevel3Holder) holder;
        // Taps post the same events as the other styles, keyed by type and carrying the bind-time
        // position and item.
        level3Holder.getLlBg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 2) {
                    EventBus.getDefault().post(new EventBusBean(position, "Click_Day_Fans_Contribution", result));
                } else {
                    EventBus.getDefault().post(new EventBusBean(position, "Click_All_Fans_Contribution", result));
                }
            }
        });
        level3Holder.getIvHeader().setImageURI(avatar);
        level3Holder.getTvNick().setText(nick);
        if ("1".equals(gender)) {
            level3Holder.getIvSex().setImageResource(R.mipmap.man);
        } else {
            level3Holder.getIvSex().setImageResource(R.mipmap.girl);
        }
        //设置不同等级背景
        //用户等级
        HnLiveLevelUtil.setAudienceLevBg(level3Holder.getTvUserlevel(), level, true);
        //// 主播等级
        if (TextUtils.isEmpty(live_level) || "0".equals(live_level)) {
            level3Holder.getTvLiveLevel().setVisibility(View.GONE);
        } else {
            level3Holder.getTvLiveLevel().setVisibility(View.VISIBLE);
            level3Holder.getTvLiveLevel().setText(live_level);
        }
        // 是否为vip
        String vip = result.getIs_vip();
        if ("0".equals(vip)) {// 不是vip
            level3Holder.getIvVip().setVisibility(View.GONE);
        } else {
            level3Holder.getIvVip().setVisibility(View.VISIBLE);
        }
        //        dot_total
        if (!TextUtils.isEmpty(dot_total)) {
            long account = Long.valueOf(dot_total);
            if (account > 10000) {
                String countNum = HnUtils.setDataDigit(account);
                level3Holder.getTvAccount().setText(countNum + "w");
            } else {
                level3Holder.getTvAccount().setText(dot_total);
            }
        }
        level3Holder.getTvDot().setText(dot);
        //设置序号
        level3Holder.getTvNumber().setText("" + (position + 1));
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the stored list, which the constructor keeps without a
        // null check.
        return list.size();
    }

    //判断不同的样式
    @Override
    public int getItemViewType(int position) {
        // For example, positions 0, 1, 2 and 3 give view types 1, 2, 2 and 3. These values must
        // match the checks in onCreateViewHolder.
        if (position == 0) {
            return 1;
        } else if (position >= 1 && position <= 2) {
            return 2;
        } else {
            return 3;
        }
    }
}
