/*
 * Holds a list of topics, each a pair of ID and name strings; neither class has logic beyond its
 * getters and setters.
 */
package com.selvitec.xyhlive.model.bean;

import java.util.List;

/** 活动话题 */
public class HnTopicBean {

    /**
     * Null until setItems runs; the getter hands back the same list object, so edits a caller
     * makes to it show up here.
     */
    private List<Topic> items;

    public List<Topic> getItems() {
        return items;
    }

    public void setItems(List<Topic> items) {
        this.items = items;
    }

    public static class Topic {

        private String actId;
        private String actName;

        public String getActId() {
            return actId;
        }

        public void setActId(String actId) {
            this.actId = actId;
        }

        public String getActName() {
            return actName;
        }

        public void setActName(String actName) {
            this.actName = actName;
        }
    }
}
