// Stand-in for Tencent LiteAV (com.tencent.rtmp): camera, RTMP streaming and rendering are native device code; only the members this app calls.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 推流器。没有摄像头和推流：startPusher 只校验地址，然后在主线程依次报告连接成功和开始推流
 */
public class TXLivePusher {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXLivePushConfig config = new TXLivePushConfig();
    private ITXLivePushListener listener;
    private TXCloudVideoView previewView;
    private String url;
    private boolean pushing;
    private int session;
    private int beautyStyle, beautyLevel, whiteningLevel, ruddyLevel;

    public TXLivePusher(Context context) {
    }

    /**
     * Stored only; this TXLivePushConfig has no fields, so no encoder setting takes effect.
     */
    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public TXLivePushConfig getConfig() {
        return config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    /**
     * Only remembers the view; unlike the SDK, no camera is opened and no preview is drawn.
     */
    public void startCameraPreview(TXCloudVideoView view) {
        previewView = view;
    }

    /**
     * isNeedClearLastImg is ignored; only the stored view is dropped.
     */
    public void stopCameraPreview(boolean isNeedClearLastImg) {
        previewView = null;
    }

    /** 没有画面可处理：只记下美颜风格和强度 */
    public boolean setBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        this.beautyStyle = style;
        this.beautyLevel = beautyLevel;
        this.whiteningLevel = whiteningLevel;
        this.ruddyLevel = ruddyLevel;
        return true;
    }

    /** 没有摄像头：前后摄像头切换无事可做 */
    public void switchCamera() {
    }

    public TXCloudVideoView getPreviewView() {
        return previewView;
    }

    /** 0 成功，-1 地址不合法 */
    public int startPusher(String url) {
        if (url == null || !url.trim().startsWith("rtmp://")) {
            return -1;
        }
        this.url = url;
        pushing = true;
        final int id = ++session;
        post(id, TXLiveConstants.PUSH_EVT_CONNECT_SUCC, "已经连接推流服务器");
        post(id, TXLiveConstants.PUSH_EVT_PUSH_BEGIN, "已经与服务器握手完毕,开始推流");
        return 0;
    }

    private void post(final int id, final int event, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ITXLivePushListener l = listener;
                if (id != session || !pushing || l == null) {
                    return;
                }
                Bundle param = new Bundle();
                param.putString(TXLiveConstants.EVT_DESCRIPTION, msg);
                param.putLong(TXLiveConstants.EVT_TIME, System.currentTimeMillis());
                l.onPushEvent(event, param);
            }
        });
    }

    public void stopPusher() {
        pushing = false;
        session++;
    }

    public boolean isPushing() {
        return pushing;
    }

    public String getPushUrl() {
        return url;
    }
}
