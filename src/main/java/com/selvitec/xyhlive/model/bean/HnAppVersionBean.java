/*
 * Holds one app version record inside an outer object: the outer bean only carries the nested
 * AppVersionBean, whose five fields are plain strings with matching getters and setters and no
 * checks.
 */
package com.selvitec.xyhlive.model.bean;

/** 版本信息 */
public class HnAppVersionBean {

    /**
     * Null until setApp_version is called, so readers must check it before reaching into the
     * nested fields.
     */
    private AppVersionBean app_version;

    public AppVersionBean getApp_version() {
        return app_version;
    }

    public void setApp_version(AppVersionBean app_version) {
        this.app_version = app_version;
    }

    public static class AppVersionBean {

        private String number;
        private String version;
        private String download;
        private String detail;
        /**
         * Kept as a string like the other fields; any yes/no meaning has to be parsed by the
         * caller, since nothing here converts it.
         */
        private String is_force_update;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getDownload() {
            return download;
        }

        public void setDownload(String download) {
            this.download = download;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getIs_force_update() {
            return is_force_update;
        }

        public void setIs_force_update(String is_force_update) {
            this.is_force_update = is_force_update;
        }
    }
}
