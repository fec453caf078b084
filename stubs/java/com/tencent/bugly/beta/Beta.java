// Stand-in for Tencent Bugly upgrade (com.tencent.bugly): the upgrade check phones home; only the members this app calls.
package com.tencent.bugly.beta;

/**
 * 升级检查：没有升级服务器，总是"没有新版本"，不做任何事
 */
public final class Beta {
    private Beta() {
    }

    public static void checkUpgrade() {
        checkUpgrade(true, false);
    }

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
        // 无新版本
    }
}
