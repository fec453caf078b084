// Stand-in for Tencent QCloud core (com.tencent.qcloud.core, part of cos-android): cloud upload needs Tencent servers; only the members this app calls.
package com.tencent.qcloud.core.auth;

/**
 * 有有效期的凭证
 */
public interface QCloudLifecycleCredentials extends QCloudCredentials {
    /** "开始秒;结束秒" */
    String getKeyTime();

    boolean isValid();
}
