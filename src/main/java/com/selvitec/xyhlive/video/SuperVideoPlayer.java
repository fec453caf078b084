/*
 * Wraps a VideoView with a loading spinner, an error label and back and switch buttons, and relays
 * player events to a VideoPlayCallbackImpl. loadVideo stores the VodRspData, shows the spinner and
 * starts playback. onPrepared hides the spinner, applies looping, and fills in duration and size
 * before reporting the data. Errors show the error label, and both close and detaching from the
 * window stop playback.
 */
package com.selvitec.xyhlive.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.selvitec.xyhlive.R;

/**
 * 视频播放控件：VideoView 播放，加载圈、返回键、横竖屏切换；点击画面暂停/继续。
 * 加载完成、播放结束、返回、切换、关闭都通过 {@link VideoPlayCallbackImpl} 通知页面。
 */
public class SuperVideoPlayer extends FrameLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public interface VideoPlayCallbackImpl {
        void onCloseVideo();

        void onSwitchPageType();

        void onBack();

        void onLoadVideoInfo(VodRspData videoInfo);

        void onPlayFinish();
    }

    private VideoView mVideoView;
    private ProgressBar mLoading;
    private TextView mError;
    private VideoPlayCallbackImpl mCallback;
    /**
     * Current video; null before any load and after close. A tap on the picture resumes only while
     * it is set.
     */
    private VodRspData mVideo;
    /**
     * Applied to the MediaPlayer in onPrepared, so a change takes effect on the next prepare.
     */
    private boolean mLooping;

    public SuperVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public SuperVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SuperVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the layout's views become children of this FrameLayout and can
        // be found below.
        LayoutInflater.from(context).inflate(R.layout.video_super_player, this, true);
        mVideoView = (VideoView) findViewById(R.id.video_player_view);
        mLoading = (ProgressBar) findViewById(R.id.video_player_loading);
        mError = (TextView) findViewById(R.id.video_player_error);
        ImageView back = (ImageView) findViewById(R.id.video_player_back);
        TextView switchPage = (TextView) findViewById(R.id.video_player_switch);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap pauses while playing; otherwise it resumes, but only once a video has been
                // loaded.
                if (mVideoView.isPlaying()) {
                    pausePlay();
                } else if (mVideo != null) {
                    goOnPlay();
                }
            }
        });
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) mCallback.onBack();
            }
        });
        switchPage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) mCallback.onSwitchPageType();
            }
        });
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl callback) {
        mCallback = callback;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    /** 加载并播放地址（http(s)、file:// 或本地路径） */
    public void loadVideo(String url) {
        // Wraps the string in a fresh VodRspData, whose size and duration are filled in once the
        // player is prepared.
        loadVideo(new VodRspData(url));
    }

    public void loadVideo(VodRspData video) {
        // A null video or an empty url shows the error label and leaves the current video
        // unchanged.
        if (video == null || TextUtils.isEmpty(video.url)) {
            showError();
            return;
        }
        mVideo = video;
        mError.setVisibility(GONE);
        mLoading.setVisibility(VISIBLE);
        if (video.url.startsWith("/")) {
            mVideoView.setVideoPath(video.url);
        } else {
            mVideoView.setVideoURI(Uri.parse(video.url));
        }
        // VideoView remembers a start() made before preparation and begins playing once prepared.
        mVideoView.start();
    }

    public void pausePlay() {
        // canPause guards against pausing sources that do not support it.
        if (mVideoView.canPause()) {
            mVideoView.pause();
        }
    }

    public void goOnPlay() {
        mVideoView.start();
    }

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    public int getCurrentPosition() {
        return mVideoView.getCurrentPosition();
    }

    public VodRspData getVideoInfo() {
        return mVideo;
    }

    /** 停止并释放播放器 */
    public void close() {
        // stopPlayback releases the player, so playing again requires loadVideo.
        mVideoView.stopPlayback();
        mLoading.setVisibility(GONE);
        mVideo = null;
        if (mCallback != null) mCallback.onCloseVideo();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mLoading.setVisibility(GONE);
        // Looping belongs to each MediaPlayer instance, so it is applied on every prepare.
        mp.setLooping(mLooping);
        if (mVideo != null) {
            // Fills the data object in place. Duration is in milliseconds and size in pixels; size
            // can be 0 for sources without video.
            mVideo.duration = mp.getDuration();
            mVideo.width = mp.getVideoWidth();
            mVideo.height = mp.getVideoHeight();
            if (mCallback != null) mCallback.onLoadVideoInfo(mVideo);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mCallback != null) mCallback.onPlayFinish();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        showError();
        // Returning true marks the error as handled, so VideoView shows no dialog of its own and
        // does not call onCompletion.
        return true;
    }

    private void showError() {
        mLoading.setVisibility(GONE);
        mError.setVisibility(VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releases the player when the view leaves the window, so a closed page does not keep
        // decoding.
        mVideoView.stopPlayback();
        super.onDetachedFromWindow();
    }
}
