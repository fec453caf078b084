/*
 * Wraps a list of song matches, each holding songid, songname and artistname strings, stored and
 * returned as set.
 */
package com.selvitec.xyhlive.model.bean;

import java.util.List;

/** 百度音乐搜索（baidu.ting.search.catalogSug） */
public class HnSearchMusicBean {

    /**
     * Null until set, and may be empty.
     */
    private List<Song> song;

    public List<Song> getSong() {
        return song;
    }

    public void setSong(List<Song> song) {
        this.song = song;
    }

    public static class Song {

        /**
         * Id is text; compare it with equals, since "07" and "7" differ as strings.
         */
        private String songid;
        private String songname;
        private String artistname;

        public String getSongid() {
            return songid;
        }

        public void setSongid(String songid) {
            this.songid = songid;
        }

        public String getSongname() {
            return songname;
        }

        public void setSongname(String songname) {
            this.songname = songname;
        }

        public String getArtistname() {
            return artistname;
        }

        public void setArtistname(String artistname) {
            this.artistname = artistname;
        }
    }
}
