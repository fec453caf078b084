/*
 * A TextureView that stores a video path for callers and, when given a positive width and height,
 * resizes itself to them through its existing layout params.
 */
package com.selvitec.xyhlive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.ViewGroup;

/**
 * 视频渲染用的 TextureView：记住视频地址，并铺满给定的容器尺寸（播放器由调用方在 SurfaceTexture 可用时创建）
 */
public class CustomVideoView extends TextureView {
    private String mVideoPath;

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sizing is skipped when the view has no layout params yet or when either size is zero or
     * negative; the path is stored in every case.
     */
    public void setVideoPath(String path, int width, int height) {
        mVideoPath = path;
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null && width > 0 && height > 0) {
            lp.width = width;
            lp.height = height;
            setLayoutParams(lp);
        }
    }

    public String getVideoPath() {
        return mVideoPath;
    }
}
