/*
 * Callback handing a listener a song's id and its resource URL.
 */
package com.selvitec.xyhlive.impl;

public interface OnlineMusicCallBackInterface
{
    // 获取ID
    void setSongId(String id);
    // 获取音乐资源
    void setSongUrl(String url);

}
