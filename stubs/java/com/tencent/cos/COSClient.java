// Stand-in for the Tencent COS v4 SDK (com.tencent.cos): cloud upload needs Tencent's servers; only the members this app calls.
package com.tencent.cos;

import android.content.Context;
import android.os.Looper;

import com.hn.library.HnBaseApplication;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;
import com.tencent.cos.utils.SHA1Utils;

import java.io.File;
import java.io.IOException;

/**
 * COS 客户端。上传把源文件复制到 files/cos/&lt;bucket&gt;/&lt;cosPath&gt;（见 {@link LocalCosStore}），
 * 回调 onProgress 后 onSuccess（code 0，access_url 为 file:// 地址）；出错回调 onFailed。
 * 在主线程调用时另起线程，否则在调用线程上完成并返回结果。
 */
public class COSClient {
    public static final int ERR_PARAM = -1;
    public static final int ERR_IO = -2;
    public static final int ERR_FILE_EXIST = -177;

    private final Context context;
    private final String appid;
    private final COSConfig config;

    public COSClient(Context context, String appid, COSConfig config, String persistenceId) {
        this.context = context;
        this.appid = appid;
        this.config = config;
    }

    public String getAppid() {
        return appid;
    }

    public COSConfig getConfig() {
        return config;
    }

    public PutObjectResult putObject(final PutObjectRequest request) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    upload(request);
                }
            }, "cos-upload").start();
            return null;
        }
        return upload(request);
    }

    private PutObjectResult upload(final PutObjectRequest request) {
        final IUploadTaskListener listener = request.getListener();
        Context ctx = context != null ? context : HnBaseApplication.getContext();
        String src = request.getSrcPath();
        if (ctx == null || src == null || !new File(src).isFile()) {
            return fail(request, ERR_PARAM, ctx == null ? "no context" : "file not exist: " + src);
        }
        if (isEmpty(request.getBucket()) || isEmpty(request.getCosPath()) || request.getCosPath().endsWith("/")) {
            return fail(request, ERR_PARAM, "bucket or cosPath is empty");
        }
        // Only checks that a sign is present. The real COS service verifies the signature itself
        // and rejects a request whose signature does not check out, so a bad sign that would fail
        // in the cloud still succeeds here.
        if (isEmpty(request.getSign())) {
            return fail(request, ERR_PARAM, "sign is empty");
        }
        File source = new File(src);
        File target = LocalCosStore.objectFile(ctx, request.getBucket(), request.getCosPath());
        try {
            if (target.exists() && "1".equals(request.getInsertOnly())) {
                String a = SHA1Utils.getFileSha1(source.getAbsolutePath());
                if (a == null || !a.equals(SHA1Utils.getFileSha1(target.getAbsolutePath()))) {
                    return fail(request, ERR_FILE_EXIST, "file already exists");
                }
                if (listener != null) {
                    listener.onProgress(request, source.length(), source.length());
                }
            } else {
                if (request.isSliceFlag() && request.getSha() != null
                        && !request.getSha().equalsIgnoreCase(SHA1Utils.getFileSha1(source.getAbsolutePath()))) {
                    return fail(request, ERR_PARAM, "sha mismatch");
                }
                // The slice flag and slice size only choose the copy buffer here (at least 4 KB in
                // LocalCosStore.copy). The real SDK sends a sliced upload to the server as a
                // series of separate part requests.
                int chunk = request.isSliceFlag() ? request.getSlice_size() : 64 * 1024;
                LocalCosStore.copy(source, target, chunk, new LocalCosStore.Progress() {
                    @Override
                    public void onProgress(long done, long total) {
                        if (listener != null) {
                            listener.onProgress(request, done, total);
                        }
                    }
                });
            }
        } catch (IOException e) {
            return fail(request, ERR_IO, e.getMessage());
        }
        PutObjectResult result = new PutObjectResult();
        result.code = 0;
        result.msg = "SUCCESS";
        result.access_url = LocalCosStore.accessUrl(target);
        result.url = result.access_url;
        String path = request.getCosPath().startsWith("/") ? request.getCosPath() : "/" + request.getCosPath();
        result.resource_path = "/" + appid + "/" + request.getBucket() + path;
        if (listener != null) {
            listener.onSuccess(request, result);
        }
        return result;
    }

    private static PutObjectResult fail(COSRequest request, int code, String msg) {
        PutObjectResult result = new PutObjectResult();
        result.code = code;
        result.msg = msg;
        IUploadTaskListener listener = request.getListener();
        if (listener != null) {
            listener.onFailed(request, result);
        }
        return result;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
