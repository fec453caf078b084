// Stand-in for the QQ open SDK (com.tencent.open): QQ sign-in/share needs the QQ app; only the members this app calls.
package com.tencent.open.utils;

import android.content.Context;

import com.hn.library.HnBaseApplication;

import java.io.File;

/**
 * QQ SDK 的全局上下文；未设置时用应用上下文
 */
public final class Global {
    private static Context sContext;

    private Global() {
    }

    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext != null ? sContext : HnBaseApplication.getContext();
    }

    /** SDK 的文件目录，即应用的 files 目录；没有上下文时为 null */
    public static File getFilesDir() {
        Context context = getContext();
        return context == null ? null : context.getFilesDir();
    }
}
