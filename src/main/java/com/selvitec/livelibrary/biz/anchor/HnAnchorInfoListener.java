package com.selvitec.livelibrary.biz.anchor;

/**
 * 主播直播间的回调：计时器每秒一次，请求结果按任务名（如 "send_Messaqge"）回调
 */
public interface HnAnchorInfoListener {

    /**
     * @param returnTime 已直播的秒数
     * @param s          格式化后的时长 HH:mm:ss
     */
    void showTimeTask(long returnTime, String s);

    void requestSuccess(String taskName, String msg, Object data);

    void requestFail(String taskName, int code, String msg);
}
