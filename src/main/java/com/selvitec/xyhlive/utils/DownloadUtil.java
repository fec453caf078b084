/*
 * Downloads a URL with one shared OkHttp client into a folder under external storage, and reports
 * progress and the outcome through OnDownloadListener. get() hands out a lazily created instance.
 * download() builds the request and enqueues it, and the enqueued callback streams the body to a
 * file named after the URL's last path segment. A malformed URL fails at once on the caller's
 * thread; every other listener call runs on OkHttp's callback thread, so callers that touch views
 * must switch threads themselves.
 */
package com.selvitec.xyhlive.utils;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载到外部存储的指定目录；回调在下载线程上
 */
public class DownloadUtil {
    private static DownloadUtil sInstance;
    private final OkHttpClient mClient = new OkHttpClient();

    public interface OnDownloadListener {
        void onDownloadSuccess();

        /** 进度 0-100 */
        void onDownloading(int progress);

        void onDownloadFailed();
    }

    public static synchronized DownloadUtil get() {
        if (sInstance == null) sInstance = new DownloadUtil();
        return sInstance;
    }

    /**
     * @param saveDir 相对外部存储根目录的文件夹，如 "/LiveVideo/"
     */
    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        Request request;
        // Request.Builder.url throws on a URL it cannot parse; that case reports failure
        // synchronously and nothing is enqueued.
        try {
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            listener.onDownloadFailed();
            return;
        }
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body counts as failure. The response is closed
                // here because the try-with-resources below is never reached on this path.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    listener.onDownloadFailed();
                    return;
                }
                File dir = new File(Environment.getExternalStorageDirectory(), saveDir);
                dir.mkdirs();
                // FileOutputStream overwrites an existing file with the same name.
                File file = new File(dir, getNameFromUrl(url));
                // contentLength() is -1 when the server sends no length, which keeps the reported
                // progress at 0.
                long total = body.contentLength(), sum = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n, last = -1;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        sum += n;
                        // Integer percent, e.g. 4096 of 8192 bytes gives 50; it is reported only
                        // when the value changes from the last one sent.
                        int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                        if (progress != last) listener.onDownloading(last = progress);
                    }
                    out.flush();
                } catch (IOException e) {
                    // A read or write error removes the partly written file before failure is
                    // reported.
                    file.delete();
                    listener.onDownloadFailed();
                    return;
                } finally {
                    response.close();
                }
                // Success is reported only after the finally block has closed the response.
                listener.onDownloadSuccess();
            }
        });
    }

    /**
     * Falls back to the current time in milliseconds when the URL has no path segment, such as a
     * bare host.
     */
    static String getNameFromUrl(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return TextUtils.isEmpty(name) ? System.currentTimeMillis() + "" : name;
    }
}
