/*
 * Holds two strings, flag and status, from a single reply; callers compare them by text, since
 * nothing here converts them.
 */
package com.selvitec.xyhlive.model.bean;

/** 视频是否已点赞 */
public class HnVideoIsAdmirableBean {

    private String flag;
    private String status;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
