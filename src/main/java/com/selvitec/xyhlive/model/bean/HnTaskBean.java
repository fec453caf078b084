/*
 * Pairs a sendVotes string with a list of tasks, each holding a time id, a time value and a
 * status, all strings stored as set.
 */
package com.selvitec.xyhlive.model.bean;

import java.util.List;

/** 领票任务 */
public class HnTaskBean {

    private String sendVotes;
    /**
     * Null until set; check before iterating.
     */
    private List<HnTask> items;

    public String getSendVotes() {
        return sendVotes;
    }

    public void setSendVotes(String sendVotes) {
        this.sendVotes = sendVotes;
    }

    public List<HnTask> getItems() {
        return items;
    }

    public void setItems(List<HnTask> items) {
        this.items = items;
    }

    public static class HnTask {

        private String timeId;
        private String timeValue;
        /**
         * Status is text; this class defines no values for it, so callers compare it as a string.
         */
        private String status;

        public String getTimeId() {
            return timeId;
        }

        public void setTimeId(String timeId) {
            this.timeId = timeId;
        }

        public String getTimeValue() {
            return timeValue;
        }

        public void setTimeValue(String timeValue) {
            this.timeValue = timeValue;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
