// Stand-in for Tencent COS (both SDKs): cloud upload needs Tencent's servers; this is the local store the stand-ins upload into.
package com.tencent.cos;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 本地"云存储"：对象放在 files/cos/&lt;bucket&gt;/&lt;cosPath&gt;，访问地址为 file:// 路径
 */
public final class LocalCosStore {

    /** 复制进度 */
    public interface Progress {
        void onProgress(long done, long total);
    }

    private LocalCosStore() {
    }

    public static File root(Context context) {
        return new File(context.getFilesDir(), "cos");
    }

    /** 对象的存放位置；cosPath 去掉开头的 / */
    public static File objectFile(Context context, String bucket, String cosPath) {
        String path = cosPath;
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return new File(new File(root(context), bucket), path);
    }

    public static String accessUrl(File stored) {
        return "file://" + stored.getAbsolutePath();
    }

    /** 按块复制并报告进度；目标目录不存在时创建 */
    public static void copy(File src, File dst, int chunk, Progress progress) throws IOException {
        File dir = dst.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        long total = src.length();
        long done = 0;
        byte[] buf = new byte[Math.max(4096, chunk)];
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    if (progress != null) {
                        progress.onProgress(done, total);
                    }
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        if (total == 0 && progress != null) {
            progress.onProgress(0, 0);
        }
    }
}
