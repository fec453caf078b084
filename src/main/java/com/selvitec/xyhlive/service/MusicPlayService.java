/*
 * Runs a MediaPlayer inside a started, unbound service, driven by the state and url extras of each
 * start command. play releases any previous player, builds a new looping one and prepares it
 * asynchronously; onPrepared starts it only if mWantPlay is still true, so a pause sent during
 * preparation wins. Static state and url let other classes read playback status without a
 * connection.
 */
package com.selvitec.xyhlive.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

/**
 * 播放选中的歌曲（背景音乐 / 在线音乐试听）。
 * 调用方用 startService 传 "state" 与 "url"：2 从头播放 url，1 继续播放（同一首已暂停则恢复，否则从头播放 url），
 * 3 暂停，0 不做任何事；stopService 停止并释放播放器。
 */
public class MusicPlayService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    private static final String TAG = "MusicPlayService";

    public static final int STATE_IDLE = 0;
    public static final int STATE_RESUME = 1;
    public static final int STATE_PLAY = 2;
    public static final int STATE_PAUSE = 3;

    /** 当前播放状态（STATE_IDLE 未播放/已停止，STATE_PLAY 播放中或准备中，STATE_PAUSE 暂停） */
    private static int sPlayState = STATE_IDLE;
    /**
     * Not cleared by release, so after a stop or error it still holds the last URL played.
     */
    private static String sUrl;

    private MediaPlayer mPlayer;
    /**
     * Stays false until onPrepared, so resume and pause skip start and pause on a player still
     * preparing.
     */
    private boolean mPrepared;
    /** 准备完成后是否立即开始播放 */
    private boolean mWantPlay;

    public static int getPlayState() {
        return sPlayState;
    }

    /** 当前（或最后一次）播放的地址 */
    public static String getPlayingUrl() {
        return sUrl;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) return START_NOT_STICKY;
        String url = intent.getStringExtra("url");
        switch (intent.getIntExtra("state", STATE_IDLE)) {
            case STATE_PLAY:
                play(url);
                break;
            case STATE_RESUME:
                // Resumes only when a player exists and the URL is empty or matches the last one;
                // e.g. url "b" while "a" was paused starts "b" from the beginning.
                if (mPlayer != null && (TextUtils.isEmpty(url) || url.equals(sUrl))) resume();
                else play(url);
                break;
            case STATE_PAUSE:
                pause();
                break;
            default:
                break;
        }
        return START_NOT_STICKY;
    }

    private void play(String url) {
        if (TextUtils.isEmpty(url)) return;
        release();
        sUrl = url;
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Looping means the track never completes on its own; it plays until a pause, a new play
        // or a stop.
        mPlayer.setLooping(true);
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnErrorListener(this);
        mWantPlay = true;
        // Set before preparation ends, so getPlayState reports STATE_PLAY while the track is still
        // loading.
        sPlayState = STATE_PLAY;
        try {
            mPlayer.setDataSource(url);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "cannot play " + url + ": " + e.getMessage());
            release();
        }
    }

    private void resume() {
        mWantPlay = true;
        sPlayState = STATE_PLAY;
        if (mPrepared && !mPlayer.isPlaying()) mPlayer.start();
    }

    private void pause() {
        mWantPlay = false;
        // mWantPlay is cleared first so a player still preparing will not start; with no player
        // the state is left unchanged.
        if (mPlayer == null) return;
        sPlayState = STATE_PAUSE;
        if (mPrepared && mPlayer.isPlaying()) mPlayer.pause();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Ignores callbacks from a player that play has since replaced.
        if (mp != mPlayer) return;
        mPrepared = true;
        if (mWantPlay) mp.start();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "play error " + what + "/" + extra + " for " + sUrl);
        if (mp == mPlayer) release();
        // Returning true marks the error handled, so MediaPlayer does not go on to call an
        // OnCompletionListener.
        return true;
    }

    private void release() {
        if (mPlayer != null) {
            try {
                mPlayer.release();
            } catch (RuntimeException ignored) {
            }
            mPlayer = null;
        }
        mPrepared = false;
        mWantPlay = false;
        sPlayState = STATE_IDLE;
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }
}
