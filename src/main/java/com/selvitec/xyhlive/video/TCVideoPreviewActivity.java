/*
 * Previews a recorded video in a looping player and publishes it with a title and an optional
 * activity. Publishing runs as a chain: a signature request, then a TXUGCPublish upload that
 * reports progress and completion to this Activity as its listener, then the addVideo request with
 * the returned URLs. setPublishing locks the publish button and title field for the whole chain,
 * and each failure step goes through fail() to unlock them. The activity choice arrives over
 * EventBus from the topic picker, and the same bus closes this page when Clear_Activity is posted.
 */
package com.selvitec.xyhlive.video;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.EventBusBean;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnToastUtils;
import com.loopj.android.http.RequestParams;
import com.selvitec.livelibrary.config.HnLiveConstants;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.activity.HnSelectTopicActivity;
import com.selvitec.xyhlive.model.VideoSignatureModel;
import com.selvitec.xyhlive.model.bean.HnTopicBean;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 作品预览与发布。启动参数：path（视频文件）、coverpath（封面，可无）、actId、actName。
 * 发布：取上传签名（/video/signature）→ TXUGCPublish 上传视频和封面 → /video/addVideo 登记作品，
 * 成功后广播 Clear_Activity 关闭上传流程的各页面。
 */
public class TCVideoPreviewActivity extends BaseActivity implements View.OnClickListener,
        TXUGCPublishTypeDef.ITXVideoPublishListener {
    /**
     * Request tags, used in onDestroy to cancel the signature and addVideo requests still in
     * flight.
     */
    public static final String TAG_SIGNATURE = "video_preview_signature";
    public static final String TAG_ADD_VIDEO = "video_preview_add";

    private VideoView mVideoView;
    private ImageView mCover;
    private ImageView mPlay;
    private EditText mEtTitle;
    private TextView mTvAct;
    private TextView mTvProgress;
    private View mBtnPublish;

    private String mVideoPath;
    private String mCoverPath;
    private String actId;
    private String actName;
    /**
     * True after the user paused; onResume restarts playback only when it is false.
     */
    private boolean mPaused;
    /**
     * True from the signature request until success or fail(). It blocks a second publish and
     * stops the activity picker from opening.
     */
    private boolean mPublishing;
    /**
     * Created on the first upload and reused for later attempts.
     */
    private TXUGCPublish mPublisher;

    @Override
    public int getContentViewId() {
        return R.layout.activity_video_preview;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(getString(R.string.video_preview_title));
        mVideoView = (VideoView) findViewById(R.id.video_preview_view);
        mCover = (ImageView) findViewById(R.id.iv_video_preview_cover);
        mPlay = (ImageView) findViewById(R.id.iv_video_preview_play);
        mEtTitle = (EditText) findViewById(R.id.et_video_title);
        mTvAct = (TextView) findViewById(R.id.tv_video_act);
        mTvProgress = (TextView) findViewById(R.id.tv_video_progress);
        mBtnPublish = findViewById(R.id.btn_video_publish);

        mVideoPath = getIntent().getStringExtra("path");
        mCoverPath = getIntent().getStringExtra("coverpath");
        actId = getIntent().getStringExtra("actId");
        actName = getIntent().getStringExtra("actName");
        // A missing or non-file video path ends the page before EventBus registration, which is
        // why onDestroy checks isRegistered.
        if (TextUtils.isEmpty(mVideoPath) || !new File(mVideoPath).isFile()) {
            HnToastUtils.showToastShort(getString(R.string.video_file_invalid));
            finish();
            return;
        }
        EventBus.getDefault().register(this);

        // A missing or undecodable cover hides the cover image; decodeFile returns null for files
        // it cannot read.
        Bitmap cover = TextUtils.isEmpty(mCoverPath) || !new File(mCoverPath).isFile() ? null : BitmapFactory.decodeFile(mCoverPath);
        if (cover != null) {
            mCover.setImageBitmap(cover);
        } else {
            mCover.setVisibility(View.GONE);
        }
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
                // The cover stays over the video until the player is prepared.
                mCover.setVisibility(View.GONE);
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                HnToastUtils.showToastShort(getString(R.string.video_play_error));
                // Returning true suppresses VideoView's own error dialog, so only the toast
                // appears.
                return true;
            }
        });
        mVideoView.setVideoPath(mVideoPath);
        mVideoView.setOnClickListener(this);
        mPlay.setOnClickListener(this);
        mTvAct.setOnClickListener(this);
        mBtnPublish.setOnClickListener(this);
        showAct();
        // Playback is requested right away, and VideoView begins once preparation completes.
        startPlay();
    }

    @Override
    public void getInitData() {
    }

    /**
     * With no activity id the pick prompt is shown; a null name still formats as an empty string.
     */
    private void showAct() {
        mTvAct.setText(TextUtils.isEmpty(actId) ? getString(R.string.video_act_choose)
                : getString(R.string.video_act_format, actName == null ? "" : actName));
    }

    private void startPlay() {
        mPaused = false;
        mPlay.setVisibility(View.GONE);
        mVideoView.start();
    }

    private void pausePlay() {
        mPaused = true;
        mPlay.setVisibility(View.VISIBLE);
        mVideoView.pause();
    }

    @Override
    public void onClick(View v) {
        // Tapping the video or the play icon toggles playback.
        switch (v.getId()) {
            case R.id.video_preview_view:
            case R.id.iv_video_preview_play:
                if (mPaused) {
                    startPlay();
                } else {
                    pausePlay();
                }
                break;
            case R.id.tv_video_act:
                // Opening the activity picker is blocked while publishing.
                if (!mPublishing) {
                    startActivity(new Intent(this, HnSelectTopicActivity.class));
                }
                break;
            case R.id.btn_video_publish:
                publish();
                break;
        }
    }

    /** 选择活动页回传的活动 */
    @Subscribe
    public void onEventBusCallBack(EventBusBean event) {
        if (event == null) {
            return;
        }
        // Only a Topic object with type SELECT_ACT_ID updates the chosen activity; every other
        // type except Clear_Activity is ignored.
        if ("SELECT_ACT_ID".equals(event.getType()) && event.getObj() instanceof HnTopicBean.Topic) {
            HnTopicBean.Topic topic = (HnTopicBean.Topic) event.getObj();
            actId = topic.getActId();
            actName = topic.getActName();
            showAct();
        } else if (HnLiveConstants.EventBus.Clear_Activity.equals(event.getType())) {
            // Finishing on Clear_Activity lets any page in the upload flow close this one.
            finish();
        }
    }

    private void publish() {
        // Guards against double taps while a publish is in flight.
        if (mPublishing) {
            return;
        }
        final String title = mEtTitle.getText().toString().trim();
        // The title is trimmed, so whitespace alone counts as empty and nothing is sent.
        if (TextUtils.isEmpty(title)) {
            HnToastUtils.showToastShort(getString(R.string.video_title_empty));
            return;
        }
        setPublishing(true);
        mTvProgress.setText(getString(R.string.video_publishing));
        HnHttpUtils.getRequest("/video/signature", null, TAG_SIGNATURE,
                new HnResponseHandler<VideoSignatureModel>(this, VideoSignatureModel.class) {
                    @Override
                    public void hnSuccess(String response) {
                        // Responses that arrive while the page is finishing are dropped, so the
                        // closing Activity's views are not touched.
                        if (isFinishing()) return;
                        // The upload proceeds only with code 200, a data object and a non-empty
                        // signature; anything else fails with the server message.
                        if (model.getC() == 200 && model.getD() != null && !TextUtils.isEmpty(model.getD().getSignature())) {
                            upload(model.getD().getSignature());
                        } else {
                            fail(model.getMsg());
                        }
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        if (isFinishing()) return;
                        fail(msg);
                    }
                });
    }

    private void upload(String signature) {
        if (mPublisher == null) {
            mPublisher = new TXUGCPublish(getApplicationContext());
        }
        // This Activity receives progress and completion from the publisher.
        mPublisher.setListener(this);
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = signature;
        param.videoPath = mVideoPath;
        // coverPath may be null or empty when the page was started without a cover.
        param.coverPath = mCoverPath;
        int ret = mPublisher.publishVideo(param);
        // A non-OK return is treated as an immediate failure with the generic message.
        if (ret != TXUGCPublishTypeDef.PUBLISH_RESULT_OK) {
            fail(null);
        }
    }

    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {
        // A zero or unknown total shows 100; e.g. 3 of 12 MB uploaded gives 25.
        int percent = totalBytes <= 0 ? 100 : (int) (uploadBytes * 100 / totalBytes);
        mTvProgress.setText(getString(R.string.video_publish_progress, percent));
    }

    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
        if (isFinishing()) return;
        // A null result or a non-OK code fails, using the SDK's description when there is one.
        if (result == null || result.retCode != TXUGCPublishTypeDef.PUBLISH_RESULT_OK) {
            fail(result == null ? null : result.descMsg);
            return;
        }
        // The title is read from the field again. The field has been disabled since publishing
        // began, so the value matches the one checked in publish().
        addVideo(mEtTitle.getText().toString().trim(), result.videoURL, result.coverURL);
    }

    /** 登记作品：title、url、downloadUrl、bgUrl、actId（可无） */
    private void addVideo(String title, String videoUrl, String coverUrl) {
        RequestParams params = new RequestParams();
        params.put("title", title);
        params.put("url", videoUrl);
        // The same uploaded URL is sent as both the play address and the download address.
        params.put("downloadUrl", videoUrl);
        // A missing cover URL is sent as an empty string.
        params.put("bgUrl", coverUrl == null ? "" : coverUrl);
        if (!TextUtils.isEmpty(actId)) {
            params.put("actId", actId);
        }
        HnHttpUtils.postRequest("/video/addVideo", params, TAG_ADD_VIDEO,
                new HnResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
                    @Override
                    public void hnSuccess(String response) {
                        if (isFinishing()) return;
                        if (model.getC() == 200) {
                            // Unlocks the UI before closing; the Clear_Activity post lets the
                            // other upload pages finish too.
                            setPublishing(false);
                            HnToastUtils.showToastShort(getString(R.string.video_publish_success));
                            EventBus.getDefault().post(new EventBusBean(0, HnLiveConstants.EventBus.Clear_Activity, null));
                            finish();
                        } else {
                            fail(model.getMsg());
                        }
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        if (isFinishing()) return;
                        fail(msg);
                    }
                });
    }

    /**
     * Unlocks the button and title so the user can retry, and shows the server message or the
     * generic failure text.
     */
    private void fail(String msg) {
        setPublishing(false);
        mTvProgress.setText(getString(R.string.video_publish_fail));
        HnToastUtils.showToastShort(TextUtils.isEmpty(msg) ? getString(R.string.video_publish_fail) : msg);
    }

    private void setPublishing(boolean publishing) {
        mPublishing = publishing;
        mBtnPublish.setEnabled(!publishing);
        mEtTitle.setEnabled(!publishing);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the page resumes playback unless the user had paused it.
        if (mVideoView != null && !mPaused) {
            mVideoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses without touching mPaused, so onResume can tell a user pause from a lifecycle
        // pause.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Cancelling the tagged requests keeps their callbacks from reaching a destroyed Activity.
        HnHttpUtils.cancelRequest(TAG_SIGNATURE);
        HnHttpUtils.cancelRequest(TAG_ADD_VIDEO);
        if (mPublisher != null) {
            // Detaching the listener keeps upload progress and completion from reaching this
            // destroyed Activity.
            mPublisher.setListener(null);
        }
        if (mVideoView != null) {
            // Releases the player.
            mVideoView.stopPlayback();
        }
    }
}
