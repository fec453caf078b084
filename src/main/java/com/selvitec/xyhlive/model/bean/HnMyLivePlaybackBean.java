/*
 * Holds one page of playback records at top level: page, pagetotal and total as text beside a list
 * of records. Each record carries id, uid, video URL, logo, title and end time strings. Only the
 * record type implements Serializable, so a single record can go through Java serialization while
 * the page wrapper cannot.
 */
package com.selvitec.xyhlive.model.bean;

import java.io.Serializable;
import java.util.List;

/** 直播回放列表 */
public class HnMyLivePlaybackBean {

    private String page;
    private String pagetotal;
    private String total;
    private List<HnMyLivePlayback> items;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPagetotal() {
        return pagetotal;
    }

    public void setPagetotal(String pagetotal) {
        this.pagetotal = pagetotal;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<HnMyLivePlayback> getItems() {
        return items;
    }

    public void setItems(List<HnMyLivePlayback> items) {
        this.items = items;
    }

    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
     * removing members changes it and breaks reading records serialized before the change.
     */
    public static class HnMyLivePlayback implements Serializable {

        private String id;
        private String uid;
        private String videoUrl;
        private String liveLogo;
        private String liveTitle;
        /**
         * End time is kept as text; its format is not defined here.
         */
        private String endTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getLiveLogo() {
            return liveLogo;
        }

        public void setLiveLogo(String liveLogo) {
            this.liveLogo = liveLogo;
        }

        public String getLiveTitle() {
            return liveTitle;
        }

        public void setLiveTitle(String liveTitle) {
            this.liveTitle = liveTitle;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
