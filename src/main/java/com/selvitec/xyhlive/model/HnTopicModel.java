/*
 * Wraps the topic list response; d holds an HnTopicBean whose topics each carry an id, name, image
 * and add time, reachable as a public field or through the accessors.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnTopicBean;

/**
 * 获取话题列表
 */

public class HnTopicModel extends BaseResponseModel {


    /**
     * d : {"topics":[{"add_time":"2019-03-18 19:01:05","topic_id":"133","name":"话题达到","img":"..."},{"add_time":"2019-03-19 10:07:33","topic_id":"134","name":"我们的节目","img":"..."}]}
     */

    public HnTopicBean d;

    public HnTopicBean getD() {
        return d;
    }

    public void setD(HnTopicBean d) {
        this.d = d;
    }
}
