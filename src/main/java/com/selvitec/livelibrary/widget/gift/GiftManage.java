/*
 * Loads gift and avatar images into ImageViews through Glide, using the application context kept
 * by init or, before init, the view's own application context. A path naming an existing file
 * loads as a File, any other non-empty string goes to Glide as is, and an empty one clears the
 * view.
 */
package com.selvitec.livelibrary.widget.gift;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 礼物动画用到的图片加载：init 时记住应用 Context，礼物条/大礼物用它加载本地或网络图片
 */
public class GiftManage {
    private static Context sContext;

    public static void init(Context context) {
        // Keeps the application context, not the caller's, so no Activity is held in this static
        // field.
        if (context != null) sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    /** path 可以是本地文件路径或网络地址 */
    public static void loadImage(ImageView view, String path) {
        if (view == null) return;
        if (TextUtils.isEmpty(path)) {
            view.setImageDrawable(null);
            return;
        }
        Context ctx = sContext != null ? sContext : view.getContext().getApplicationContext();
        File file = new File(path);
        if (file.exists()) Glide.with(ctx).load(file).into(view);
        else Glide.with(ctx).load(path).into(view);
    }
}
