/*
 * Grid adapter for picking one local video. Each cell shows a centre-cropped thumbnail loaded by
 * Glide from the file path and a m:ss duration. A cell is marked when its position equals
 * mSelectorPosition. Choosing the marked cell again clears the choice, and every change rebinds
 * the whole grid.
 */
package com.selvitec.xyhlive.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.model.bean.LocalVideoInfoBean;

import java.io.File;
import java.util.Locale;

/**
 * 本地视频网格：首帧缩略图、时长，单选（再点一次已选中的取消选择）
 */
public class SelectorVideoAdapter extends BaseAdapterRV<LocalVideoInfoBean> {
    /**
     * -1 means nothing is chosen.
     */
    private int mSelectorPosition = -1;

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_selector_video;
    }

    @Override
    protected void convert(ViewHolder holder, int position, LocalVideoInfoBean item) {
        ImageView cover = holder.getView(R.id.iv_selector_video_cover);
        TextView duration = holder.getView(R.id.tv_selector_video_duration);
        View mark = holder.getView(R.id.v_selector_video_mark);
        // A null path skips loading, so a recycled cell can keep the previous video's thumbnail.
        if (item.getPath() != null) {
            Glide.with(cover.getContext()).load(Uri.fromFile(new File(item.getPath()))).centerCrop().into(cover);
        }
        duration.setText(formatDuration(item.getDuration()));
        mark.setSelected(position == mSelectorPosition);
    }

    /** 选中一条；已选中的再次选中则取消（-1） */
    public void setSelectorPosition(int position) {
        // For example, with 3 chosen, choosing 3 gives -1 and choosing 5 gives 5.
        mSelectorPosition = position == mSelectorPosition ? -1 : position;
        // A full refresh is used because both the old and the new cell must change their mark.
        notifyDataSetChanged();
    }

    public int getSelectorPosition() {
        return mSelectorPosition;
    }

    /** 毫秒 → m:ss */
    static String formatDuration(long millis) {
        // Negative values are clamped to 0, and leftover milliseconds are dropped. For example,
        // 125900 ms gives 125 s and "2:05".
        long seconds = Math.max(0, millis) / 1000;
        // Minutes are not wrapped into hours, so 3700000 ms shows as "61:40". Locale.US keeps the
        // digits ASCII.
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
