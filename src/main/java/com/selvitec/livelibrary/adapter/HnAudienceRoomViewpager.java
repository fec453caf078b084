/*
 * Supplies the mask pages shown while an audience member enters a live room, each displaying one
 * room's avatar image. Positions map onto the list by modulo, so with several rooms the pager
 * wraps around endlessly.
 */
package com.selvitec.livelibrary.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hn.library.view.FrescoImageView;
import com.selvitec.livelibrary.R;
import com.selvitec.livelibrary.model.HnLiveListModel;

import java.util.List;

/**
 * 观众进直播间遮罩页Adapter
 */

public class HnAudienceRoomViewpager extends PagerAdapter {

    private List<HnLiveListModel.LiveListBean> list;

    public HnAudienceRoomViewpager(List<HnLiveListModel.LiveListBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // With more than one item the count is effectively endless, so paging wraps around.
        // Otherwise each item (if any) is shown once.
        if (list.size() > 1) {
            return Integer.MAX_VALUE;
        } else {
            return list.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View root = LayoutInflater.from(container.getContext()).inflate(R.layout.live_activity_audience_mask_layout, null);
        // Example: with 3 rooms, position 7 shows room 1; for an empty list getCount returns 0, so
        // no page is requested and this division is not reached.
        int currentPosition = position % list.size();
        HnLiveListModel.LiveListBean model = list.get(currentPosition);
        FrescoImageView frescoImageView = (FrescoImageView) root.findViewById(R.id.fiv_mask);
        frescoImageView.setVisibility(View.VISIBLE);
        if (model != null) {
            frescoImageView.setImageURI(model.getAvator());
        }
        // The page id is its pager position, so destroyItem can find and remove it by the same
        // number.
        root.setId(position);
        container.addView(root);
        return root;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(container.findViewById(position));
    }
}
