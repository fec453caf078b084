// Stand-in for the Tencent COS XML SDK (com.tencent.cos.xml, cos-android): cloud upload needs Tencent servers; only the members this app calls.
package com.tencent.cos.xml.exception;

import com.tencent.qcloud.core.common.QCloudServiceException;

public class CosXmlServiceException extends QCloudServiceException {
    public CosXmlServiceException(String message, int statusCode, String errorCode) {
        super(message, statusCode, errorCode);
    }
}
