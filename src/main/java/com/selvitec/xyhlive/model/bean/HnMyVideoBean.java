/*
 * Wraps a paged list of short videos. The outer holder has one video_list field, the page holder
 * keeps page, pagetotal and total as text beside the item list, and each item carries author,
 * media URL, count and activity fields. All values are strings stored and returned as set, so
 * counts must be parsed by the caller and unset fields read as null. Only the item type implements
 * Serializable, so one video item can go through Java serialization on its own while the outer and
 * page holders cannot.
 */
package com.selvitec.xyhlive.model.bean;

import java.io.Serializable;
import java.util.List;

/** 短视频列表 */
public class HnMyVideoBean {

    /**
     * Null until set; check it before reading paging fields or items.
     */
    private MyVideos video_list;

    public MyVideos getVideo_list() {
        return video_list;
    }

    public void setVideo_list(MyVideos video_list) {
        this.video_list = video_list;
    }

    public static class MyVideos {

        private String page;
        private String pagetotal;
        private String total;
        /**
         * Stored by reference; changes made through getItems are seen by everything holding this
         * object.
         */
        private List<MyVideoDetail> items;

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

        public List<MyVideoDetail> getItems() {
            return items;
        }

        public void setItems(List<MyVideoDetail> items) {
            this.items = items;
        }

        /**
         * No serialVersionUID is declared, so the JVM derives one from the class shape; adding a
         * field changes it and makes earlier serialized items unreadable.
         */
        public static class MyVideoDetail implements Serializable {

            private String id;
            private String uid;
            private String nick;
            private String avatar;
            private String title;
            private String url;
            /**
             * Kept apart from url, so the playable and downloadable addresses can differ; neither
             * is checked here.
             */
            private String downloadUrl;
            private String bgUrl;
            /**
             * Admire, share and vote counts are text; "12" plus one gives 13 only after
             * conversion, because string concatenation would give "121".
             */
            private String admirableCount;
            private String shareCount;
            private String votes;
            /**
             * Time is kept as text with no format defined here.
             */
            private String time;
            /**
             * Activity id, name and status travel together, but this class does not keep them
             * consistent, so any one of them may be null on its own.
             */
            private String actId;
            private String actName;
            private String actStatus;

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

            public String getNick() {
                return nick;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }

            public String getBgUrl() {
                return bgUrl;
            }

            public void setBgUrl(String bgUrl) {
                this.bgUrl = bgUrl;
            }

            public String getAdmirableCount() {
                return admirableCount;
            }

            public void setAdmirableCount(String admirableCount) {
                this.admirableCount = admirableCount;
            }

            public String getShareCount() {
                return shareCount;
            }

            public void setShareCount(String shareCount) {
                this.shareCount = shareCount;
            }

            public String getVotes() {
                return votes;
            }

            public void setVotes(String votes) {
                this.votes = votes;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getActId() {
                return actId;
            }

            public void setActId(String actId) {
                this.actId = actId;
            }

            public String getActName() {
                return actName;
            }

            public void setActName(String actName) {
                this.actName = actName;
            }

            public String getActStatus() {
                return actStatus;
            }

            public void setActStatus(String actStatus) {
                this.actStatus = actStatus;
            }
        }
    }
}
