/*
 * Builds one gift row entirely in code: avatar, sender nickname, "送出" plus gift name, gift image
 * and an "x" count. showGift slides the row in from the left and addCombo raises the count with a
 * short pop. Each of them posts a Gift_Number event on EventBus and restarts a SHOW_TIME
 * countdown. When the countdown runs out the row fades, turns invisible, clears its gift and
 * reports to its hide listener; hideGift(false) skips the fade and the report. mShowing is true
 * from showGift until a hide starts.
 */
package com.selvitec.livelibrary.widget.gift;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvitec.livelibrary.config.HnLiveConstants;
import com.selvitec.livelibrary.model.event.HnLiveEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 左侧一行礼物条：头像 + 昵称/礼物名 + 礼物图 + x连击数。显示几秒后自动消失，期间同一礼物继续累加连击
 */
public class LeftGiftsItemLayout extends LinearLayout {
    /**
     * Milliseconds the row stays after the latest show or combo before fading.
     */
    public static final long SHOW_TIME = 3000;

    public interface OnGiftHideListener {
        void onGiftHide(LeftGiftsItemLayout item);
    }

    private ImageView ivAvatar, ivGift;
    private TextView tvNick, tvGiftName, tvCombo;
    private GiftModel mGift;
    private int mCombo;
    private boolean mShowing;
    private OnGiftHideListener mHideListener;
    /**
     * One shared Runnable, so removeCallbacks can cancel the pending hide before rescheduling.
     */
    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            hideGift(true);
        }
    };

    public LeftGiftsItemLayout(Context context) {
        this(context, null);
    }

    public LeftGiftsItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int p = dp(3);
        setPadding(p, p, dp(10), p);
        GradientDrawable bg = new GradientDrawable();
        // Translucent black pill background with a 22dp corner radius.
        bg.setColor(0x66000000);
        bg.setCornerRadius(dp(22));
        setBackground(bg);
        ivAvatar = new ImageView(context);
        ivAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(ivAvatar, new LayoutParams(dp(36), dp(36)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(dp(5), 0, dp(5), 0);
        tvNick = text(context, 13, Color.WHITE);
        tvGiftName = text(context, 11, 0xFFFFD200);
        texts.addView(tvNick);
        texts.addView(tvGiftName);
        addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ivGift = new ImageView(context);
        ivGift.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(ivGift, new LayoutParams(dp(40), dp(40)));
        tvCombo = text(context, 20, 0xFFFFD200);
        tvCombo.setTypeface(Typeface.DEFAULT_BOLD, Typeface.ITALIC);
        tvCombo.setPadding(dp(4), 0, 0, 0);
        addView(tvCombo);
        // INVISIBLE rather than GONE keeps the row's space in layout, so a measured width is there
        // for the slide-in.
        setVisibility(INVISIBLE);
    }

    private TextView text(Context c, int sp, int color) {
        TextView tv = new TextView(c);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setSingleLine(true);
        // Each label stays on one line and is capped at about seven ems wide.
        tv.setMaxEms(7);
        return tv;
    }

    private int dp(float v) {
        // Adds 0.5 to round to the nearest pixel: 3dp at density 2.75 is 8.25, giving 8.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnGiftHideListener(OnGiftHideListener listener) {
        mHideListener = listener;
    }

    public boolean isShowing() {
        return mShowing;
    }

    public GiftModel getGift() {
        return mGift;
    }

    public int getCombo() {
        return mCombo;
    }

    /** 显示一条新礼物 */
    public void showGift(GiftModel gift) {
        // Drops any hide still pending from a previous gift before the new countdown starts.
        removeCallbacks(mHideRunnable);
        mGift = gift;
        // A count of 0 or less still shows as x1.
        mCombo = Math.max(1, gift.getGiftCount());
        mShowing = true;
        tvNick.setText(gift.getSendUserName());
        tvGiftName.setText("送出 " + (gift.getGiftName() == null ? "" : gift.getGiftName()));
        GiftManage.loadImage(ivAvatar, gift.getSendUserPic());
        GiftManage.loadImage(ivGift, gift.getGiftPic());
        tvCombo.setText("x" + mCombo);
        // Cancels a fade-out in progress; alpha is reset because the fade leaves it at 0.
        animate().cancel();
        setAlpha(1f);
        setVisibility(VISIBLE);
        // Starts one row width off to the left, or 200dp if the row has not been measured yet, and
        // slides to 0 in 300ms.
        setTranslationX(-(getWidth() > 0 ? getWidth() : dp(200)));
        animate().translationX(0).setDuration(300).start();
        onComboChanged();
    }

    /** 同一礼物连击：累加数量并重新计时 */
    public void addCombo(int count) {
        // Ignored once a hide has started, so combos must only go to rows that report isShowing.
        if (!mShowing || mGift == null) return;
        removeCallbacks(mHideRunnable);
        // Example: shown with count 2 (x2), then addCombo(3) gives x5, and addCombo(0) gives x6.
        mCombo += Math.max(1, count);
        tvCombo.setText("x" + mCombo);
        tvCombo.setScaleX(1.6f);
        tvCombo.setScaleY(1.6f);
        tvCombo.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        onComboChanged();
    }

    private void onComboChanged() {
        // The event carries the running total and the current gift; the hide is scheduled after
        // posting, so each call keeps the row up for another SHOW_TIME.
        EventBus.getDefault().post(new HnLiveEvent(mCombo, HnLiveConstants.EventBus.Gift_Number, mGift));
        postDelayed(mHideRunnable, SHOW_TIME);
    }

    /** 隐藏；animated=false 时立即隐藏且不通知 */
    public void hideGift(boolean animated) {
        // Cancels the countdown even when the row is already hidden.
        removeCallbacks(mHideRunnable);
        if (!mShowing) return;
        mShowing = false;
        if (!animated) {
            animate().cancel();
            setVisibility(INVISIBLE);
            mGift = null;
            return;
        }
        animate().alpha(0f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                // Skips the cleanup if showGift made the row showing again before this end action
                // ran.
                if (mShowing) return;
                setVisibility(INVISIBLE);
                mGift = null;
                if (mHideListener != null) mHideListener.onGiftHide(LeftGiftsItemLayout.this);
            }
        }).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Keeps the pending hide from running after the view has left the window.
        removeCallbacks(mHideRunnable);
        super.onDetachedFromWindow();
    }
}
