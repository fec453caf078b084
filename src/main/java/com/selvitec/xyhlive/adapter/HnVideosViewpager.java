/*
 * Pages through a list of videos in a ViewPager; each page is a mask layout showing the video's
 * cover image. instantiateItem inflates a page, gives it its position as its view id and adds it
 * to the container. destroyItem finds the page again by that id and removes it.
 */
package com.selvitec.xyhlive.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hn.library.view.FrescoImageView;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.model.bean.HnMyVideoBean;

import java.util.List;

public class HnVideosViewpager extends PagerAdapter {


    private List<HnMyVideoBean.MyVideos.MyVideoDetail> list;

    public HnVideosViewpager(List<HnMyVideoBean.MyVideos.MyVideoDetail> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated with no parent, so only the addView call below attaches it.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.live_activity_audience_mask_layout, null);
        //观众遮罩
        HnMyVideoBean.MyVideos.MyVideoDetail myVideoDetail = list.get(position);

        FrescoImageView cover = (FrescoImageView) view.findViewById(R.id.fiv_mask);
        cover.setVisibility(View.VISIBLE);
        // A null entry leaves the cover visible but with no image set.
        if (myVideoDetail != null) {
            cover.setImageURI(myVideoDetail.getBgUrl());
        }

        // The position doubles as the view id so destroyItem can find the page. The returned view
        // is also the key object, which isViewFromObject compares by identity.
        view.setId(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = container.findViewById(position);
        container.removeView(view);
    }
}
