// Stand-in for Tencent QCloud core (com.tencent.qcloud.core, part of cos-android): cloud upload needs Tencent servers; only the members this app calls.
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

/**
 * 缓存凭证，过期或没有时调用 fetchNewCredentials 重新取
 */
public abstract class BasicLifecycleCredentialProvider implements QCloudCredentialProvider {
    private QCloudLifecycleCredentials credentials;

    protected abstract QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException;

    @Override
    public synchronized QCloudCredentials getCredentials() throws QCloudClientException {
        if (credentials == null || !credentials.isValid()) {
            refresh();
        }
        return credentials;
    }

    @Override
    public synchronized void refresh() throws QCloudClientException {
        QCloudLifecycleCredentials fresh = fetchNewCredentials();
        if (fresh == null) {
            throw new QCloudClientException("fetchNewCredentials returned null");
        }
        credentials = fresh;
    }
}
