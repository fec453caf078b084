// Stand-in for Tencent QCloud core (com.tencent.qcloud.core, part of cos-android): cloud upload needs Tencent servers; only the members this app calls.
package com.tencent.qcloud.core.common;

/**
 * 服务端拒绝了请求
 */
public class QCloudServiceException extends Exception {
    private final int statusCode;
    private final String errorCode;

    public QCloudServiceException(String message, int statusCode, String errorCode) {
        super(message);
        this.statusCode = statusCode;
        this.errorCode = errorCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String getMessage() {
        return super.getMessage() + " (Status Code: " + statusCode + "; Error Code: " + errorCode + ")";
    }
}
