/*
 * Binds one live-replay row with a title, an end time and a cover image, using whatever row layout
 * the caller passes in.
 */
package com.selvitec.xyhlive.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.view.FrescoImageView;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.model.bean.HnMyLivePlaybackBean;
import com.selvitec.xyhlive.utils.HnUserUtil;

//我的回放
public class HnMyLivePlaybackAdapter extends BaseQuickAdapter<HnMyLivePlaybackBean.HnMyLivePlayback
        , BaseViewHolder> {
    public HnMyLivePlaybackAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnMyLivePlaybackBean.HnMyLivePlayback item) {
        // An empty or null title falls back to a fixed default caption.
        helper.setText(R.id.tvTitle, TextUtils.isEmpty(item.getLiveTitle()) ? "我的回放" : item.getLiveTitle());
        // The end time arrives in seconds and is scaled to milliseconds for stampToDate, so "90"
        // is passed on as "90000". A non-numeric value makes parseLong throw, and nothing here
        // catches it.
        helper.setText(R.id.tvTime, HnUserUtil.stampToDate(String.valueOf(Long.parseLong(item.getEndTime()) * 1000L)));
        ((FrescoImageView) helper.getView(R.id.fivCover)).setImageURI(item.getLiveLogo());
    }
}
