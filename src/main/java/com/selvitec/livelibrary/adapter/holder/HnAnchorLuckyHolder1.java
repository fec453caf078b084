package com.selvitec.livelibrary.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvitec.livelibrary.model.bean.ReceivedSockedBean;

/**
 * Row of an anchor red-packet message (layout live_item_anchor_room_anchor_lucky); keeps only its bean.
 */
public class HnAnchorLuckyHolder1 extends RecyclerView.ViewHolder {
    private ReceivedSockedBean mData;

    public HnAnchorLuckyHolder1(View containerView) {
        super(containerView);
    }

    public void setData(ReceivedSockedBean data) {
        mData = data;
    }

    public ReceivedSockedBean getData() {
        return mData;
    }
}
