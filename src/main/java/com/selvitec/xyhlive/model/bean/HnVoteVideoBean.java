/*
 * Holds an upload status, a URL and a picture string beside a list of video entries.
 */
package com.selvitec.xyhlive.model.bean;

import java.util.List;

/** 活动投票视频 */
public class HnVoteVideoBean {

    private String uploadStatus;
    private String url;
    private String showPic;
    /**
     * The element type is the nested detail class of HnMyVideoBean, so any change to that class
     * changes what this list holds; null until setItems runs.
     */
    private List<HnMyVideoBean.MyVideos.MyVideoDetail> items;

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShowPic() {
        return showPic;
    }

    public void setShowPic(String showPic) {
        this.showPic = showPic;
    }

    public List<HnMyVideoBean.MyVideos.MyVideoDetail> getItems() {
        return items;
    }

    public void setItems(List<HnMyVideoBean.MyVideos.MyVideoDetail> items) {
        this.items = items;
    }
}
