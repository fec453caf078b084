/*
 * Holds a list of banner entries, each with a source string, a target type and target info, all
 * stored and returned as set with no checks or conversion.
 */
package com.selvitec.xyhlive.model.bean;

import java.util.List;

/** 启动页广告 */
public class HnLauncherAdsBean {

    /**
     * Null until setBannerList is called, and may also be an empty list, so check both before
     * reading the first entry.
     */
    private List<BannerListBean> bannerList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public static class BannerListBean {

        private String src;
        private String target_type;
        private String target_info;

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public String getTarget_type() {
            return target_type;
        }

        public void setTarget_type(String target_type) {
            this.target_type = target_type;
        }

        public String getTarget_info() {
            return target_info;
        }

        public void setTarget_info(String target_info) {
            this.target_info = target_info;
        }
    }
}
