// Stand-in for the Tencent COS XML SDK (com.tencent.cos.xml, cos-android): cloud upload needs Tencent servers; only the members this app calls.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
