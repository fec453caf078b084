/*
 * Holds one local video's metadata: an int id, text fields for title, album, artist, display name,
 * MIME type and path, and long size and duration.
 */
package com.selvitec.xyhlive.model.bean;

/** 本地视频信息 */
public class LocalVideoInfoBean {

    private int id;
    private String title;
    private String album;
    private String artist;
    private String display_name;
    private String mime_type;
    private String path;
    /**
     * size and duration are longs, so large files and long videos do not overflow an int; their
     * units are not fixed by this class.
     */
    private long size;
    private long duration;

    /**
     * The only constructor takes all nine values in field order, so there is no empty instance;
     * neighbouring String arguments such as display_name and mime_type can be swapped without a
     * compile error.
     */
    public LocalVideoInfoBean(int id, String title, String album, String artist, String display_name, String mime_type, String path, long size, long duration) {
        this.id = id;
        this.title = title;
        this.album = album;
        this.artist = artist;
        this.display_name = display_name;
        this.mime_type = mime_type;
        this.path = path;
        this.size = size;
        this.duration = duration;
    }

    public int getId() {
        return id;
    }

    /**
     * Setters let any field change after construction, so an instance is not fixed once built.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getMime_type() {
        return mime_type;
    }

    public void setMime_type(String mime_type) {
        this.mime_type = mime_type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
