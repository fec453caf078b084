// Stand-in for Tencent QCloud core (com.tencent.qcloud.core, part of cos-android): cloud upload needs Tencent servers; only the members this app calls.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentials {
    String getSecretId();
}
