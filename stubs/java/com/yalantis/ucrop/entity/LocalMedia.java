// Stand-in for PictureSelector 1.x (com.github.LuckSiege:PictureSelector, JitPack only; bundles com.yalantis.ucrop): not served by a Maven registry in a fitting form; only the members this app calls.
package com.yalantis.ucrop.entity;

import java.io.Serializable;

/** A picked media file: its local path and, when compressed, the compressed copy's path. */
public class LocalMedia implements Serializable {

    private String path;
    private String compressPath;
    private long duration;
    private int type;

    public LocalMedia() {
    }

    public LocalMedia(String path, long duration, int type) {
        this.path = path;
        this.duration = duration;
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
