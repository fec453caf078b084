/*
 * Upload callbacks: start, failure with code and message, success with path and result.
 */
package com.hn.library.tx;

public interface HnFileUploadStateListener {
    void onUploading();

    void onUpoloadFail(int c, String m, String flag);

    void onUploadSuccess(int c, String filePath, Object reuslt, String flag);
}
