/*
 * Uploads a local video, then an optional cover, to a COS bucket with a signature supplied by the
 * caller, on one background thread per publish. publishVideo validates its input synchronously and
 * either returns an error code with no callbacks, or starts the worker and returns
 * PUBLISH_RESULT_OK. Progress for the video upload and the final result are posted to the main
 * thread through the listener. mPublishing blocks overlapping publishes from the start of work
 * until the completion runnable runs on the main thread.
 */
package com.selvitec.xyhlive.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.cos.COSClient;
import com.tencent.cos.COSConfig;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 短视频发布：用服务端签名把视频（及封面）上传到 COS，进度和结果在主线程回调给监听。
 * publishVideo 返回 0 表示已开始，其它值为参数错误（不会再回调）。
 */
public class TXUGCPublish {
    public static final String APP_ID = "ugc";
    public static final String BUCKET = "vod";
    public static final String REGION = "ap-guangzhou";

    /**
     * Prefers the application context so the long-lived COS client does not keep an activity
     * alive.
     */
    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener mListener;
    /**
     * Read by isPublishing and publishVideo and cleared in a main-thread runnable; volatile keeps
     * those reads current across threads.
     */
    private volatile boolean mPublishing;
    /**
     * Created lazily by put on the first upload and reused for later uploads.
     */
    private COSClient mCosClient;

    public TXUGCPublish(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        mListener = listener;
    }

    public boolean isPublishing() {
        return mPublishing;
    }

    public int publishVideo(final TXUGCPublishTypeDef.TXPublishParam param) {
        // The checks run in this order, so a call made during an upload returns ERR_UGC_PUBLISHING
        // even when its param is bad.
        if (mPublishing) {
            return TXUGCPublishTypeDef.ERR_UGC_PUBLISHING;
        }
        if (param == null) {
            return TXUGCPublishTypeDef.ERR_UGC_INVALID_PARAM;
        }
        if (TextUtils.isEmpty(param.signature)) {
            return TXUGCPublishTypeDef.ERR_UGC_INVALID_SIGNATURE;
        }
        if (TextUtils.isEmpty(param.videoPath) || !new File(param.videoPath).isFile()) {
            return TXUGCPublishTypeDef.ERR_UGC_INVALID_VIDOPATH;
        }
        // Set before the thread starts, so a call made right after this one already sees the
        // publish as running.
        mPublishing = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                TXUGCPublishTypeDef.TXPublishResult result;
                // Runtime exceptions from upload become a video-failed result, so the listener
                // still gets onPublishComplete and the flag is still cleared.
                try {
                    result = upload(param);
                } catch (RuntimeException e) {
                    result = new TXUGCPublishTypeDef.TXPublishResult();
                    result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_VIDEO_FAILED;
                    result.descMsg = String.valueOf(e.getMessage());
                }
                final TXUGCPublishTypeDef.TXPublishResult done = result;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is cleared before the listener runs, so onPublishComplete can
                        // start another publish.
                        mPublishing = false;
                        if (mListener != null) {
                            mListener.onPublishComplete(done);
                        }
                    }
                });
            }
        }, "ugc-publish").start();
        return TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
    }

    /** 在工作线程上执行：先传视频，再传封面（封面文件不存在时跳过） */
    private TXUGCPublishTypeDef.TXPublishResult upload(TXUGCPublishTypeDef.TXPublishParam param) {
        TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        File video = new File(param.videoPath);
        // Objects go under ugc/ plus the yyyyMMdd day in US locale; with stamp S, a.mp4 lands at
        // ugc/<day>/S_a.mp4 and its cover c.jpg at ugc/<day>/S_cover_c.jpg.
        String dir = "ugc/" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + "/";
        String stamp = String.valueOf(System.currentTimeMillis());
        String videoPath = dir + stamp + "_" + video.getName();
        // Only the video upload reports progress; a null or nonzero-code result stops before any
        // cover upload.
        PutObjectResult videoRes = put(param.signature, video, videoPath, true);
        if (videoRes == null || videoRes.code != 0) {
            result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_VIDEO_FAILED;
            result.descMsg = videoRes == null ? "upload failed" : videoRes.msg;
            return result;
        }
        // The COS object path doubles as videoId.
        result.videoId = videoPath;
        result.videoURL = videoRes.access_url;
        result.coverURL = "";
        // A missing or empty cover path is not an error: coverURL stays empty and the result is
        // OK.
        if (!TextUtils.isEmpty(param.coverPath) && new File(param.coverPath).isFile()) {
            File cover = new File(param.coverPath);
            PutObjectResult coverRes = put(param.signature, cover, dir + stamp + "_cover_" + cover.getName(), false);
            // A cover failure returns 1004 while videoId and videoURL stay filled in from the
            // finished video upload.
            if (coverRes == null || coverRes.code != 0) {
                result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_COVER_FAILED;
                result.descMsg = coverRes == null ? "upload failed" : coverRes.msg;
                return result;
            }
            result.coverURL = coverRes.access_url;
        }
        result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
        result.descMsg = "publish success";
        return result;
    }

    private PutObjectResult put(String sign, File file, String cosPath, final boolean reportProgress) {
        if (mCosClient == null) {
            COSConfig config = new COSConfig();
            config.setEndPoint(REGION);
            mCosClient = new COSClient(mContext, APP_ID, config, "ugc_publish");
        }
        PutObjectRequest request = new PutObjectRequest();
        request.setBucket(BUCKET);
        request.setCosPath(cosPath);
        request.setSrcPath(file.getAbsolutePath());
        request.setInsertOnly("1");
        request.setSign(sign);
        request.setListener(new IUploadTaskListener() {
            @Override
            public void onProgress(COSRequest cosRequest, final long currentSize, final long totalSize) {
                // Cover uploads pass false, so only video progress reaches onPublishProgress,
                // always posted to the main thread.
                if (!reportProgress) {
                    return;
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onPublishProgress(currentSize, totalSize);
                        }
                    }
                });
            }

            // The outcome is taken from putObject's return value, so these callbacks do nothing.
            @Override
            public void onCancel(COSRequest cosRequest, COSResult cosResult) {
            }

            @Override
            public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
            }

            @Override
            public void onFailed(COSRequest cosRequest, COSResult cosResult) {
            }
        });
        // 工作线程上调用，putObject 同步完成并返回结果
        return mCosClient.putObject(request);
    }
}
