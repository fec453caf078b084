// Stand-in for the Tencent COS XML SDK (com.tencent.cos.xml, cos-android): cloud upload needs Tencent servers; only the members this app calls.
package com.tencent.cos.xml.transfer;

import android.content.Context;

import com.tencent.cos.LocalCosStore;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qcloud.core.auth.QCloudCredentials;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.File;
import java.io.IOException;

/**
 * 上传任务：后台线程取凭证，把源文件复制到 files/cos/&lt;bucket&gt;/&lt;cosPath&gt;（见 {@link LocalCosStore}），
 * 在该线程上回调进度和结果（accessUrl 为 file:// 地址，httpCode 200）。
 * 任务结束后才设置的监听器在设置时立即收到结果，每个监听器只收到一次。
 */
public class COSXMLUploadTask {
    public static final int ERR_INVALID_ARGUMENT = 10000;
    public static final int ERR_INVALID_CREDENTIALS = 10001;
    public static final int ERR_IO = 10003;

    private final CosXmlService service;
    private final TransferConfig config;
    private final CosXmlRequest request;
    private final String srcPath;

    private CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    private boolean done;
    private long complete = -1;
    private long target;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;

    COSXMLUploadTask(CosXmlService service, TransferConfig config, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.config = config;
        this.request = new CosXmlRequest(bucket, cosPath);
        this.srcPath = srcPath;
    }

    void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                execute();
            }
        }, "cosxml-upload").start();
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        long c;
        long t;
        synchronized (this) {
            progressListener = listener;
            if (!done || complete < 0 || listener == null) {
                return;
            }
            c = complete;
            t = target;
        }
        listener.onProgress(c, t);
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        synchronized (this) {
            resultListener = listener;
            if (!done || listener == null) {
                return;
            }
        }
        deliver(listener);
    }

    public CosXmlRequest getRequest() {
        return request;
    }

    private void execute() {
        try {
            CosXmlResult r = upload();
            finish(r, null, null);
        } catch (CosXmlClientException e) {
            finish(null, e, null);
        } catch (CosXmlServiceException e) {
            finish(null, null, e);
        }
    }

    private CosXmlResult upload() throws CosXmlClientException, CosXmlServiceException {
        Context context = service.getContext();
        String bucket = request.getBucket();
        String cosPath = request.getCosPath();
        if (isEmpty(bucket) || isEmpty(cosPath) || cosPath.endsWith("/")) {
            throw new CosXmlClientException(ERR_INVALID_ARGUMENT, "bucket or cosPath is empty");
        }
        File source = srcPath == null ? null : new File(srcPath);
        if (source == null || !source.isFile()) {
            throw new CosXmlClientException(ERR_INVALID_ARGUMENT, "upload file does not exist: " + srcPath);
        }
        if (service.getCredentialProvider() == null) {
            throw new CosXmlClientException(ERR_INVALID_CREDENTIALS, "credential provider is null");
        }
        QCloudCredentials credentials;
        try {
            credentials = service.getCredentialProvider().getCredentials();
        } catch (QCloudClientException e) {
            throw new CosXmlClientException(ERR_INVALID_CREDENTIALS, e);
        }
        // The credentials are only checked for a non-empty secretId and, for lifecycle
        // credentials, for expiry. The secret key is never used here, whereas the real COS service
        // rejects requests signed with a wrong key.
        if (credentials == null || isEmpty(credentials.getSecretId())) {
            throw new CosXmlClientException(ERR_INVALID_CREDENTIALS, "secretId is empty");
        }
        if (credentials instanceof QCloudLifecycleCredentials && !((QCloudLifecycleCredentials) credentials).isValid()) {
            throw new CosXmlServiceException("Request has expired", 403, "AccessDenied");
        }
        File stored = LocalCosStore.objectFile(context, bucket, cosPath);
        try {
            // The slice size, capped at 8 MB, only sets the copy buffer here. The real SDK uses it
            // as the part size of a multipart upload for large files.
            LocalCosStore.copy(source, stored, (int) Math.min(config.getSliceSize(), 8L * 1024 * 1024), new LocalCosStore.Progress() {
                @Override
                public void onProgress(long done, long total) {
                    progress(done, total);
                }
            });
        } catch (IOException e) {
            throw new CosXmlClientException(ERR_IO, e);
        }
        CosXmlResult r = new CosXmlResult();
        // The status is fixed at 200 here. The real result carries the status that the COS server
        // answered with.
        r.httpCode = 200;
        r.httpMessage = "OK";
        r.accessUrl = LocalCosStore.accessUrl(stored);
        return r;
    }

    private void progress(long c, long t) {
        CosXmlProgressListener listener;
        synchronized (this) {
            complete = c;
            target = t;
            listener = progressListener;
        }
        if (listener != null) {
            listener.onProgress(c, t);
        }
    }

    private void finish(CosXmlResult r, CosXmlClientException ce, CosXmlServiceException se) {
        CosXmlResultListener listener;
        synchronized (this) {
            result = r;
            clientException = ce;
            serviceException = se;
            done = true;
            listener = resultListener;
        }
        if (listener != null) {
            deliver(listener);
        }
    }

    private void deliver(CosXmlResultListener listener) {
        if (result != null) {
            listener.onSuccess(request, result);
        } else {
            listener.onFail(request, clientException, serviceException);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
