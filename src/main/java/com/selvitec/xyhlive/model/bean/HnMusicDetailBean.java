/*
 * Wraps one nested bitrate record holding a file link and a file duration, both strings.
 */
package com.selvitec.xyhlive.model.bean;

/** 百度音乐歌曲详情（baidu.ting.song.playAAC） */
public class HnMusicDetailBean {

    /**
     * Null until set, so check it before reading the link.
     */
    private BitrateBean bitrate;

    public BitrateBean getBitrate() {
        return bitrate;
    }

    public void setBitrate(BitrateBean bitrate) {
        this.bitrate = bitrate;
    }

    public static class BitrateBean {

        private String file_link;
        /**
         * Duration is kept as text; its unit is not defined here and the caller must parse it.
         */
        private String file_duration;

        public String getFile_link() {
            return file_link;
        }

        public void setFile_link(String file_link) {
            this.file_link = file_link;
        }

        public String getFile_duration() {
            return file_duration;
        }

        public void setFile_duration(String file_duration) {
            this.file_duration = file_duration;
        }
    }
}
