/*
 * Plain holder for a loaded video's id, name, URL, cover, duration and frame size; the
 * one-argument constructor sets only url.
 */
package com.selvitec.xyhlive.video;

/**
 * 视频加载后得到的信息：地址、封面、时长（毫秒）与画面尺寸
 */
public class VodRspData {
    public String fileId;
    public String name;
    public String url;
    public String coverUrl;
    public int duration;
    public int width;
    public int height;

    public VodRspData() {
    }

    public VodRspData(String url) {
        this.url = url;
    }
}
