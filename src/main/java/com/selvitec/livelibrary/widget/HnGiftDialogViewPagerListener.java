/*
 * Drives the dot indicator under a ViewPager. The constructor adds one dot per page to a
 * LinearLayout and measures the spacing between dots after layout. Each scroll callback then
 * slides a separate indicator view by setting its left margin, and page selections are passed on
 * to the supplied callback. The indicator's layout params are cast to RelativeLayout.LayoutParams,
 * so it must sit in a RelativeLayout.
 */
package com.selvitec.livelibrary.widget;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selvitec.livelibrary.R;
import com.selvitec.livelibrary.util.HnLiveUIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：礼物打赏弹框的底部viewpager圆点的变换
 *
 */


public class HnGiftDialogViewPagerListener implements ViewPager.OnPageChangeListener {
    private int mSize;

    private List<ImageView> mDotView;
    private Activity mContext;
    private LinearLayout mLinearLayout;
    /**
     * Left-to-left distance between neighbouring dots. It stays 0 until the posted measurement
     * runs, and with a single dot it stays 0 for good, so the indicator remains at margin 0.
     */
    private float mDistance;
    private View mView;
    private RelativeLayout.LayoutParams mViewParams;
    private ViewPagerOnSelectListener listener;

    public HnGiftDialogViewPagerListener(Activity context, LinearLayout linearLayout, View iv, int size, ViewPagerOnSelectListener lis) {
        mContext = context;
        mLinearLayout = linearLayout;
        mSize = size;
        mView = iv;
        listener = lis;
        initData();
    }

    private void initData() {
        if (mSize > 0) {
            mDotView = new ArrayList<ImageView>();
            for (int i = 0; i < mSize; i++) {
                ImageView iv = new ImageView(mContext);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(HnLiveUIUtils.dip2px(mContext, 8), HnLiveUIUtils.dip2px(mContext, 8)));
                iv.setBackgroundResource(R.drawable.indicator_point_select);
                if (i != 0) {
                    // Layout margins are in pixels, so the gap before each dot after the first is
                    // 40 px whatever the screen density.
                    param.leftMargin = 40;
                }
                mLinearLayout.addView(iv, param);
                mDotView.add(iv);
            }

            mViewParams = (RelativeLayout.LayoutParams) mView.getLayoutParams();
            //需要计算两个圆点的距离
            //moveDistance = A圆点的左边到B边点左边
            //         = B.left - A.left
            mView.post(new Runnable() {
                @Override
                public void run() {//此时可以获取到之间的距离，因为view显示出来了
                    //只有一个圆点时没有距离可算
                    if (mLinearLayout.getChildCount() > 1) {
                        mDistance = mLinearLayout.getChildAt(1).getLeft() - mLinearLayout.getChildAt(0).getLeft();
                    }
                }
            });
        }
    }

    public interface ViewPagerOnSelectListener {
        void onViewPagerOnSelect(int position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mSize > 0) {
            // The modulo maps positions past mSize back onto a dot. With three dots 48 px apart,
            // position 1 at offset 0.5 gives 48 × 1.5 = 72 px. On the last dot the offset is
            // ignored, so the indicator stays at 96 px.
            int realPos = position % mSize;
            float leftMargin;
            if (realPos != mSize - 1) {
                leftMargin = mDistance * (realPos + positionOffset);
            } else {
                leftMargin = mDistance * realPos;
            }
            if (mViewParams != null) {
                mViewParams.leftMargin = Math.round(leftMargin);
                mView.setLayoutParams(mViewParams);
            }
        }
    }


    @Override
    public void onPageSelected(int position) {
        // This passes on the raw position, not the wrapped one used for the dot.
        if (listener != null) {
            listener.onViewPagerOnSelect(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


}
