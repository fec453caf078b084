/*
 * Binds online song rows and marks the one currently playing. The owner calls setPlayingPosition
 * with a show flag and a position. That stores both and rebinds every row, and convert then shows
 * the playing label only on the row whose layout position matches.
 */
package com.selvitec.xyhlive.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.view.FrescoImageView;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.model.bean.HnOnlineMusicBean;

import java.util.List;

//在线音乐
public class HnOnlineMusicAdapter extends BaseQuickAdapter<HnOnlineMusicBean.Song, BaseViewHolder> {

    private Context context;
    //是否显示正在播放的标记
    private boolean ifShowPlaying;
    //这个位置就是在播放的歌曲的位置
    private int curPosition;
    private TextView tvPlaying;
    private ImageView imgPlayState;

    public HnOnlineMusicAdapter(Context context) {
        super(R.layout.item_online_music);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HnOnlineMusicBean.Song item) {
        FrescoImageView iv_icon = (FrescoImageView) helper.getView(R.id.iv_icon);
        iv_icon.setImageURI(item.getPic_small());
        helper.setText(R.id.tvSongName, item.getTitle());
        helper.setText(R.id.tvSongAuthor, item.getAuthor());
        // file_duration is whole seconds, split into minutes and the remainder, so 245 is shown as
        // 4 minutes 5 seconds.
        long time = Long.valueOf(item.getFile_duration());
        long minute = time / 60;
        long second = time % 60;
        helper.setText(R.id.tvSongTimeLength, minute + "分" + second + "秒");
        // These fields are overwritten on every bind, so they refer only to the last row bound.
        imgPlayState = (ImageView) helper.getView(R.id.imgPlayState);
        tvPlaying = (TextView) helper.getView(R.id.tvPlaying);
        // The label is hidden or shown on every bind, because a recycled row must drop the marker
        // once the playing position moves elsewhere.
        if (ifShowPlaying) {
            if (curPosition == helper.getLayoutPosition()) {
                tvPlaying.setVisibility(View.VISIBLE);
            } else {
                tvPlaying.setVisibility(View.GONE);
            }
        } else {
            tvPlaying.setVisibility(View.GONE);
        }
        Log.i("TAG","---------position:"+helper.getLayoutPosition());
    }

    public void setPlayingPosition(boolean ifShowPlaying, int curPosition) {
        this.ifShowPlaying = ifShowPlaying;
        this.curPosition = curPosition;
        // A full refresh is used because both the old and the new playing rows need rebinding.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions, List<Object> payloads) {
        super.onBindViewHolder(holder, positions, payloads);
    }
}
