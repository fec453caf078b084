/*
 * Displays a ranking list (daily, monthly or all-time). The first three entries use a larger
 * layout with medal badges, and the rest use a compact layout with a numeric rank. getItemViewType
 * picks the layout by position, onCreateViewHolder inflates it, and onBindViewHolder sends each
 * item to the matching bind method. Clicks on a row or on its follow icon are not handled here.
 * They are posted on the default EventBus with the position, a key string chosen by type, and tag,
 * so a subscriber must resolve the position against the same list.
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
import com.selvitec.xyhlive.adapter.viewholder.HnTotalRankingLevel1Holder;
import com.selvitec.xyhlive.adapter.viewholder.HnTotalRankingLevel2Holder;
import com.selvitec.xyhlive.model.bean.HnTotalRankingbean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 排行榜adapter(日、月、总)
 */

public class HnTotalRankingAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Holds the caller's list by reference, so changes the caller makes show up once the adapter
     * is notified; getItemCount calls size on it, so it must not be null.
     */
    private List<HnTotalRankingbean.UserListBean.ItemsBean> list;

    /**
     * Selects the event keys that the click handlers post: 2 picks the day keys, 3 the month keys,
     * and any other value falls back to the all-time keys.
     */
    private int type = 1;   //默认值 2-日   3-月   1-总
    /**
     * Chooses between earned dot totals (0) and spent coin totals (any other value), and is sent
     * with every click event.
     */
    private int tag = 0;    // 0-魅力   1-贡献


    public HnTotalRankingAdapter(List<HnTotalRankingbean.UserListBean.ItemsBean> list, Context context, int type, int tag) {
        this.list = list;
        mContext = context;
        this.type = type;
        this.tag = tag;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: positions 0, 1 and 2 return type 1 for the top-three layout; position 3 and
        // beyond return 2.
        if (position >= 0 && position <= 2) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns only 1 or 2, so these two branches cover every type it produces.
        if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_total_ranking_level_1, parent, false); //前三名的布局
            return new HnTotalRankingLevel1Holder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_total_ranking_level_2, parent, false); //其余名次的布局
            return new HnTotalRankingLevel2Holder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the view type, decides which bind method runs.
        final HnTotalRankingbean.UserListBean.ItemsBean itemsBean = list.get(position); //获取对应的数据
        if (holder instanceof HnTotalRankingLevel1Holder) {
            updateTotalRankingALevel1Holder(holder, itemsBean, position);
        } else if (holder instanceof HnTotalRankingLevel2Holder) {
            updateTotalRankingALevel2Holder(holder, itemsBean, position);
        }
    }

    /**
     * Binds a top-three row. The click listeners capture position as it was at bind time, so their
     * events carry that index.
     */
    private void updateTotalRankingALevel1Holder(RecyclerView.ViewHolder holder, HnTotalRankingbean.UserListBean.ItemsBean itemsBean, final int position) {
        String avatar = itemsBean.getAvatar();
        String nick = itemsBean.getNick();
        String gender = itemsBean.getGender();
        String level = itemsBean.getLevel();
        String live_level = itemsBean.getLive_level();  //实时魅力等级
        final HnTotalRankingLevel1Holder totalRankingLevel1Holder = (HnTotalRankingLevel1Holder) holder;

        // The listener is replaced on every bind, so a recycled holder does not keep the listener
        // from an earlier position.
        totalRankingLevel1Holder.getRlBg().setOnClickListener(new View.OnClickListener() {  //item的点击事件
            @Override
            public void onClick(View v) {
                if (type == 2) {
                    EventBus.getDefault().post(new EventBusBean(position, "Click_Day_Total_Ranking", tag));
                } else if (type == 3) {
                    EventBus.getDefault().post(new EventBusBean(position, "Click_Month_TOTA_Ranking", tag));
                } else {
                    EventBus.getDefault().post(new EventBusBean(position, "Click_ALl_Total_Ranking", tag));
                }
            }
        });

        // Each of the first three positions gets its own badge drawable; later positions never
        // reach this method because they use the other view type.
        if (position == 0) {
            totalRankingLevel1Holder.getIvLogo().setBackgroundResource(R.drawable.icon_jinpai);
        } else if (position == 1) {
            totalRankingLevel1Holder.getIvLogo().setBackgroundResource(R.drawable.icon_yajun);
        } else if (position == 2) {
            totalRankingLevel1Holder.getIvLogo().setBackgroundResource(R.drawable.icon_jijun);
        }
        totalRankingLevel1Holder.getIvHeader().setImageURI(avatar);
        totalRankingLevel1Holder.getTvNick().setText(nick);
        // Gender "1" gets one icon; every other value, null included, gets the other.
        if ("1".equals(gender)) {
            totalRankingLevel1Holder.getIvSex().setImageResource(R.mipmap.man);
        } else {
            totalRankingLevel1Holder.getIvSex().setImageResource(R.mipmap.girl);
        }
        HnLiveLevelUtil.setAudienceLevBg(totalRankingLevel1Holder.getTvUserlevel(), level, true);  //观众等级
        //实时魅力等级 0不显示
        if (TextUtils.isEmpty(live_level) || "0".equals(live_level)) {
            totalRankingLevel1Holder.getTvLiveLevel().setVisibility(View.GONE);
        } else {
            totalRankingLevel1Holder.getTvLiveLevel().setVisibility(View.VISIBLE);
            totalRankingLevel1Holder.getTvLiveLevel().setText(live_level);
        }

        // Any value other than "0", null included, shows the VIP mark.
        if (!"0".equals(itemsBean.getIs_vip())) { //vip
            totalRankingLevel1Holder.getIvVip().setVisibility(View.VISIBLE);
        } else {
            totalRankingLevel1Holder.getIvVip().setVisibility(View.GONE);
        }
        // With tag 0 the row reads as an amount earned in dots; otherwise it reads as an amount
        // spent in coins. The unit labels come from HnUtils.
        if (tag == 0) {
            totalRankingLevel1Holder.getTvAccount1().setText("获得");
            totalRankingLevel1Holder.getTvAccount2().setText(itemsBean.getDot_total());
            totalRankingLevel1Holder.getTvAccount3().setText(HnUtils.getDot());
        } else {
            totalRankingLevel1Holder.getTvAccount1().setText("消费");
            totalRankingLevel1Holder.getTvAccount2().setText(itemsBean.getCoin_total());
            totalRankingLevel1Holder.getTvAccount3().setText(HnUtils.getCoin());
        }

        // "1" shows the followed icon and any other value shows the not-followed one. A click does
        // not change the icon here; it changes only when the row is bound again with new data.
        totalRankingLevel1Holder.getIvFollow().setImageResource("1".equals(itemsBean.getIs_follow()) ? R.mipmap.attention_yes : R.mipmap.attention);
        totalRankingLevel1Holder.getIvFollow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 2) {
                    EventBus.getDefault().post(new EventBusBean(position, "Click_Day_Total_Ranking_Follow", tag));
                } else if (type == 3) {
                    EventBus.getDefault().post(new EventBusBean(position, "Click_Month_TOTA_Ranking_Follow", tag));
                } else {
                    EventBus.getDefault().post(new EventBusBean(position, "Click_ALl_Total_Ranking_Follow", tag));
                }
            }
        });
    }

    /**
     * Binds rows from the fourth onward. It repeats the top-three binding but shows a rank number
     * in place of the badge.
     */
    private void updateTotalRankingALevel2Holder(RecyclerView.ViewHolder holder, HnTotalRankingbean.UserListBean.ItemsBean itemsBean, final int position) {
        String avatar = itemsBean.getAvatar();
        String nick = itemsBean.getNick();
        String gender = itemsBean.getGender();
        String level = itemsBean.getLevel();
        String live_level = itemsBean.getLive_level();  //实时魅力等级
        final HnTotalRankingLevel2Holder totalRankingLevel2Holder = (HnTotalRankingLevel2Holder) holder;

        totalRankingLevel2Holder.getRlBg().setOnClickListener(new View.OnClickListener() {   //item的点击事件
            @Override
            public void onClick(View v) {
                if (type == 2) {
                    EventBus.getDefault().post(new EventBusBean(position, "Click_Day_Total_Ranking", tag));
                } else if (type == 3) {
                    EventBus.getDefault().post(new EventBusBean(position, "Click_Month_TOTA_Ranking", tag));
                } else {
                    EventBus.getDefault().post(new EventBusBean(position, "Click_ALl_Total_Ranking", tag));
                }
            }
        });
        totalRankingLevel2Holder.getIvHeader().setImageURI(avatar);
        totalRankingLevel2Holder.getTvNick().setText(nick);
        if ("1".equals(gender)) {
            totalRankingLevel2Holder.getIvSex().setImageResource(R.mipmap.man);
        } else {
            totalRankingLevel2Holder.getIvSex().setImageResource(R.mipmap.girl);
        }
        HnLiveLevelUtil.setAudienceLevBg(totalRankingLevel2Holder.getTvUserlevel(), level, true);  //观众等级
        //实时魅力等级 0不显示
        if (TextUtils.isEmpty(live_level) || "0".equals(live_level)) {
            totalRankingLevel2Holder.getTvLiveLevel().setVisibility(View.GONE);
        } else {
            totalRankingLevel2Holder.getTvLiveLevel().setVisibility(View.VISIBLE);
            totalRankingLevel2Holder.getTvLiveLevel().setText(live_level);
        }

        if (!"0".equals(itemsBean.getIs_vip())) { //vip
            totalRankingLevel2Holder.getIvVip().setVisibility(View.VISIBLE);
        } else {
            totalRankingLevel2Holder.getIvVip().setVisibility(View.GONE);
        }
        if (tag == 0) {
            totalRankingLevel2Holder.getTvAccount1().setText("获得");
            totalRankingLevel2Holder.getTvAccount2().setText(itemsBean.getDot_total());
            totalRankingLevel2Holder.getTvAccount3().setText(HnUtils.getDot());
        } else {
            totalRankingLevel2Holder.getTvAccount1().setText("消费");
            totalRankingLevel2Holder.getTvAccount2().setText(itemsBean.getCoin_total());
            totalRankingLevel2Holder.getTvAccount3().setText(HnUtils.getCoin());
        }

        // The rank is one-based: position 3 shows "4" and position 10 shows "11". Concatenating
        // with "" turns the int into text, because setText with a plain int would treat it as a
        // string resource id.
        totalRankingLevel2Holder.getTvPos().setText("" + (position + 1));
        totalRankingLevel2Holder.getIvFollow().setImageResource("1".equals(itemsBean.getIs_follow()) ? R.mipmap.attention_yes : R.mipmap.attention);
        totalRankingLevel2Holder.getIvFollow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 2) {
                    EventBus.getDefault().post(new EventBusBean(position, "Click_Day_Total_Ranking_Follow", tag));
                } else if (type == 3) {
                    EventBus.getDefault().post(new EventBusBean(position, "Click_Month_TOTA_Ranking_Follow", tag));
                } else {
                    EventBus.getDefault().post(new EventBusBean(position, "Click_ALl_Total_Ranking_Follow", tag));
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Changes only the field and does not redraw, so the caller must notify the adapter for bound
     * rows to show the new totals.
     */
    public void setTAG(int tag) {
        this.tag = tag;
    }

}
