package com.selvitec.livelibrary.widget.emoji;

/**
 * 表情选择回调：key 为表情文本（如 "[微笑]"），删除键为 "/DEL"
 */
public interface IEmoticonSelectedListener {
    String DELETE = "/DEL";

    void onEmojiSelected(String key);
}
