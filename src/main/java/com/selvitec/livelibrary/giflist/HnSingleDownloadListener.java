/*
 * Reports a single download's outcome, passing a result object on success.
 */
package com.selvitec.livelibrary.giflist;

public interface HnSingleDownloadListener {

    void onDownloafSuccess(Object obj);

    void onDownloadFail();
}
