package com.hn.library.utils;

import com.hn.library.HnBaseApplication;

public class HnStringUtils {
    /**
     * 取字符串资源（应用全局 Context）。
     */
    public static String getString(int resId) {
        return HnBaseApplication.getContext().getString(resId);
    }
}
