/*
 * Wraps a list of song entries, each holding id, title, author, small picture and duration
 * strings, stored and returned as set with no checks.
 */
package com.selvitec.xyhlive.model.bean;

import java.util.List;

/** 百度音乐榜单（baidu.ting.billboard.billList） */
public class HnOnlineMusicBean {

    /**
     * Null until set and may be empty; check both before showing the first song.
     */
    private List<Song> song_list;

    public List<Song> getSong_list() {
        return song_list;
    }

    public void setSong_list(List<Song> song_list) {
        this.song_list = song_list;
    }

    public static class Song {

        /**
         * Song id is kept as text, so compare it with equals; "07" and "7" differ as strings.
         */
        private String song_id;
        private String title;
        private String author;
        private String pic_small;
        /**
         * Duration is text with no unit defined here; parse it before formatting a time.
         */
        private String file_duration;

        public String getSong_id() {
            return song_id;
        }

        public void setSong_id(String song_id) {
            this.song_id = song_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getPic_small() {
            return pic_small;
        }

        public void setPic_small(String pic_small) {
            this.pic_small = pic_small;
        }

        public String getFile_duration() {
            return file_duration;
        }

        public void setFile_duration(String file_duration) {
            this.file_duration = file_duration;
        }
    }
}
