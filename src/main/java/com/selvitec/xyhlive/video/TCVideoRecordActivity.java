/*
 * Lets the user pick a video for an activity entry, either through the system content picker or by
 * handing off to the local video list with the same actId and actName. A picked video is copied on
 * a background thread into the app video directory. Its duration is read and a frame is saved as a
 * cover, then the result returns to the UI thread. Videos whose known duration falls outside the
 * allowed range are deleted and rejected; others open the preview page. A Clear_Activity event on
 * EventBus closes the page, so the registration in onCreateNew is paired with the unregister in
 * onDestroy.
 */
package com.selvitec.xyhlive.video;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.EventBusBean;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.livelibrary.config.HnLiveConstants;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.activity.HnLocalVideosActivity;
import com.selvitec.xyhlive.utils.BmpUtil;
import com.selvitec.xyhlive.utils.SystemUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 上传作品入口（actId、actName 来自启动参数）。本设备不拍摄：作品是从手机存储选择的视频文件，
 * 或本地视频列表里的一条；选好后复制到应用视频目录、截取封面，再进入预览发布页。
 */
public class TCVideoRecordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that onActivityResult checks, so only the picker's result is handled here.
     */
    public static final int REQUEST_PICK_VIDEO = 0x101;
    /** 与本地视频列表相同的时长范围（毫秒） */
    public static final long MIN_DURATION = 5000;
    /**
     * 60 * 1000 ms is 60 seconds; with MIN_DURATION this bounds accepted clips to 5000 to 60000 ms
     * inclusive, checked in onVideoPrepared.
     */
    public static final long MAX_DURATION = 60 * 1000;

    /**
     * Launch extras passed on unchanged to both the local video list and the preview page; either
     * may be null.
     */
    private String actId;
    private String actName;

    @Override
    public int getContentViewId() {
        return R.layout.activity_video_record;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        actId = getIntent().getStringExtra("actId");
        actName = getIntent().getStringExtra("actName");
        setShowBack(true);
        // Falls back to the default title when actName is missing or empty.
        setTitle(TextUtils.isEmpty(actName) ? getString(R.string.video_record_title) : actName);
        findViewById(R.id.btn_video_record_pick).setOnClickListener(this);
        findViewById(R.id.btn_video_record_local).setOnClickListener(this);
    }

    @Override
    public void getInitData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_video_record_pick:
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("video/*");
                pick.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(Intent.createChooser(pick, getString(R.string.video_record_pick)), REQUEST_PICK_VIDEO);
                } catch (android.content.ActivityNotFoundException e) {
                    HnToastUtils.showToastShort(getString(R.string.video_file_invalid));
                }
                break;
            case R.id.btn_video_record_local:
                Intent local = new Intent(this, HnLocalVideosActivity.class);
                local.putExtra("actId", actId);
                local.putExtra("actName", actName);
                startActivity(local);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes are ignored silently.
        if (requestCode != REQUEST_PICK_VIDEO || resultCode != RESULT_OK) {
            return;
        }
        // Guards against a RESULT_OK intent that carries no data or no Uri.
        final Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            HnToastUtils.showToastShort(getString(R.string.video_file_invalid));
            return;
        }
        // The progress dialog stays up until the posted runnable calls done(), whether preparation
        // succeeded or not.
        showDoing(getString(R.string.video_loading), null);
        // Copying and frame extraction hit the disk and decode media, so they run off the main
        // thread; only onVideoPrepared touches views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String[] prepared = prepareVideo(uri);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        done();
                        onVideoPrepared(prepared);
                    }
                });
            }
        }, "video-pick").start();
    }

    /**
     * 工作线程：复制选中的视频，读取时长并保存封面。返回 {视频路径, 封面路径, 时长}，复制失败为 null。
     */
    private String[] prepareVideo(Uri uri) {
        // One millisecond timestamp names both the copied video and its cover, so a stamp N yields
        // N.mp4 and N.jpg.
        String name = String.valueOf(System.currentTimeMillis());
        File dst = new File(SystemUtils.getXYHVideoDirPath(), name + ".mp4");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            // openInputStream can return null for a provider with no stream; this is treated as a
            // failed copy.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(dst);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (IOException | SecurityException e) {
            dst.delete();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
        // An empty source produces a zero-length copy, which is discarded and reported as invalid,
        // the same as a failed copy.
        if (dst.length() == 0) {
            dst.delete();
            return null;
        }
        // These are the defaults if metadata reading fails: a duration of 0 means unknown and
        // passes the range check, and an empty cover path is passed on to the preview as is.
        long duration = 0;
        String coverPath = "";
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(dst.getAbsolutePath());
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(d)) {
                duration = Long.parseLong(d);
            }
            // With no time given, the retriever chooses the frame that becomes the cover.
            Bitmap frame = retriever.getFrameAtTime();
            String saved = new BmpUtil().saveImageToInsidefile(this, frame, "coverPath", name + ".jpg");
            // A null result from saving the bitmap leaves the cover path empty.
            if (saved != null) {
                coverPath = saved;
            }
        } catch (RuntimeException ignored) {
            // 读不出元数据时不截封面，时长按未知处理
        } finally {
            try {
                // Released in finally so the retriever's resources are freed even after a parse or
                // decode failure.
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
        // The duration travels as a string in slot 2 and is parsed back in onVideoPrepared;
        // metadata "12345" gives {path, cover, "12345"}.
        return new String[]{dst.getAbsolutePath(), coverPath, String.valueOf(duration)};
    }

    private void onVideoPrepared(String[] prepared) {
        // The page may have closed while the worker ran; the result is then dropped with no toast
        // or navigation.
        if (isFinishing()) {
            return;
        }
        if (prepared == null) {
            HnToastUtils.showToastShort(getString(R.string.video_file_invalid));
            return;
        }
        long duration = Long.parseLong(prepared[2]);
        // 时长读不到（0）时放行，读到了就要求在 5～60 秒之间
        if (duration > 0 && (duration < MIN_DURATION || duration > MAX_DURATION)) {
            // Rejected copies are deleted. Tracing the check: 3000 ms fails because it is under
            // 5000, 61000 ms fails because it is over 60000, and 0 passes.
            new File(prepared[0]).delete();
            HnToastUtils.showToastShort(getString(R.string.video_duration_invalid));
            return;
        }
        // The preview page reads the copied file from "path" and the cover from "coverpath", which
        // may be empty.
        Intent intent = new Intent(this, TCVideoPreviewActivity.class);
        intent.putExtra("path", prepared[0]);
        intent.putExtra("coverpath", prepared[1]);
        intent.putExtra("actId", actId);
        intent.putExtra("actName", actName);
        startActivity(intent);
    }

    @Subscribe
    public void onEventBusCallBack(EventBusBean event) {
        // Lets other screens close this page by posting Clear_Activity.
        if (event != null && HnLiveConstants.EventBus.Clear_Activity.equals(event.getType())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreateNew so EventBus keeps no reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
