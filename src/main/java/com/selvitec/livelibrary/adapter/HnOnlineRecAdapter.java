/*
 * Binds each OnlineBean to a row showing the avatar, the nick as content description and a VIP
 * badge. A tap posts an EventBus event carrying the row's current position and bean. The adapter
 * reads the caller's list by reference, so the caller's edits show only after it calls a notify
 * method.
 */
package com.selvitec.livelibrary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hn.library.view.FrescoImageView;
import com.selvitec.livelibrary.R;
import com.selvitec.livelibrary.config.HnLiveConstants;
import com.selvitec.livelibrary.model.bean.OnlineBean;
import com.selvitec.livelibrary.model.event.HnLiveEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 直播间顶部的在线用户头像（横向）。点头像发 Click_User_Logo 事件，由直播间打开用户卡片。
 * 直接使用调用方的列表，调用方改完后 notifyDataSetChanged。
 */
public class HnOnlineRecAdapter extends RecyclerView.Adapter<HnOnlineRecAdapter.OnlineHolder> {
    private final Context mContext;
    private final ArrayList<OnlineBean> mList;

    public HnOnlineRecAdapter(Context context, ArrayList<OnlineBean> list) {
        mContext = context;
        // A null list is replaced by a private empty list, which the caller can never reach or
        // fill.
        mList = list == null ? new ArrayList<OnlineBean>() : list;
    }

    @Override
    public OnlineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OnlineHolder(LayoutInflater.from(mContext).inflate(R.layout.live_item_aud_online, parent, false));
    }

    @Override
    public void onBindViewHolder(final OnlineHolder holder, int position) {
        OnlineBean bean = mList.get(position);
        holder.fivHeader.setImageURI(bean.getAvatar());
        holder.fivHeader.setContentDescription(bean.getNick());
        String vip = bean.getIsVip();
        // The badge is visible for any non-empty value other than "0", such as "1" or "2". A null,
        // "" or "0" hides it.
        holder.ivVip.setVisibility(!TextUtils.isEmpty(vip) && !"0".equals(vip) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so rows
                // that moved since binding report where they are now. NO_POSITION, or a position
                // past the end of a list shrunk in the meantime, is ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION || pos >= mList.size()) return;
                EventBus.getDefault().post(new HnLiveEvent(pos, HnLiveConstants.EventBus.Click_User_Logo, mList.get(pos)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class OnlineHolder extends RecyclerView.ViewHolder {
        final FrescoImageView fivHeader;
        final ImageView ivVip;

        OnlineHolder(View itemView) {
            super(itemView);
            // The layout must contain these two ids with these view types, or the casts fail when
            // the holder is created.
            fivHeader = (FrescoImageView) itemView.findViewById(R.id.fiv_aud_online_header);
            ivVip = (ImageView) itemView.findViewById(R.id.iv_aud_online_vip);
        }
    }
}
