/*
 * Measures folder sizes recursively, deletes folder contents recursively and formats byte counts
 * for display; the static methods share no state.
 */
package com.selvitec.xyhlive.utils;

import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小统计与清理
 */
public class CacheManager {

    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null on an I/O error or an unreadable folder, which counts as size 0.
        if (children != null) for (File f : children) size += getFolderSize(f);
        return size;
    }

    /** 删除目录下所有内容；deleteThisPath 为 true 时连同该目录本身一起删除 */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (TextUtils.isEmpty(filePath)) return;
        File file = new File(filePath);
        if (!file.exists()) return;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) for (File f : children) deleteFolderFile(f.getAbsolutePath(), true);
        }
        // A plain file is deleted even when deleteThisPath is false; only a top-level directory
        // survives, emptied.
        if (deleteThisPath || file.isFile()) file.delete();
    }

    /** 字节数 → 0K / 12.34KB / 1.5MB / 2.01GB */
    public static String getFormatSize(long size) {
        double kb = size / 1024.0;
        if (kb < 1) return "0K";
        // e.g. 1536 bytes gives 1.5 KB, shown as "1.50KB"; 500 bytes gives "0K".
        if (kb < 1024) return scale(kb) + "KB";
        double mb = kb / 1024;
        if (mb < 1024) return scale(mb) + "MB";
        double gb = mb / 1024;
        if (gb < 1024) return scale(gb) + "GB";
        return scale(gb / 1024) + "TB";
    }

    private static String scale(double v) {
        // Rounds half-up to two places and keeps trailing zeros, so 2 becomes "2.00".
        return BigDecimal.valueOf(v).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
