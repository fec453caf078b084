// Stand-in for Tencent LiteAV (com.tencent.rtmp): camera, RTMP streaming and rendering are native device code; only the members this app calls.
package com.tencent.rtmp;

/**
 * 推流参数（没有编码器，全部取默认值）
 */
public class TXLivePushConfig {
}
