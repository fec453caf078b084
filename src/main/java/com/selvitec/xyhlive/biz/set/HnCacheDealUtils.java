/*
 * Measures and deletes cached files. getCacheSize adds the context cache directory to the
 * directory from the Tencent Global helper and formats the total. clearCache deletes the context
 * cache, files and external cache directories.
 */
package com.selvitec.xyhlive.biz.set;

import android.content.Context;

import java.io.File;

import com.selvitec.xyhlive.utils.CacheManager;
import com.tencent.open.utils.Global;

public class HnCacheDealUtils {
    private Context context;

    public HnCacheDealUtils(Context context) {
        this.context = context;
    }

    /**
     * 获取缓存大小
     */
    public String getCacheSize() {
        long cacheSize = 0;
        String cachePath = context.getCacheDir().getPath();
        try {
            // If the second call throws, the size already added is still formatted and returned,
            // so the result can cover only the cache directory.
            cacheSize += CacheManager.getFolderSize(context.getCacheDir());
            cacheSize += CacheManager.getFolderSize(Global.getFilesDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return CacheManager.getFormatSize(cacheSize);
    }

    /**
     * 清除缓存
     */
    public boolean clearCache() {
        // With no context nothing is deleted, yet true is returned.
        if (context == null)
            return true;
        String cacheDir = context.getCacheDir().getPath();
        CacheManager.deleteFolderFile(cacheDir, true);
        CacheManager.deleteFolderFile(context.getFilesDir().getPath(), true);
        // 外部存储不可用时 getExternalCacheDir() 返回 null
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null) {
            CacheManager.deleteFolderFile(externalCacheDir.getPath(), true);// 本地缓存目录
        }
        // Returns true whether or not each deletion succeeded.
        return true;
    }


}
