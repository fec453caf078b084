/*
 * Builds an image carousel from a list of URL strings: a ViewPager fills the frame and a row of
 * dots sits over its bottom edge. setViewUrls replaces the list, installs a fresh adapter and
 * rebuilds the dots, and the page-change listener recolours the dots. A single Runnable on a
 * main-thread Handler turns the page and reposts itself. Auto-play runs only while the view is
 * attached, the flag is on and there are at least two URLs; touches, attach and detach stop and
 * restart it.
 */
package com.hn.library.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hn.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：ViewPager 显示一组图片地址，底部圆点指示，多于一张时每 3 秒自动翻页（手指按住时暂停），
 * 点击图片回调 OnBannerItemClickListener（参数是图片在列表中的位置）。
 */
public class HnBannerLayout extends FrameLayout {
    /**
     * Milliseconds between automatic page turns, and also the wait before the first turn after any
     * restart.
     */
    private static final long AUTO_PLAY_INTERVAL = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final List<String> mUrls = new ArrayList<>();
    private OnBannerItemClickListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mAutoPlay = true;
    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (mUrls.size() > 1) {
                // Wraps from the last page back to the first: with 3 URLs on page 2, (2 + 1) % 3 =
                // 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mUrls.size(), true);
                // The task reposts itself only while more than one URL is present, so emptying the
                // list ends the loop at its next run.
                mHandler.postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    public HnBannerLayout(Context context) {
        this(context, null);
    }

    public HnBannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HnBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        // Gives the pager a view id, which Android needs in order to save and restore a view's
        // state.
        mViewPager.setId(R.id.hn_lib_banner_pager);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        mIndicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // Lifts the dots 8 dp above the bottom edge.
        lp.bottomMargin = dp(8);
        addView(mIndicator, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public void setViewUrls(List<String> urls) {
        mUrls.clear();
        // A null list is treated as empty.
        if (urls != null) {
            mUrls.addAll(urls);
        }
        // A new adapter is set on every call rather than notifying the old one, so the pager
        // starts again at page 0. That is why the dots are then marked at 0 and auto-play restarts
        // from a full interval.
        mViewPager.setAdapter(new BannerAdapter());
        mIndicator.removeAllViews();
        // A single image gets no dots, and with no dots updateIndicator does nothing.
        if (mUrls.size() > 1) {
            for (int i = 0; i < mUrls.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(dp(6), dp(6));
                dlp.leftMargin = dp(3);
                dlp.rightMargin = dp(3);
                mIndicator.addView(dot, dlp);
            }
        }
        updateIndicator(0);
        startAutoPlay();
    }

    public List<String> getViewUrls() {
        // Returns a copy, so callers cannot change the list behind the adapter.
        return new ArrayList<>(mUrls);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        mListener = listener;
    }

    public void setAutoPlay(boolean autoPlay) {
        // startAutoPlay also checks this flag, so turning it off stops later touches and
        // re-attaches from restarting playback.
        mAutoPlay = autoPlay;
        if (autoPlay) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    public void startAutoPlay() {
        // Removing the task first keeps at most one pending, so repeated calls don't speed up the
        // rotation.
        stopAutoPlay();
        // A detached banner schedules nothing; onAttachedToWindow calls this again later.
        if (mAutoPlay && mUrls.size() > 1 && isAttachedToWindow()) {
            mHandler.postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    public void stopAutoPlay() {
        mHandler.removeCallbacks(mAutoPlayTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Pauses on finger down and resumes on up or cancel, so a drag is never interrupted by an
        // automatic turn and the next turn comes a full interval after release; the event itself
        // is passed on unchanged.
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops first so the Handler holds no pending task that would keep turning pages of a view
        // that is off screen.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            // A new oval drawable is made for each dot on every page change: white for the
            // selected index, half-transparent white for the rest.
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == selected ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            mIndicator.getChildAt(i).setBackground(d);
        }
    }

    private int dp(float v) {
        // Converts dp to pixels, rounding to the nearest: at density 2.75, dp(6) is 6 × 2.75 + 0.5
        // = 17.0, so 17 px.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its own ImageView.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // position is the index into mUrls, captured when the page was created.
                        mListener.onItemClick(position);
                    }
                }
            });
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            try {
                // Loads through the application context; a RuntimeException from Glide leaves the
                // page blank instead of crashing the pager. DiskCacheStrategy.SOURCE caches the
                // original downloaded data.
                Glide.with(container.getContext().getApplicationContext()).load(mUrls.get(position))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
            } catch (RuntimeException ignored) {
            }
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added; the pager calls this for pages that
            // leave its offscreen range.
            container.removeView((View) object);
        }
    }
}
