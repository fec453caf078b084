/*
 * Keeps a chat row's level and content TextViews, looked up once when the holder is built, plus
 * the bean last passed to setData so it can be read back through getData.
 */
package com.selvitec.livelibrary.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selvitec.livelibrary.R;
import com.selvitec.livelibrary.model.bean.ReceivedSockedBean;

/**
 * Base of the chat-line holders (layout live_item_live_message): the level badge and the text.
 */
public class HnBaseHolder1 extends RecyclerView.ViewHolder {
    public TextView mLevel;
    public TextView mContent;
    /**
     * Never read inside the holder itself; it only holds what setData was given.
     */
    private ReceivedSockedBean mData;

    public HnBaseHolder1(View containerView) {
        super(containerView);
        mLevel = (TextView) containerView.findViewById(R.id.tv_level);
        mContent = (TextView) containerView.findViewById(R.id.tv_content);
    }

    public void setData(ReceivedSockedBean data) {
        mData = data;
    }

    public ReceivedSockedBean getData() {
        return mData;
    }
}
