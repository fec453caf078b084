/*
 * Defines the publish input, result and listener types and the codes used for them. publishVideo
 * returns 0 or one of the errors 1012 to 1015, while TXUGCPublish sets TXPublishResult.retCode to
 * 0, 1003 or 1004.
 */
package com.selvitec.xyhlive.video;

/**
 * 短视频发布的参数、结果、回调与错误码
 */
public class TXUGCPublishTypeDef {
    /** 发布成功 / publishVideo 已开始 */
    public static final int PUBLISH_RESULT_OK = 0;
    /** 视频上传失败 */
    public static final int PUBLISH_RESULT_UPLOAD_VIDEO_FAILED = 1003;
    /** 封面上传失败 */
    public static final int PUBLISH_RESULT_UPLOAD_COVER_FAILED = 1004;
    /** 上一次发布还没结束 */
    public static final int ERR_UGC_PUBLISHING = 1012;
    /** 参数为空 */
    public static final int ERR_UGC_INVALID_PARAM = 1013;
    /** 签名为空 */
    public static final int ERR_UGC_INVALID_SIGNATURE = 1014;
    /** 视频路径为空或文件不存在 */
    public static final int ERR_UGC_INVALID_VIDOPATH = 1015;

    public static class TXPublishParam {
        /** 服务端签发的上传签名（/video/signature） */
        public String signature;
        /** 本地视频文件 */
        public String videoPath;
        /** 本地封面图片，可为空 */
        public String coverPath;
    }

    /**
     * videoId and videoURL are set once the video upload succeeds; coverURL is empty when no cover
     * was uploaded.
     */
    public static class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }

    /**
     * TXUGCPublish calls both methods on the main thread.
     */
    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
