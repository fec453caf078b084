/*
 * Shows big gifts across the whole area: startAnimation sets the title "nick 送出 name", starts the
 * animation, pops the view in and posts a Big_Gift_Number event. After SHOW_TIME it fades out,
 * resets and asks its manager for the next gift through looper. mRunning is the busy flag
 * BigGiftActionManager reads; it is set when a gift starts and cleared by finish. View work runs
 * on the main thread, through mHandler when called from another thread.
 */
package com.selvitec.livelibrary.widget.gift.bigGift;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selvitec.livelibrary.config.HnLiveConstants;
import com.selvitec.livelibrary.model.bean.ReceivedSockedBean;
import com.selvitec.livelibrary.model.event.HnLiveEvent;
import com.selvitec.livelibrary.widget.gift.GiftManage;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Arrays;

/**
 * 大礼物动画区域：居中放大显示礼物动画（gif / 帧目录 / 图片）和“某某送出 礼物”，几秒后淡出再播下一个
 */
public class BigGiftChannel extends FrameLayout {
    /**
     * Milliseconds from the pop-in start to the fade-out start; with the 400ms fade, one gift
     * occupies the channel about 3.9 seconds.
     */
    public static final long SHOW_TIME = 3500;
    /**
     * Manager to call back after each gift; without it the channel plays one gift and then stays
     * idle.
     */
    private BigGiftActionManager mAction;
    private boolean mRunning;
    private final ImageView mImage;
    private final TextView mTitle;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public BigGiftChannel(Context context) {
        this(context, null);
    }

    public BigGiftChannel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The animation image is a 220dp square at the center; the title sits at the bottom
        // center.
        int size = (int) (220 * getResources().getDisplayMetrics().density);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mImage, new LayoutParams(size, size, Gravity.CENTER));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(16);
        mTitle.setShadowLayer(4, 0, 2, Color.BLACK);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        addView(mTitle, lp);
        setVisibility(INVISIBLE);
    }

    public void setDanAction(BigGiftActionManager action) {
        mAction = action;
    }

    public boolean isRunning() {
        return mRunning;
    }

    public void startAnimation(final BigGiftActionManager.BigGift gift) {
        // Set before the thread check so the manager sees the channel busy while the call is still
        // queued for the main thread.
        mRunning = true;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    startAnimation(gift);
                }
            });
            return;
        }
        ReceivedSockedBean.DataBean data = gift.data;
        // Missing data, user info or gift falls back to empty text instead of failing.
        String nick = data != null && data.getUser_info() != null ? data.getUser_info().getNick() : "";
        String name = data != null && data.getGift() != null ? data.getGift().getName() : "";
        mTitle.setText((nick == null ? "" : nick) + " 送出 " + (name == null ? "" : name));
        showAnim(gift.animPath);
        animate().cancel();
        // Pops in from half size and transparent to full size and opaque over 400ms.
        setAlpha(0f);
        setScaleX(0.5f);
        setScaleY(0.5f);
        setVisibility(VISIBLE);
        animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(400).start();
        // Count 1 per big gift; nothing is posted when data is null.
        if (data != null) EventBus.getDefault().post(new HnLiveEvent(1, HnLiveConstants.EventBus.Big_Gift_Number, data));
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animate().alpha(0f).setDuration(400).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        // Resetting before looper leaves mRunning false, so the manager can give
                        // this channel the next gift.
                        if (mAction != null) mAction.looper();
                    }
                }).start();
            }
        }, SHOW_TIME);
    }

    private void showAnim(String path) {
        mImage.setImageDrawable(null);
        if (TextUtils.isEmpty(path)) return;
        File file = new File(path);
        if (file.isDirectory()) {
            // 解压后的帧图片目录：按文件名顺序逐帧播放
            File[] frames = file.listFiles();
            // File.listFiles returns null for an unreadable directory.
            if (frames == null || frames.length == 0) return;
            // Sorted by path name as text, so frame "10.png" comes before "2.png"; names need
            // fixed-width numbering to play in order.
            Arrays.sort(frames);
            AnimationDrawable anim = new AnimationDrawable();
            // Frames share SHOW_TIME evenly: 35 frames get 100ms each, while 200 frames get 17ms,
            // raised to 40ms by the max below.
            int duration = (int) (SHOW_TIME / frames.length);
            for (File f : frames) {
                BitmapDrawable d = new BitmapDrawable(getResources(), f.getAbsolutePath());
                // Files that do not decode to a bitmap are skipped.
                if (d.getBitmap() != null) anim.addFrame(d, Math.max(40, duration));
            }
            // Loops until finish stops it.
            anim.setOneShot(false);
            mImage.setImageDrawable(anim);
            anim.start();
        } else if (path.toLowerCase().endsWith(".gif")) {
            Context ctx = getContext().getApplicationContext();
            if (file.exists()) Glide.with(ctx).load(file).asGif().into(mImage);
            else Glide.with(ctx).load(path).asGif().into(mImage);
        } else {
            GiftManage.loadImage(mImage, path);
        }
    }

    private void finish() {
        mRunning = false;
        setVisibility(INVISIBLE);
        // Stops a frame animation so it does not keep running after the view hides.
        if (mImage.getDrawable() instanceof AnimationDrawable) ((AnimationDrawable) mImage.getDrawable()).stop();
        mImage.setImageDrawable(null);
    }

    public void stop() {
        // Drops the pending fade and any startAnimation still posted from another thread; finish
        // then marks the channel idle.
        mHandler.removeCallbacksAndMessages(null);
        animate().cancel();
        finish();
    }
}
