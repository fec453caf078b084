/*
 * Holds promotion earnings as amount strings plus a nested record for one activity, with its start
 * and end dates, title and payout. Amounts such as 99.00 arrive as text, so any sum or comparison
 * needs parsing first. actList is null until it is set, so callers reading its fields must check
 * it first.
 */
package com.selvitec.xyhlive.model.bean;

/**
 * 推广列表信息Bean
 */
public class HnMyPromotionInfoBean {
    /**
     * licash : 99.00
     * alcash : 99.00
     * amcash : 99.00
     * totalPro : 99.00
     * actList : {"startTime":"2018-10-10","endTime":"2018-10-26","title":"xxxxxxx","getPro":"xx.xx"}
     */
    private String licash;
    private String alcash;
    private String amcash;
    /**
     * Not computed from the other three amounts; it holds only what was stored, so it can differ
     * from their sum.
     */
    private String totalPro;
    /**
     * A single activity object, not a list despite its name; the actList key in the sample maps to
     * one record.
     */
    private MyPromotionInfo actList;


    public String getLicash() {
        return licash;
    }

    public void setLicash(String licash) {
        this.licash = licash;
    }

    public String getAlcash() {
        return alcash;
    }

    public void setAlcash(String alcash) {
        this.alcash = alcash;
    }

    public String getAmcash() {
        return amcash;
    }

    public void setAmcash(String amcash) {
        this.amcash = amcash;
    }

    public String getTotalPro() {
        return totalPro;
    }

    public void setTotalPro(String totalPro) {
        this.totalPro = totalPro;
    }


    public MyPromotionInfo getActList() {
        return actList;
    }

    public void setActList(MyPromotionInfo actList) {
        this.actList = actList;
    }

    /**
     * Record for one promotion activity; in the sample its dates are yyyy-MM-dd strings, and
     * nothing here parses or checks them.
     */
    public static class MyPromotionInfo {
        /**
         * startTime : 2018-10-10
         * endTime : 2018-10-26
         * title : xxxxxxx
         * getPro : xx.xx
         */
        private String startTime;
        private String endTime;
        private String title;
        private String getPro;

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getGetPro() {
            return getPro;
        }

        public void setGetPro(String getPro) {
            this.getPro = getPro;
        }
    }
}
