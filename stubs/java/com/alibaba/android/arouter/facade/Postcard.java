// Stand-in for ARouter (com.alibaba:arouter-api): its route table needs a Gradle plugin or a dex scan; only the members this app calls.
package com.alibaba.android.arouter.facade;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 一次跳转：路径、分组、参数和转场动画，navigation() 时交给 ARouter 启动匹配的 Activity
 */
public final class Postcard {
    private final String path;
    private final String group;
    private final Bundle extras = new Bundle();
    private int flags;
    private int enterAnim = -1;
    private int exitAnim = -1;

    public Postcard(String path, String group) {
        this.path = path;
        this.group = group;
    }

    public String getPath() {
        return path;
    }

    public String getGroup() {
        return group;
    }

    public Bundle getExtras() {
        return extras;
    }

    public int getFlags() {
        return flags;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    /**
     * Adds the bundle's entries to this postcard's own extras, keeping earlier with values.
     * ARouter itself replaces its bundle with the one given.
     */
    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withFlags(int flag) {
        this.flags = flag;
        return this;
    }

    public Postcard withTransition(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    public Object navigation() {
        return navigation(null);
    }

    public Object navigation(Context context) {
        return ARouter.getInstance().navigation(context, this);
    }
}
