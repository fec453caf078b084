// Stand-in for the Tencent COS v4 SDK (com.tencent.cos): cloud upload needs Tencent's servers; only the members this app calls.
package com.tencent.cos.utils;

public final class FileUtils {
    private FileUtils() {
    }

    /** 路径最后一段 */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        int i = path.lastIndexOf('/');
        return i < 0 ? path : path.substring(i + 1);
    }
}
