/*
 * RecyclerView holder for a row that pairs a level and nickname area with a lucky-money area. The
 * constructor resolves seven views once by id: level text, two nickname labels, a description
 * label and three RelativeLayout containers. Callers then read them through the public fields
 * instead of repeating the lookups. The ReceivedSockedBean for the row is kept through setData and
 * getData, and reads as null until it is set.
 */
package com.selvitec.livelibrary.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvitec.livelibrary.R;
import com.selvitec.livelibrary.model.bean.ReceivedSockedBean;

public class HnGroupLuckyHolder1 extends RecyclerView.ViewHolder {
    public TextView mLv;
    public TextView mNick;
    public TextView mUserNick;
    public TextView mTvDes;
    public RelativeLayout mInfo;
    public RelativeLayout mContainer;
    public RelativeLayout mLucky;

    private ReceivedSockedBean mData;

    /**
     * Each findViewById returns null if the inflated layout lacks that id, so every id here must
     * exist in the row layout passed in.
     */
    public HnGroupLuckyHolder1(View containerView) {
        super(containerView);
        mLv = containerView.findViewById(R.id.tv_level);
        mNick = containerView.findViewById(R.id.userNick);
        mUserNick = containerView.findViewById(R.id.tv_nick);
        mTvDes = containerView.findViewById(R.id.tv_thanks);
        mInfo = containerView.findViewById(R.id.rl_level);
        mContainer = containerView.findViewById(R.id.rl_msg_info);
        mLucky = containerView.findViewById(R.id.luckymoney);
    }

    public void setData(ReceivedSockedBean data) {
        mData = data;
    }

    public ReceivedSockedBean getData() {
        return mData;
    }
}
