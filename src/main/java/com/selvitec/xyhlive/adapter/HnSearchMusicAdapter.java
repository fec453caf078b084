/*
 * Binds song search results into rows showing song name and artist, and marks at most one row as
 * playing. setPlayingPosition stores the playing row index and a playing flag, then redraws every
 * row. convert shows the playing indicator only when the flag is set and the row's layout position
 * equals the stored index.
 */
package com.selvitec.xyhlive.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.model.bean.HnSearchMusicBean;

import java.util.List;

public class HnSearchMusicAdapter extends BaseQuickAdapter<HnSearchMusicBean.Song, BaseViewHolder> {

    private Context context;
    private TextView tvPlaying;
    private boolean ifPlaying;
    private int curPosition;

    public HnSearchMusicAdapter(Context context) {
        super(R.layout.item_search_music);
        this.context = context;
    }

    /**
     * 在此方法中设置item子控件的数据
     */
    @Override
    protected void convert(BaseViewHolder helper, HnSearchMusicBean.Song item) {
        helper.setText(R.id.tvSongName, item.getSongname());
        helper.setText(R.id.tvSongAuthor, item.getArtistname());
        tvPlaying = helper.getView(R.id.tvPlaying);
        // Example: after setPlayingPosition(3, true), row 3 shows the indicator and the other rows
        // hide it; after setPlayingPosition(3, false), every row hides it.
        if (ifPlaying) {
            if (curPosition == helper.getLayoutPosition()) {
                tvPlaying.setVisibility(View.VISIBLE);
            } else {
                tvPlaying.setVisibility(View.GONE);
            }
        } else {
            tvPlaying.setVisibility(View.GONE);
        }

        Log.i("TAG", "---------position:" + helper.getLayoutPosition());

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * A full redraw is used because both the newly playing row and the previously marked row must
     * be rebound for their indicators to change.
     */
    public void setPlayingPosition(int position, boolean isPlaying) {
        curPosition = position;
        ifPlaying = isPlaying;

        notifyDataSetChanged();
    }
}
