// Stand-in for Tencent QCloud core (com.tencent.qcloud.core, part of cos-android): cloud upload needs Tencent servers; only the members this app calls.
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

public interface QCloudCredentialProvider {
    QCloudCredentials getCredentials() throws QCloudClientException;

    void refresh() throws QCloudClientException;
}
