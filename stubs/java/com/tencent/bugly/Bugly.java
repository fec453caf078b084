// Stand-in for Tencent Bugly (com.tencent.bugly): crash reporting phones home; only the members this app calls.
package com.tencent.bugly;

import android.content.Context;

/**
 * 初始化只记下参数，不上报
 */
public final class Bugly {
    private static String sAppId;

    private Bugly() {
    }

    public static void init(Context context, String appId, boolean isDebug) {
        sAppId = appId;
    }

    public static String getAppId() {
        return sAppId;
    }
}
