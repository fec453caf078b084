/*
 * A message is marked to show a time header only when at least five minutes separate it from the
 * previous shown header. mark threads the last shown time through the sequence. New messages start
 * from the last flagged message already in the list. History starts fresh and then carries on into
 * the existing list.
 */
package com.selvitec.livelibrary.chat.adapter;

import com.selvitec.livelibrary.chat.model.MsgModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 决定聊天消息上方是否显示时间：和上一条显示时间的消息相隔超过 5 分钟才显示。
 */
public class TimeShowUtil {
    /** 两条显示时间之间至少间隔的毫秒数 */
    public static final long SHOW_INTERVAL = 5 * 60 * 1000L;

    /** 新消息追加在末尾，历史消息插在开头 */
    public enum MessageOperationType {
        NewMessage, HistoryMessage
    }

    public static TimeShowUtil newInstance() {
        return new TimeShowUtil();
    }

    /**
     * 设置 addList 中每条消息的 showTime 并返回 addList（调用方把它加进 list）。
     * NewMessage：接在 list 末尾之后比较；HistoryMessage：addList 自成一段放在 list 前面，
     * 并重新计算 list 原来第一条的 showTime。
     */
    public List<MsgModel> updateShowTime(List<MsgModel> addList, List<MsgModel> list, MessageOperationType type) {
        if (addList == null) return new ArrayList<>();
        // -1 means no header yet, so the first message with a positive time always shows.
        long last = -1;
        if (type == MessageOperationType.NewMessage && list != null) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).isShowTime()) {
                    last = list.get(i).getTime();
                    break;
                }
            }
        }
        for (MsgModel model : addList) {
            last = mark(model, last);
        }
        // Example: history ends with a header at 10:00 and the list's first message, shown at
        // 10:03, is now only 3 min later, so it is hidden. Marking continues until a previously
        // shown message still shows.
        if (type == MessageOperationType.HistoryMessage && list != null) {
            for (MsgModel model : list) {
                boolean wasShown = model.isShowTime();
                last = mark(model, last);
                if (wasShown && model.isShowTime()) {
                    // 从 addList 最后一条显示时间之后重新计算，直到某条原本显示时间的消息仍显示为止
                    break;
                }
            }
        }
        return addList;
    }

    private static long mark(MsgModel model, long last) {
        long time = model.getTime();
        // A time of 0 or less never shows and leaves last unchanged. The test is >=, so 10:00:00
        // then 10:05:00 (exactly 300000 ms) shows.
        boolean show = time > 0 && (last < 0 || time - last >= SHOW_INTERVAL);
        model.setShowTime(show);
        return show ? time : last;
    }
}
