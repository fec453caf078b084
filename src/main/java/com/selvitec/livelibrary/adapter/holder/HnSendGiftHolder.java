/*
 * Plain object, not a RecyclerView.ViewHolder, that looks up the level text, content text and
 * Fresco icon from any given view and keeps the ReceivedSockedBean bound to it.
 */
package com.selvitec.livelibrary.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.hn.library.view.FrescoImageView;
import com.selvitec.livelibrary.R;
import com.selvitec.livelibrary.model.bean.ReceivedSockedBean;

public class HnSendGiftHolder {
    public TextView mLv;
    public TextView mContent;
    public FrescoImageView mIvIcon;

    private ReceivedSockedBean mData;

    /**
     * There is no superclass constructor to call, so the view itself is not kept, only the three
     * child views found in it.
     */
    public HnSendGiftHolder(View containerView) {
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
