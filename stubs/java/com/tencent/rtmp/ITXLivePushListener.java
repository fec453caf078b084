// Stand-in for Tencent LiteAV (com.tencent.rtmp): camera, RTMP streaming and rendering are native device code; only the members this app calls.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
