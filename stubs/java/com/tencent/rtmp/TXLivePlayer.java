// Stand-in for Tencent LiteAV (com.tencent.rtmp): camera, RTMP streaming and rendering are native device code; only the members this app calls.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 播放器。没有拉流和解码：startPlay 只校验地址，然后在主线程依次报告连接成功、收到流和开始播放
 */
public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_VOD_FLV = 2;
    public static final int PLAY_TYPE_VOD_HLS = 3;
    public static final int PLAY_TYPE_VOD_MP4 = 4;
    public static final int PLAY_TYPE_LIVE_RTMP_ACC = 5;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private TXCloudVideoView playerView;
    private int renderMode;
    private String url;
    private boolean playing;
    private int session;

    /**
     * The context is not used, and no native player is created as the SDK would.
     */
    public TXLivePlayer(Context context) {
    }

    /**
     * Only kept for getPlayerView; no frame is ever drawn into this view.
     */
    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    public TXCloudVideoView getPlayerView() {
        return playerView;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    /** 0 成功，-1 地址为空，-2 地址与类型不符 */
    public int startPlay(String playUrl, int playType) {
        if (playUrl == null || playUrl.trim().length() == 0) {
            return -1;
        }
        String u = playUrl.trim();
        if ((playType == PLAY_TYPE_LIVE_RTMP || playType == PLAY_TYPE_LIVE_RTMP_ACC) && !u.startsWith("rtmp://")) {
            return -2;
        }
        url = u;
        playing = true;
        final int id = ++session;
        post(id, TXLiveConstants.PLAY_EVT_CONNECT_SUCC, "已连接服务器");
        post(id, TXLiveConstants.PLAY_EVT_RTMP_STREAM_BEGIN, "已经连接服务器，开始拉流");
        post(id, TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "视频播放开始");
        return 0;
    }

    private void post(final int id, final int event, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ITXLivePlayListener l = listener;
                if (id != session || !playing || l == null) {
                    return;
                }
                Bundle param = new Bundle();
                param.putString(TXLiveConstants.EVT_DESCRIPTION, msg);
                param.putLong(TXLiveConstants.EVT_TIME, System.currentTimeMillis());
                l.onPlayEvent(event, param);
            }
        });
    }

    /** @param isNeedClearLastImg true 清除最后一帧 */
    public int stopPlay(boolean isNeedClearLastImg) {
        // isNeedClearLastImg is ignored, because the stub never draws a frame that could be
        // cleared.
        playing = false;
        session++;
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getPlayUrl() {
        return url;
    }
}
