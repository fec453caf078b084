/*
 * Binds one video row with title, admiration count, time and cover image, the row layout coming
 * from the caller.
 */
package com.selvitec.xyhlive.adapter;

import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.view.FrescoImageView;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.model.bean.HnMyVideoBean;
import com.selvitec.xyhlive.utils.HnUserUtil;

//我的视频
public class HnMyVideoAdapter extends BaseQuickAdapter<HnMyVideoBean.MyVideos.MyVideoDetail
        , BaseViewHolder> {

    private Intent mIntent;
    private String typeId;

    public HnMyVideoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnMyVideoBean.MyVideos.MyVideoDetail item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvAdmireAccount, item.getAdmirableCount());
        // The time is parsed as seconds and scaled by 1000 for stampToDate, so "60" goes on as
        // "60000". parseLong throws on a non-numeric value.
        helper.setText(R.id.tvTime, HnUserUtil.stampToDate(String.valueOf(Long.parseLong(item.getTime()) * 1000L)));
        ((FrescoImageView) helper.getView(R.id.fivCover)).setImageURI(item.getBgUrl());
    }
}
