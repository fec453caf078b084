/*
 * Shows videos in a vote list, each row with its title, vote count and cover image. The vote count
 * view is registered as a child click view, so a click on it reaches the adapter's child click
 * listener. The layout passed in must contain tvTitle, tvVoteNumber and fivCover.
 */
package com.selvitec.xyhlive.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.view.FrescoImageView;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.model.bean.HnMyVideoBean;

public class HnVoteVideoAdapter extends BaseQuickAdapter<HnMyVideoBean.MyVideos.MyVideoDetail, BaseViewHolder> {
    public HnVoteVideoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnMyVideoBean.MyVideos.MyVideoDetail item) {
        helper.setText(R.id.tvTitle,item.getTitle());
        helper.setText(R.id.tvTitle,item.getTitle());
        helper.setText(R.id.tvVoteNumber,item.getVotes());
        // The cover is loaded straight from the video's background URL.
        FrescoImageView frescoImageView = (FrescoImageView) helper.getView(R.id.fivCover);
        frescoImageView.setImageURI(item.getBgUrl());
        helper.addOnClickListener(R.id.tvVoteNumber);
    }
}
