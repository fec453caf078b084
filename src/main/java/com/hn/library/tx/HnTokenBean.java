package com.hn.library.tx;

/**
 * 腾讯云上传签名及存储桶配置。
 */
public class HnTokenBean {
    private String sign;
    private ImgConfig imgConfig;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public ImgConfig getImgConfig() {
        return imgConfig;
    }

    public void setImgConfig(ImgConfig imgConfig) {
        this.imgConfig = imgConfig;
    }

    public static class ImgConfig {
        private String region;
        private String bucket;
        private String app_id;

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getBucket() {
            return bucket;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }
    }
}
