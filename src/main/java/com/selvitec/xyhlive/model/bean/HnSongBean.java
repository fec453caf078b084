/*
 * Pairs a song id with a song URL, both plain strings that stay null until set.
 */
package com.selvitec.xyhlive.model.bean;

/** 选中的背景音乐 */
public class HnSongBean {

    private String songId;
    private String songUrl;

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }
}
