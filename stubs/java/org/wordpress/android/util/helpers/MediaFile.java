// Stand-in for the WordPress Android editor (org.wordpress.android.editor): a WebView renderer whose JS does not run under Robolectric; only the members this app calls.
package org.wordpress.android.util.helpers;

/**
 * 插入编辑器的媒体文件
 */
public class MediaFile {
    private String mediaId;
    private String filePath;
    private String fileURL;
    private String mimeType;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileURL() {
        return fileURL;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
