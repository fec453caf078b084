/*
 * Turns a gift image path or URL into a Drawable sized to the text and passes it to the listener,
 * loading it asynchronously through Glide as a bitmap. Every outcome (empty source, load failure
 * or success) goes through deliver. deliver substitutes a transparent placeholder when there is no
 * image and sets bounds so the height is always mSize.
 */
package com.selvitec.livelibrary.widget.textview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

/**
 * 把礼物图片（本地路径或网络地址）加载成与文字等高的 Drawable，回调给调用方插入到文本中。
 * 加载失败时回调一个透明占位图，保证文字照常显示
 */
public class URLImageParser {
    public interface UpdateGiftTextViewListener {
        void load(Drawable drawable);
    }

    private final TextView mTextView;
    private final Context mContext;
    private final int mSize;
    /**
     * Receives the finished drawable; when unset, the TextView is only invalidated.
     */
    private UpdateGiftTextViewListener mListener;

    public URLImageParser(TextView textView, Context context, int textSize) {
        mTextView = textView;
        mContext = context;
        // 图片比文字略大
        mSize = (int) (textSize * 1.4f);
    }

    public void setListener(UpdateGiftTextViewListener listener) {
        mListener = listener;
    }

    public void getDrawable(String source) {
        if (TextUtils.isEmpty(source)) {
            deliver(null);
            return;
        }
        File file = new File(source);
        // An existing local file loads as a File; otherwise the string is passed on as a URL.
        Object model = file.exists() ? file : source;
        Glide.with(mContext.getApplicationContext()).load(model).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> anim) {
                deliver(new BitmapDrawable(mContext.getResources(), bitmap));
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                deliver(null);
            }
        });
    }

    private void deliver(Drawable drawable) {
        // The placeholder lets the caller go on laying out its text even without an image.
        if (drawable == null) drawable = new ColorDrawable(Color.TRANSPARENT);
        int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
        // Keeps the aspect ratio at height mSize: a 100x50 bitmap with mSize 28 gets width 56, and
        // a ColorDrawable, having no intrinsic size, comes out as a 28x28 square.
        int width = w > 0 && h > 0 ? mSize * w / h : mSize;
        drawable.setBounds(0, 0, width, mSize);
        if (mListener != null) mListener.load(drawable);
        else if (mTextView != null) mTextView.invalidate();
    }
}
