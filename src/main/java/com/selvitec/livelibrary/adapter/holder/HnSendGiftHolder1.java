/*
 * RecyclerView.ViewHolder counterpart of HnSendGiftHolder that resolves the same three views by
 * id: the level label, the content label and the Fresco icon. It also stores the
 * ReceivedSockedBean shown in the row, which getData returns as null until setData is called.
 */
package com.selvitec.livelibrary.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hn.library.view.FrescoImageView;
import com.selvitec.livelibrary.R;
import com.selvitec.livelibrary.model.bean.ReceivedSockedBean;

public class HnSendGiftHolder1 extends RecyclerView.ViewHolder {
    public TextView mLv;
    public TextView mContent;
    public FrescoImageView mIvIcon;

    private ReceivedSockedBean mData;

    /**
     * super keeps containerView as the holder's itemView for RecyclerView, and the lookups below
     * only cache its child views.
     */
    public HnSendGiftHolder1(View containerView) {
        super(containerView);
        mLv = containerView.findViewById(R.id.tv_level);
        mContent = containerView.findViewById(R.id.tv_content);
        mIvIcon = containerView.findViewById(R.id.iv_icon);

    }

    public void setData(ReceivedSockedBean data) {
        mData = data;
    }

    public ReceivedSockedBean getData() {
        return mData;
    }
}
