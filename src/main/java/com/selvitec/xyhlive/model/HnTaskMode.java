/*
 * Wraps the task list response: d holds an HnTaskBean whose entries, per the sample, pair a
 * target_num with a current_num and with completion and claim flags.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnTaskBean;

/**
 * 任务接口
 */

public class HnTaskMode extends BaseResponseModel {


    /**
     * d : {"task_list":[{"title":"关注3人以上","target_num":"3","is_get":"0","current_num":0,"desc":"推荐关注3人以上","if_complete":0,"reward":0,"type":"1"},{"title":"点赞2个视频","target_num":"2","is_get":"0","current_num":0,"desc":"给2个视频点赞","if_complete":0,"reward":0,"type":"2"},{"title":"在线观看时间超过10分钟","target_num":"600","is_get":"0","current_num":0,"desc":"观看10分钟以上","if_complete":0,"reward":0,"type":"3"},{"title":"分享视频2次","target_num":"2","is_get":"0","current_num":0,"desc":"分享给2个人","if_complete":0,"reward":0,"type":"4"}]}
     */

    public HnTaskBean d;

    /**
     * Returns the field as it is; d is also public, so callers may read it either way.
     */
    public HnTaskBean getD() {
        return d;
    }

    public void setD(HnTaskBean d) {
        this.d = d;
    }
}
