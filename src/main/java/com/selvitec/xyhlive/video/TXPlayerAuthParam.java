/*
 * Holds an app id and file id pair; both public fields may stay null.
 */
package com.selvitec.xyhlive.video;

/**
 * 点播播放参数：应用 id 与视频文件 id
 */
public class TXPlayerAuthParam {
    public String appId;
    public String fileId;

    public TXPlayerAuthParam() {
    }

    public TXPlayerAuthParam(String appId, String fileId) {
        this.appId = appId;
        this.fileId = fileId;
    }
}
