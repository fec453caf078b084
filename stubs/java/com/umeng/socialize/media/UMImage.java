// Stand-in for Umeng Share (com.umeng.socialize): sharing needs the WeChat/QQ apps and Umeng servers; only the members this app calls.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 分享用图片：资源 id 或位图
 */
public class UMImage {
    private final int resId;
    private final Bitmap bitmap;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.resId = 0;
        this.bitmap = bitmap;
    }

    /** 资源 id，位图图片为 0 */
    public int getResId() {
        return resId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
