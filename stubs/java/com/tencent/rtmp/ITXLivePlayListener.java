// Stand-in for Tencent LiteAV (com.tencent.rtmp): camera, RTMP streaming and rendering are native device code; only the members this app calls.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
